// Stand-in for AndEngine's IEaseFunction (GLES2): plain Java.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps the time passed (0..pDuration) to the share of the way done (0 at the start, 1 at the end). */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
