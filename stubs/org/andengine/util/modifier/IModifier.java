// Stand-in for AndEngine's IModifier (GLES2): plain Java, advanced by the engine's update loop.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier by the given seconds and applies its values to the item. */
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
