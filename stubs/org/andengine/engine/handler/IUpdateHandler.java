// Stand-in for AndEngine's IUpdateHandler (GLES2): plain Java.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
