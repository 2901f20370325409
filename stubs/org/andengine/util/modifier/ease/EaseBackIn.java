// Stand-in for AndEngine's EaseBackIn (GLES2): plain Java, the usual back-in curve.
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackIn sInstance;

	private EaseBackIn() {
	}

	public static EaseBackIn getInstance() {
		if (sInstance == null) {
			sInstance = new EaseBackIn();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
		// Pulls back a little below 0 first, then speeds up to 1.
		return t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
	}
}
