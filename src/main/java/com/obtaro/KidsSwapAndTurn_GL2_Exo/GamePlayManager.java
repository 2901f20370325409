/*
 * Switches the middle entity layer of the shared game activity to a play screen, chosen from the
 * overload called and the value of Shared.gameMode, through the shared UI manager. Each change
 * passes a Runnable chain: the play screen's callback swaps in the catalog screen, whose own
 * callback swaps in the menu, and the menu's null callback ends the chain. Shared.gameMode,
 * Shared.uiManager and Shared.gameActivity must be set before any call, and a game mode matching
 * neither mode id changes no screen.
 */
package com.obtaro.KidsSwapAndTurn_GL2_Exo;

import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.ui.UICatolog;
import com.obtaro.ui.UIGamePlayCameraFirstMode;
import com.obtaro.ui.UIGamePlayFirstMode;
import com.obtaro.ui.UIGamePlayGalleryFirstMode;
import com.obtaro.ui.UIGamePlayGalleryMode;
import com.obtaro.ui.UIGamePlaySecondMode;
import com.obtaro.ui.UIMenu;

public class GamePlayManager {

	public GamePlayManager() {
		super();

	}
	
	/**
	 * Image-based start: the difficulty and image id go unchanged into the first-mode or
	 * second-mode play screen.
	 */
	public void initializeGame(final int pGameDifficulty, final int pImageID)
	{
		if(Shared.gameMode == Const.FIRST_MODE_ID)
		{
			// The same layer is passed at every step, so each screen in the chain (play, catalog,
			// menu) takes the place of the one before it.
			Shared.uiManager.changeUI(new UIGamePlayFirstMode(pGameDifficulty, pImageID), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							// The menu is the end of the chain, so it gets no follow-up callback.
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
		else if(Shared.gameMode == Const.SECOND_MODE_ID)
		{
			// The second-mode branch mirrors the first, with the same catalog-then-menu chain.
			Shared.uiManager.changeUI(new UIGamePlaySecondMode(pGameDifficulty, pImageID), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
	}
	
	/**
	 * Gallery start without an image id, where the first mode uses its own gallery screen and the
	 * second mode uses the shared gallery screen.
	 */
	public void initializeGame(final int pGameDifficulty)
	{
		if(Shared.gameMode == Const.FIRST_MODE_ID)
		{
			Shared.uiManager.changeUI(new UIGamePlayGalleryFirstMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
		else if(Shared.gameMode == Const.SECOND_MODE_ID)
		{
			Shared.uiManager.changeUI(new UIGamePlayGalleryMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
	}
	
	/**
	 * The flag never changes the screen that is built: in the first mode both values build the
	 * camera screen, and in the second mode both build the gallery screen. For example, gameMode
	 * equal to SECOND_MODE_ID with false skips the first three tests and builds
	 * UIGamePlayGalleryMode in the last branch.
	 */
	public void initializeGame(final int pGameDifficulty, final boolean pTrueOrFalse)
	{
		if(Shared.gameMode == Const.FIRST_MODE_ID && pTrueOrFalse)
		{
			Shared.uiManager.changeUI(new UIGamePlayCameraFirstMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
		else if(Shared.gameMode == Const.FIRST_MODE_ID && pTrueOrFalse == false)
		{
			Shared.uiManager.changeUI(new UIGamePlayCameraFirstMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
		else if(Shared.gameMode == Const.SECOND_MODE_ID && pTrueOrFalse)
		{
			// The gallery screen here is the same one the difficulty-only overload uses in the
			// second mode.
			Shared.uiManager.changeUI(new UIGamePlayGalleryMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
		else if(Shared.gameMode == Const.SECOND_MODE_ID && pTrueOrFalse == false)
		{
			// This is the last test, so any other game mode falls through and no UI change
			// happens.
			Shared.uiManager.changeUI(new UIGamePlayGalleryMode(pGameDifficulty), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
				
				@Override
				public void run() {
					Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
						
						@Override
						public void run() {
							Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
							
						}
					});
					
				}
			});
		}
	}
}
