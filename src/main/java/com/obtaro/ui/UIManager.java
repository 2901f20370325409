/*
 * Swaps the screen on the engine's update thread: it clears the master entity, the scene's
 * handlers and touch areas, then lets the new component build itself.
 */
package com.obtaro.ui;

import com.obtaro.common.Shared;

import org.andengine.entity.Entity;

public class UIManager {

	public void changeUI(final IUi pUiComponent, final Entity pMasterEntity,
			final Runnable pOnBackKeyPressed) {
		Shared.gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				/* Clean up and unload the previous scene. */
				pMasterEntity.clearEntityModifiers();
				pMasterEntity.clearUpdateHandlers();
				pMasterEntity.detachChildren();

				Shared.scene.clearEntityModifiers();
				Shared.scene.clearUpdateHandlers();
				// Every touch area is cleared here, so each new component must register its own in
				// onInitialize.
				Shared.scene.clearTouchAreas();

				Shared.engine.clearUpdateHandlers();

				/* Initialize the UI-Component */
				pUiComponent.onInitialize(pMasterEntity);
				Shared.onBackKeyPress = pOnBackKeyPressed;
			}
		});
	}
}
