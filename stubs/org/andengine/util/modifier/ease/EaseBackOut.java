// Stand-in for AndEngine's EaseBackOut (GLES2): plain Java, the usual back-out curve.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackOut sInstance;

	private EaseBackOut() {
	}

	public static EaseBackOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseBackOut();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = (pDuration <= 0 ? 1 : pSecondsElapsed / pDuration) - 1;
		// Goes a little past 1, then settles back on 1.
		return t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
	}
}
