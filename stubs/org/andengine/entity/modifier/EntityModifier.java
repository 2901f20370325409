// Stand-in for AndEngine's EntityModifier (GLES2): plain Java. Goes from the from-values to the
// to-values over the duration through the ease (linear when none). The listener hears started on
// the first update and finished once at the end, after the final values are set.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener,
			IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEntityModifierListener = pEntityModifierListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		final boolean done = mSecondsElapsed >= mDuration;
		final float percentage;
		if (done) {
			percentage = 1;
		} else if (mEaseFunction == null) {
			percentage = mSecondsElapsed / mDuration;
		} else {
			percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValues(pItem, percentage);
		if (done) {
			mFinished = true;
			onModifierFinished(pItem);
		}
	}

	/** Applies the values at the given share of the way (1 sets the exact to-values). */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected void onModifierStarted(IEntity pItem) {
		if (mEntityModifierListener != null) {
			mEntityModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(IEntity pItem) {
		if (mEntityModifierListener != null) {
			mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}

	protected static float between(float pFrom, float pTo, float pPercentage) {
		return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
