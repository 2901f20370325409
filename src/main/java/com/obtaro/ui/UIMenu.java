/*
 * Builds the main menu and runs it. On initialize it stacks four layer entities under the master
 * entity, adds the logo and the menu buttons, and creates the difficulty buttons hidden. Touches
 * reach the sprites through touch areas registered on the shared scene. Opening the instruction
 * dialog or the difficulty list unregisters the five content buttons and puts a back-key runnable
 * in Shared.onBackKeyPress; the matching hide method clears that runnable and registers the
 * buttons again. Picking a difficulty stores it in the static difficult field and swaps this UI
 * for a catalog UI.
 */
package com.obtaro.ui;

import android.content.Intent;
import android.net.Uri;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.resources.MediaManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class UIMenu implements IUi {

	// Cac entity chua cac sprite giao dien
	private Entity entityBackgroundLayer;
	private Entity entityContentLayer;
	/**
	 * Holds the three difficulty buttons and the select-level title; it stays invisible until a
	 * mode button is released.
	 */
	private Entity entityDifficultyLayer;
	private Entity entityThumbnailLayer;

	// Cac button
	private ExtendedTiledSprite spriteFirstModeButton;
	private ExtendedTiledSprite spriteSecondModeButton;
	private ExtendedTiledSprite spriteMusicButton;
	private ExtendedTiledSprite spriteSoundButton;
	private ExtendedSprite spriteLogo;
	private ExtendedSprite spriteSelectLevel;
	private ExtendedTiledSprite spriteInstructionButton;
	private ExtendedSprite spriteInstructionDialog;

	// Cac button chon do kho
	private ExtendedTiledSprite[] spriteDifficulty;
	/**
	 * Backdrop placed at the origin; it becomes visible when the dialog's open animation starts
	 * and is hidden as soon as closing begins.
	 */
	private ExtendedSprite spriteBlackBg;

	// Do kho duoc lua chon
	public static int difficult;

	// Co danh dau cua so huong dan dang duoc hien thi va an
	private boolean isInstructionDialogShowing = false;

	/**
	 * Layers attach in this order, so each later layer draws over the earlier ones, and all must
	 * exist before the sprites below are attached to them.
	 */
	@Override
	public void onInitialize(Entity pMasterEntity) {
		// Them cac entity chua sprite giao dien vao scene
		this.entityBackgroundLayer = new Entity();
		pMasterEntity.attachChild(this.entityBackgroundLayer);

		this.entityContentLayer = new Entity();
		pMasterEntity.attachChild(this.entityContentLayer);

		this.entityDifficultyLayer = new Entity();
		pMasterEntity.attachChild(this.entityDifficultyLayer);

		this.entityThumbnailLayer = new Entity();
		pMasterEntity.attachChild(this.entityThumbnailLayer);

		// Tat co nhac neu nhac nen khong dang phat
		if (!MediaManager.bgMusic.isPlaying()) {
			// Keeps the music flag in line with the real player, so the music button starts on its
			// off tile (1) when nothing is playing.
			Config.setMusicOn(false);
		}

		ShowLogo();
		this.createMenuButtons();
		this.createDifficultyButtons();
	}

	// Tao cac nut o man hinh chinh
	private void createMenuButtons() {

		// Tao nut huong dan cho tre
		this.spriteInstructionButton = new ExtendedTiledSprite(180, 390,
				Shared.graphicsManager.getTextureRegionInstructionButton(),
				Shared.buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Tile 1 shows the pressed look on touch down, and releasing restores tile 0 and
				// opens the dialog; returning true consumes every event on this area.
				if (pSceneTouchEvent.isActionDown()) {

					spriteInstructionButton.setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.isActionUp()) {

					MediaManager.playSound(MediaManager.touchSound);
					spriteInstructionButton.setCurrentTileIndex(0);
					if (isInstructionDialogShowing) {
					}

					showInstructionDialog();

				}
				return true;
			}
		};
		this.spriteInstructionButton.setCurrentTileIndex(0);
		this.entityContentLayer.attachChild(this.spriteInstructionButton);
		// Without this registration the scene never calls onAreaTouched for the button.
		Shared.scene.registerTouchArea(this.spriteInstructionButton);


		// Tao nut bat/tat am thanh
		this.spriteSoundButton = new ExtendedTiledSprite(460, 390,
				Shared.graphicsManager.getTiledTextureRegionSoundButton(),
				Shared.buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					// Flips the flag, then maps it to a tile: on is 0, off is 1.
					Config.setSoundOn(!Config.isSoundOn());
					spriteSoundButton.setCurrentTileIndex(Config.isSoundOn() ? 0:1);
					// The click only plays when sound has just been turned on; turning it off
					// stays silent.
					if (spriteSoundButton.getCurrentTileIndex() == 0) {
						MediaManager.playSound(MediaManager.touchSound);
					}
				}
				return true;
			}
		};
		this.spriteSoundButton.setCurrentTileIndex(Config.isSoundOn() ? 0 : 1);
		this.entityContentLayer.attachChild(this.spriteSoundButton);
		Shared.scene.registerTouchArea(this.spriteSoundButton);
		// Tao nut bat/tat am nhac
		this.spriteMusicButton = new ExtendedTiledSprite(320, 390,
				Shared.graphicsManager.getTiledTextureRegionMusicButton(),
				Shared.buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// After the toggle, the tile index decides the player action: tile 1 pauses
					// bgMusic and tile 0 plays it, with the flag written again to the same value.
					Config.setMusicOn(!Config.isMusicOn());
					if (Config.isMusicOn()) {
						spriteMusicButton.setCurrentTileIndex(0);
					} else
						spriteMusicButton.setCurrentTileIndex(1);

					if (spriteMusicButton.getCurrentTileIndex() == 1) {
						Config.setMusicOn(false);
						MediaManager.PauseBgMusic(MediaManager.bgMusic);

					} else if (spriteMusicButton.getCurrentTileIndex() == 0) {
						Config.setMusicOn(true);
						MediaManager.PlayBgMusic(MediaManager.bgMusic);
					}
				}
				return true;
			};
		};
		if (Config.isMusicOn()) {
			this.spriteMusicButton.setCurrentTileIndex(0);
		} else
			this.spriteMusicButton.setCurrentTileIndex(1);
		this.entityContentLayer.attachChild(this.spriteMusicButton);
		Shared.scene.registerTouchArea(this.spriteMusicButton);
		// Tao nut che do choi thu nhat
		this.spriteFirstModeButton = new ExtendedTiledSprite(370, 250,
				Shared.graphicsManager.getTextureRegionFirstModeButton(),
				Shared.buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					spriteFirstModeButton.setCurrentTileIndex(1);

				} else if (pSceneTouchEvent.isActionUp()) {

					MediaManager.playSound(MediaManager.touchSound);
					spriteFirstModeButton.setCurrentTileIndex(0);
					// Order matters here: showDifficultyButtons installs a back handler that
					// detaches spriteSelectLevel, and ShowSelectLevel creates that sprite right
					// after.
					showDifficultyButtons();

					ShowSelectLevel();
					// Shared.gameMode is written before any difficulty is picked, so it is already
					// set when the catalog UI is created.
					Shared.gameMode = Const.SECOND_MODE_ID;

				}
				return true;
			}
		};

		this.spriteFirstModeButton.setCurrentTileIndex(0);
		Shared.scene.registerTouchArea(this.spriteFirstModeButton);
		this.entityContentLayer.attachChild(this.spriteFirstModeButton);

		// Tao nut che do choi thu hai
		this.spriteSecondModeButton = new ExtendedTiledSprite(200, 250,
				Shared.graphicsManager.getTextureRegionSecondModeButton(),
				Shared.buffer) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					spriteSecondModeButton.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.isActionUp()) {

					MediaManager.playSound(MediaManager.touchSound);

					spriteSecondModeButton.setCurrentTileIndex(0);
					showDifficultyButtons();
					ShowSelectLevel();
					Shared.gameMode = Const.FIRST_MODE_ID;
				}
				return true;
			}
		};

		this.spriteSecondModeButton.setCurrentTileIndex(0);
		Shared.scene.registerTouchArea(this.spriteSecondModeButton);
		this.entityContentLayer.attachChild(this.spriteSecondModeButton);

		this.spriteBlackBg = new ExtendedSprite(0, 0,
				Shared.graphicsManager.getTextureRegionBlackBg(),
				Shared.buffer);
		this.spriteBlackBg.setVisible(false);
		this.entityContentLayer.attachChild(this.spriteBlackBg);

		this.spriteInstructionDialog = new ExtendedSprite(0, 0,
				Shared.graphicsManager.getTextureRegionInstructionDialog(),
				Shared.buffer);
		// Centers the dialog on the camera: x is half of the width left over beside it, and y is
		// worked out the same way for height.
		this.spriteInstructionDialog
				.setPosition((Const.CAMERA_WIDTH - this.spriteInstructionDialog.getWidth()) / 2,
						(Const.CAMERA_HEIGHT - this.spriteInstructionDialog.getHeight()) / 2);
		// The click handler only closes the dialog while the flag is true. The flag stays true
		// until the closing animation ends, but the touch area is removed when closing starts.
		this.spriteInstructionDialog
				.setOnClick(new ExtendedSprite.IOnClick() {
					@Override
					public void onClick(ExtendedSprite pButton) {
						if (isInstructionDialogShowing) {
							hideInstructionDialog();
						}
					}
				});
		this.spriteInstructionDialog.setVisible(false);
		// With z-index 1 above the default 0, the sortChildren call in showInstructionDialog keeps
		// the dialog drawn over the buttons and the backdrop.
		this.spriteInstructionDialog.setZIndex(1);
		this.entityContentLayer.attachChild(this.spriteInstructionDialog);

	}

	// Hien thi cua so huong dan
	private void showInstructionDialog() {
		isInstructionDialogShowing = true;
		Shared.onBackKeyPress = new Runnable() {
			@Override
			public void run() {
				hideInstructionDialog();
			}
		};

		// The dialog starts flat and grows over 0.5 s; the back-out easing makes it overshoot
		// slightly before settling at full size.
		this.spriteInstructionDialog.setScaleY(0);
		this.spriteInstructionDialog.setVisible(true);
		this.spriteInstructionDialog
				.registerEntityModifier(new ScaleModifier(0.5f, 0, 1, 0, 1,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								// The backdrop appears at the start of the animation, not at its
								// end.
								spriteBlackBg.setVisible(true);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {

							}
						}, EaseBackOut.getInstance()));
		// The dialog becomes touchable so a tap on it closes it; the menu buttons are unregistered
		// below, so they can't react meanwhile.
		Shared.scene.registerTouchArea(spriteInstructionDialog);
		this.entityContentLayer.sortChildren();
		disableButtonsTouch();
	}

	// An cua so huong dan
	private void hideInstructionDialog() {
		// Closing removes the dialog's touch area first, so a second tap can't start another
		// shrink while this one is running.
		this.spriteBlackBg.setVisible(false);
		Shared.onBackKeyPress = null;
		Shared.scene.unregisterTouchArea(spriteInstructionDialog);
		this.spriteInstructionDialog.registerEntityModifier(new ScaleModifier(
				0.5f, 1, 0, 1, 0, EaseBackIn.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				spriteInstructionDialog.setVisible(false);
				isInstructionDialogShowing = false;
				// The menu buttons get their touch areas back only when the shrink finishes, not
				// when closing begins.
				enableButtonsTouch();
				super.onModifierFinished(pItem);
			}
		});
	}

	// Tao cac nut chon do kho
	public void createDifficultyButtons() {
		// The array has a fixed size of three; the loop bound and the difficulty texture array
		// index must agree with it.
		this.spriteDifficulty = new ExtendedTiledSprite[3];
		for (int i = 0; i < 3; i++) {
			// A final copy of the loop index lets each anonymous button refer to its own array
			// slot.
			final int j = i;
			this.spriteDifficulty[i] = new ExtendedTiledSprite(0, 0,
					Shared.graphicsManager.getTextureRegionsDifficulty()[i],
					Shared.buffer) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {

						spriteDifficulty[j].setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {

						MediaManager.playSound(MediaManager.touchSound);
						spriteDifficulty[j].setCurrentTileIndex(0);

						// The tag equals the array index, so the stored difficulty is 1 to 3; the
						// middle button, with tag 1, gives difficult = 2.
						difficult = spriteDifficulty[j].getTag() + 1;
						// The third argument is a callback that builds a fresh UIMenu in the
						// middle layer; when it runs is decided by the UI manager.
						Shared.uiManager.changeUI(new UICatolog(),
								Shared.gameActivity.getEntityMiddleLayer(),
								new Runnable() {
									@Override
									public void run() {
										Shared.uiManager
												.changeUI(
														new UIMenu(),
														Shared.gameActivity
																.getEntityMiddleLayer(),
														null);
									}
								});
					}
					return true;
				}
			};
			this.spriteDifficulty[i].setTag(i);
			this.spriteDifficulty[i].setCurrentTileIndex(0);
			// Centers each button horizontally using its own texture width.
			float x = (Const.CAMERA_WIDTH - Shared.graphicsManager
					.getTextureRegionsDifficulty()[i].getWidth()) / 2.0f;
			// Stacks the buttons 100 units apart, at y = 160, 260 and 360 for i = 0, 1 and 2.
			float y = (i) * 100 + 160;
			this.spriteDifficulty[i].setPosition(x, y);
			this.entityDifficultyLayer.attachChild(this.spriteDifficulty[i]);
		}
		this.entityDifficultyLayer.setVisible(false);
	}

	// Hien thi Logo game
	public void ShowLogo() {
		this.spriteLogo = new ExtendedSprite(190, 30,
				Shared.graphicsManager.getTextureRegionLogo(), Shared.buffer);
		this.entityContentLayer.attachChild(this.spriteLogo);
	}

	// Hien thi tieu de chon cap do, xoay khi xuat hien
	public void ShowSelectLevel() {
		// Each call creates a new title sprite and attaches it to the difficulty layer; the back
		// handler detaches it again.
		this.spriteSelectLevel = new ExtendedSprite(213, 50,
				Shared.graphicsManager.getTextureRegionSelectLevelGame(),
				Shared.buffer);
		this.spriteSelectLevel
				.registerEntityModifier(new RotationModifier(0.25f, 0, 720));
		this.entityDifficultyLayer.attachChild(this.spriteSelectLevel);
	}

	// Hien thi cac nut do kho
	public void showDifficultyButtons() {
		// Hiding the content layer alone does not stop touches, so the content buttons are also
		// unregistered.
		this.entityContentLayer.setVisible(false);
		disableButtonsTouch();
		this.entityDifficultyLayer.setVisible(true);
		Shared.onBackKeyPress = new Runnable() {
			@Override
			public void run() {
				// The detach is posted to the engine's update thread instead of running on the
				// thread that calls the back handler.
				Shared.gameActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						spriteSelectLevel.detachSelf();
					}
				});
				hideDifficultyButtons();
			}
		};
		// The difficulty buttons only receive touches while this list is shown.
		for (int i = 0; i < spriteDifficulty.length; i++) {
			Shared.scene.registerTouchArea(this.spriteDifficulty[i]);
		}
	}

	// An cac nut do kho
	public void hideDifficultyButtons() {
		Shared.onBackKeyPress = null;
		// Stops the spin if back is pressed before the rotation ends.
		this.spriteSelectLevel.clearEntityModifiers();
		this.entityDifficultyLayer.setVisible(false);
		this.entityContentLayer.setVisible(true);
		// Removes the difficulty touch areas first, then gives the content buttons their touch
		// areas back.
		for (int i = 0; i < spriteDifficulty.length; i++) {
			Shared.scene.unregisterTouchArea(this.spriteDifficulty[i]);
		}
		enableButtonsTouch();
	}

	/**
	 * Covers only the five content buttons; the dialog and the difficulty buttons are registered
	 * and unregistered elsewhere.
	 */
	private void disableButtonsTouch() {
		Shared.scene.unregisterTouchArea(this.spriteFirstModeButton);
		Shared.scene.unregisterTouchArea(this.spriteSecondModeButton);
		Shared.scene.unregisterTouchArea(this.spriteInstructionButton);
		Shared.scene.unregisterTouchArea(this.spriteMusicButton);
		Shared.scene.unregisterTouchArea(this.spriteSoundButton);
	}

	private void enableButtonsTouch() {
		Shared.scene.registerTouchArea(this.spriteFirstModeButton);
		Shared.scene.registerTouchArea(this.spriteSecondModeButton);
		Shared.scene.registerTouchArea(this.spriteInstructionButton);
		Shared.scene.registerTouchArea(this.spriteMusicButton);
		Shared.scene.registerTouchArea(this.spriteSoundButton);
	}

	/**
	 * Runs on the activity's UI thread; the ACTION_VIEW intent with a web address lets the system
	 * pick an app to open it.
	 */
	public void LinkMoreGames() {
		Shared.gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.studio.example"));
				Shared.gameActivity.startActivity(intent);
			}
		});

	}

	/**
	 * Works like LinkMoreGames, with a different web address.
	 */
	public void LinkVoteGame() {
		Shared.gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.studio.example/vn"));
				Shared.gameActivity.startActivity(intent);
			}
		});

	}
}
