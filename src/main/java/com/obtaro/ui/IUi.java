package com.obtaro.ui;

import org.andengine.entity.Entity;

/**
 * A screen of the game. UIManager.changeUI clears the master entity, then lets the screen build
 * itself into it.
 */
public interface IUi {
	void onInitialize(Entity pMasterEntity);
}
