/*
 * Runs a picture-swap puzzle screen for an image loaded from the sd card. It cuts the picture into
 * a square grid of cells and scatters them, beside a reference copy, a frame sprite and a column
 * of buttons. onInitialize stacks three layers and fills them in a fixed order, ending with a
 * random shuffle. Static fields hold the cells, buttons and layers, so the static methods can work
 * without an instance. Those methods find the cell under a drop point and test whether every cell
 * is home. They can also freeze input, play a particle burst and drop in a level-complete dialog
 * whose buttons lead to other screens.
 */
package com.obtaro.ui;

import android.graphics.PointF;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.extendedcomponents.PictureCellCameFirstMode;
import com.obtaro.resources.GraphicsFactory;
import com.obtaro.resources.MediaManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class UIGamePlayCameraFirstMode implements IUi {
	/**
	 * column and row always hold the same count, since each branch of the constructor copies one
	 * constant into both, so the board is square.
	 */
	private int column;
	private int row;
	private Entity entityBackgroundLayer;
	private PointF[] listOfPoint;
	/**
	 * Static, unlike the background layer, so the static lookup and win methods can reach it; each
	 * instance's onInitialize replaces it, so those methods act on the most recently built screen.
	 */
	private static Entity entityContentLayer;
	private static Entity entityEffectLayer;
	private static ExtendedTiledSprite spriteReplyLevelPuzzle, spriteNextLevelPuzzle;
	private ExtendedSprite spriteLarge;
	private ExtendedSprite spriteOriginalPicture;
	private static PictureCellCameFirstMode[] pictureCells;
	private static ButtonSprite spriteBackButton, spriteResetPuzzle, spriteCamera, spriteGallery, spriteGridView;
	private static ExtendedTiledSprite tiledSpriteSetting;
	/**
	 * Written by getSwappedCell with the cell under a drop point; it is not cleared when no cell
	 * matches, so it can still hold an earlier cell.
	 */
	public static PictureCellCameFirstMode swappedCell;
	private static ITextureRegion textureEffect;
	private static ExtendedSprite spriteDialogLevelPuzzle, spriteTextLevelComplete;
	private static Rectangle rectangle;

	public UIGamePlayCameraFirstMode(int pDifficulty) {
		// Any value other than the easy or normal constants falls to the difficult grid size.
		if (pDifficulty == Const.EASY_LEVEL) {
			column = Const.EASY_LEVEL_COLUMN_NUM;
			row = Const.EASY_LEVEL_COLUMN_NUM;
		} else if (pDifficulty == Const.NORMAL_LEVEL) {
			column = Const.NORMAL_LEVEL_COLUMN_NUM;
			row = Const.NORMAL_LEVEL_COLUMN_NUM;
		} else {
			column = Const.DIFFICULT_LEVEL_COLUMN_NUM;
			row = Const.DIFFICULT_LEVEL_COLUMN_NUM;
		}
	}

	@Override
	public void onInitialize(Entity pMasterEntity) {
		// Layers are drawn in attach order, so the effect layer, which later receives the win
		// overlay, sits above the board and the buttons.
		entityBackgroundLayer = new Entity();
		pMasterEntity.attachChild(entityBackgroundLayer);
		entityContentLayer = new Entity();
		pMasterEntity.attachChild(entityContentLayer);
		entityEffectLayer = new Entity();
		pMasterEntity.attachChild(entityEffectLayer);
		// Order matters: the black background is attached first so it lies beneath everything. The
		// cells must exist before swapCells, which indexes pictureCells and sorts the layer so
		// that spriteLarge's z-index takes effect.
		createOriginalPicture();
		createButtons();
		CreateSmall();
		CreateLarge();
		createPictureCells();
		swapCells();
	}

	public void CreateSmall() {

		ExtendedSprite spriteSmall = new ExtendedSprite(15.5f, 4.5f, Shared.graphicsManager.getTextureRegionSquare(), Shared.buffer);
		entityContentLayer.attachChild(spriteSmall);
	}

	public void CreateLarge() {

		spriteLarge = new ExtendedSprite(0, 0, Shared.graphicsManager
				.getTextureRegionLarge(), Shared.buffer);
		spriteLarge.setPosition(220, 5);
		// The z-index only applies once entityContentLayer is sorted, which SetIndex does at the
		// start of each shuffle.
		spriteLarge.setZIndex(1);
		entityContentLayer.attachChild(spriteLarge);
	}

	public void createOriginalPicture() {
		Sprite blackBg = new Sprite(0, 0, Shared.graphicsManager.getTextureRegionBlackBg(), Shared.buffer);
		entityContentLayer.attachChild(blackBg);
		// The whole 1024 by 1024 image is drawn shrunk to the catalogue size, as a reference of
		// the solved picture.
		ITextureRegion textureRegionOriginalPicture = GraphicsFactory.createTextureRegionFromSdcard(1024, 1024);
		spriteOriginalPicture = new ExtendedSprite(20, 9, Const.CATOLOG_WIDTH, Const.CATOLOG_HEIGHT, textureRegionOriginalPicture, Shared.buffer);

		entityContentLayer.attachChild(spriteOriginalPicture);
	}

	public void createButtons() {
		// Each button must be both attached and registered as a touch area with the scene; an
		// attached sprite that is not registered never receives clicks.
		spriteBackButton = new ButtonSprite(26, 390, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer);
		spriteBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
			}
		});
		Shared.scene.registerTouchArea(spriteBackButton);
		entityContentLayer.attachChild(spriteBackButton);
		spriteResetPuzzle = new ButtonSprite(110, 390, Shared.graphicsManager
				.getTextureRegionResetPuzzle(), Shared.buffer);
		spriteResetPuzzle.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// Reset only reshuffles the existing cells; it neither reloads the image nor
				// rebuilds the grid.
				swapCells();

			}
		});
		Shared.scene.registerTouchArea(spriteResetPuzzle);
		entityContentLayer.attachChild(spriteResetPuzzle);
		spriteCamera = new ButtonSprite(110, 300, Shared.graphicsManager.getTextureRegionCamera(), Shared.buffer);
		spriteCamera.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// Touch callbacks run on the engine's update thread, so work that opens Android
				// UI, such as the camera, is posted to the activity's UI thread.
				Shared.gameActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Shared.gameActivity.CameraImage();
					}
				});
				
			
			}
		});
		entityContentLayer.attachChild(spriteCamera);
		Shared.scene.registerTouchArea(spriteCamera);
		spriteGallery = new ButtonSprite(110, 210, Shared.graphicsManager.getTextureRegionGallery(), Shared.buffer);
		spriteGallery.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				Shared.gameActivity.browseImage();
			}
		});
		entityContentLayer.attachChild(spriteGallery);
		Shared.scene.registerTouchArea(spriteGallery);
		
		spriteGridView = new ButtonSprite(26, 210, Shared.graphicsManager.getTextureRegionGridView(), Shared.buffer);
		spriteGridView.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				Shared.gameActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Shared.gameActivity.gridDialog.show();						
					}
				});
				
			}
		});
		entityContentLayer.attachChild(spriteGridView);
		Shared.scene.registerTouchArea(spriteGridView);
		tiledSpriteSetting = new ExtendedTiledSprite(26, 300, Shared.graphicsManager.getTiledTextureRegionSetting(), Shared.buffer) {

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Only the release of a touch toggles the setting, and returning true marks every
				// event, down and move included, as handled.
				if (pSceneTouchEvent.isActionUp()) {
					// Both branches below overwrite this reset: tile 1 marks numbers off and tile
					// 0 marks them on, matching the initial choice made after construction.
					tiledSpriteSetting.setCurrentTileIndex(0);
					if (Config.isNumberOn()) {
						tiledSpriteSetting.setCurrentTileIndex(1);
						Config.setNumberOn(false);
						for (int i = 0; i < pictureCells.length; i++) {
							pictureCells[i].HideText();
						}
					}
					else {
						Config.setNumberOn(true);
						tiledSpriteSetting.setCurrentTileIndex(0);
						for (int i = 0; i < pictureCells.length; i++) {
							// Labels show the array index, which equals each cell's correct tag,
							// so a cell shows the number of its home slot wherever it has been
							// moved.
							pictureCells[i].ShowText("" + i);
						}
					}
				}
				return true;
			}
		};
		if (Config.isNumberOn()) {
			tiledSpriteSetting.setCurrentTileIndex(0);
		}
		else {
			tiledSpriteSetting.setCurrentTileIndex(1);
		}
		entityContentLayer.attachChild(tiledSpriteSetting);
		Shared.scene.registerTouchArea(tiledSpriteSetting);
	}

	public void createPictureCells() {
		// Removal of old cells is posted to the update thread and so happens later, while
		// pictureCells is replaced at once; each old cell is captured in a final local so the
		// Runnable still reaches it.
		if (pictureCells != null) {
			for (int i = 0; i < pictureCells.length; i++) {
				if (pictureCells[i] != null && pictureCells[i].hasParent()) {
					final PictureCellCameFirstMode oldCell = pictureCells[i];
					Shared.gameActivity.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							Shared.scene.unregisterTouchArea(oldCell);
							entityContentLayer.detachChild(oldCell);
						}
					});
				}
			}
			pictureCells = null;
		}
		createListOfPositions();
		// The image is split into column by row tiles and tile i goes to cell i, so at the start
		// the tile index, array index and correct tag all agree.
		ITiledTextureRegion tiledTextureRegion = GraphicsFactory.createTiledTextureRegionFromSdcard(1024, 1024, column, row);

		pictureCells = new PictureCellCameFirstMode[column * row];
		int cellNum = column * row;
		for (int i = 0; i < cellNum; i++) {
			// Each cell gets its own deep copy of the tiled region and the size of one grid slot;
			// the position given here is replaced at once by setCurrentPos.
			pictureCells[i] = new PictureCellCameFirstMode(0, 0, Const.PICTURE_WIDTH / column, Const.PICTURE_HEIGHT / row, tiledTextureRegion.deepCopy(), Shared.buffer);
			pictureCells[i].setCurrentPos(listOfPoint[i].x, listOfPoint[i].y);
			pictureCells[i].setCorrectTag(i);
			pictureCells[i].setCurrentTag(i);
			if (Config.isNumberOn()) {
				pictureCells[i].setText("" + i);
			}
			pictureCells[i].setCurrentTileIndex(i);
			Shared.scene.registerTouchArea(pictureCells[i]);

			entityContentLayer.attachChild(pictureCells[i]);
		}
	}

	public void createListOfPositions() {
		float START_POS_Y = 9.25f;
		float MARGIN = 224.25f;
		int numberOfPoint = column * row;
		listOfPoint = new PointF[numberOfPoint];
		float cellWidth = Const.PICTURE_WIDTH / column;
		float cellHeight = Const.PICTURE_HEIGHT / row;
		for (int i = 0; i < numberOfPoint; i++) {
			// Index i maps row by row to column i % column and row i / column. With 3 columns, i =
			// 4 gives column 1 and row 1, so x = cellWidth + 224.25 and y = cellHeight + 9.25.
			float posX = (i % column) * cellWidth + MARGIN;
			float posY = (i / column) * cellHeight + START_POS_Y;
			listOfPoint[i] = new PointF(posX, posY);
		}
	}

	public void swapCells() {
		SetIndex();
		int cellsNum = column * row;
		// Runs cellsNum random pair exchanges; both indices can come out equal, in which case the
		// cell swaps with itself and nothing changes.
		for (int i = 0; i < cellsNum; i++) {
			int firstCellIndex = Const.RANDOM.nextInt(cellsNum);
			int secondCellIndex = Const.RANDOM.nextInt(cellsNum);

			// Positions are read from the cells themselves rather than from listOfPoint, so each
			// exchange builds on the arrangement left by earlier exchanges and by play.
			float tempFirstPosX = pictureCells[firstCellIndex].getX();
			float tempFirstPosY = pictureCells[firstCellIndex].getY();

			float tempSecondPosX = pictureCells[secondCellIndex].getX();
			float tempSecondPosY = pictureCells[secondCellIndex].getY();
			pictureCells[secondCellIndex].setCurrentPos(tempFirstPosX, tempFirstPosY);
			pictureCells[firstCellIndex].setCurrentPos(tempSecondPosX, tempSecondPosY);

			// Current tags travel with the positions, so a cell's current tag names the slot it
			// now occupies; checkFinish compares it with the correct tag.
			int tempFirstTag = pictureCells[firstCellIndex].getCurrentTag();
			int tempSecondTag = pictureCells[secondCellIndex].getCurrentTag();
			pictureCells[firstCellIndex].setCurrentTag(tempSecondTag);
			pictureCells[secondCellIndex].setCurrentTag(tempFirstTag);
		}
	}

	public static void getSwappedCell(float pXUp, float pYUp, int tag) {
		for (int i = 0; i < pictureCells.length; i++) {
			// The cell at array index tag is skipped, so the dragged cell itself is not picked;
			// edges count as inside, and the first match in array order wins.
			if (tag != i) {
				if (pXUp >= pictureCells[i].getX() && pXUp <= pictureCells[i].getX() + pictureCells[i].getWidth() && pYUp >= pictureCells[i].getY() && pYUp <= pictureCells[i].getY() + pictureCells[i].getHeight()) {
					swappedCell = pictureCells[i];
					break;
				}
			}
		}
	}

	public static boolean checkFinish() {
		boolean finish = true;
		// An empty array yields true; otherwise the loop stops at the first cell whose current tag
		// differs from its correct tag.
		for (int i = 0; i < pictureCells.length; i++) {
			if (pictureCells[i].getCurrentTag() != pictureCells[i].getCorrectTag()) {
				finish = false;
				break;
			}
		}
		return finish;
	}

	public static void EffectImage() {
		// A half-transparent rectangle over the whole camera area dims the board and holds the
		// dialog as a child.
		rectangle = new Rectangle(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, Shared.buffer);
		rectangle.setAlpha(0.5f);
		spriteTextLevelComplete = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionTextLevelPuzzle(), Shared.buffer);
		// Reply uses the back-button texture. A press shows tile 1; a release plays the sound,
		// restores tile 0 and returns to the menu.
		spriteReplyLevelPuzzle = new ExtendedTiledSprite(0, 0, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					spriteReplyLevelPuzzle.setCurrentTileIndex(1);
				} 
				else if (pSceneTouchEvent.isActionUp()) {
					MediaManager.playSound(MediaManager.touchSound);
					spriteReplyLevelPuzzle.setCurrentTileIndex(0);
					Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
				}
				return true;
			}
		};
		spriteDialogLevelPuzzle = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionDialogLevelPuzzle(), Shared.buffer);
		spriteNextLevelPuzzle = new ExtendedTiledSprite(0, 0, Shared.graphicsManager.getTextureRegionNextLevelPuzzle(), Shared.buffer) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					spriteNextLevelPuzzle.setCurrentTileIndex(1);
				} 
				else if (pSceneTouchEvent.isActionUp()) {
					MediaManager.playSound(MediaManager.touchSound);
					spriteNextLevelPuzzle.setCurrentTileIndex(0);
					NextLevel();
					Shared.gameActivity.showAdmob();
				}
				return true;
			}
		};
		// The dialog starts just above the top edge, horizontally centred on x = 360.
		spriteDialogLevelPuzzle.setPosition(360 - spriteDialogLevelPuzzle.getWidth() / 2, -spriteDialogLevelPuzzle.getHeight());
		// Child positions are relative to the dialog. With dialog width W and reply width r, reply
		// spans W/2 - 1.2r to W/2 - 0.2r and next starts at W/2 + 0.2r, leaving a 0.4r gap centred
		// on the dialog.
		spriteNextLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 + 0.2f * spriteReplyLevelPuzzle.getWidth(), 150);
		spriteReplyLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 - 1.2f * spriteReplyLevelPuzzle.getWidth(), 150);
		spriteTextLevelComplete.setPosition(10, 80);
		// Over one second the dialog slides down until it is centred on y = 240, overshooting
		// slightly through EaseBackOut. Only after it lands do the text and both buttons scale
		// from 0 to 1 over another second.
		spriteDialogLevelPuzzle.registerEntityModifier(new MoveYModifier(1, -spriteDialogLevelPuzzle.getHeight() - spriteNextLevelPuzzle.getHeight() / 2, 240 - spriteDialogLevelPuzzle.getHeight() / 2, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				spriteTextLevelComplete.registerEntityModifier(new ScaleModifier(1, 0, 1));
				spriteNextLevelPuzzle.registerEntityModifier(new ScaleModifier(1, 0, 1));
				spriteReplyLevelPuzzle.registerEntityModifier(new ScaleModifier(1, 0, 1, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The buttons become touchable only when the reply scale-up ends, so taps
						// during the animation do nothing.
						Shared.scene.registerTouchArea(spriteNextLevelPuzzle);
						Shared.scene.registerTouchArea(spriteReplyLevelPuzzle);

					}
				}));
			}
		}, EaseBackOut.getInstance()));
		spriteDialogLevelPuzzle.attachChild(spriteTextLevelComplete);
		spriteDialogLevelPuzzle.attachChild(spriteNextLevelPuzzle);
		spriteDialogLevelPuzzle.attachChild(spriteReplyLevelPuzzle);
		rectangle.attachChild(spriteDialogLevelPuzzle);

		entityEffectLayer.attachChild(rectangle);
	}

	public static void NextLevel() {
		// Switches to UICatolog and hands changeUI a Runnable that switches to UIMenu; when that
		// Runnable runs is up to uiManager.
		Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
			@Override
			public void run() {
				Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
			}
		});
	}

	public static void Effect() {
		// Board and buttons are unregistered first, so no move or button press can happen during
		// the celebration; RegisterTouchArea is the matching undo.
		UnregisterTouchArea();
		MediaManager.playSound(MediaManager.congratulationSound);
		textureEffect = GraphicsFactory.createTextureRegionFromAsset(Const.EFFECT_PUZZLE);
		// Particles spawn across a camera-sized rectangle centred at 360, 240, at 100 to 200 per
		// second with at most 50 alive. Each lives one second, falls under a downward acceleration
		// of 9.8, and takes random drift, rotation, tint, alpha and scale within the listed
		// bounds.
		final RectangleParticleEmitter emitter = new RectangleParticleEmitter(360, 240, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 100, 200, 50, textureEffect, Shared.buffer);
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 9.8f));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-30, 30, -30, 30));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.5f, 1, 0.5f, 1, 0.5f, 1));
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.5f, 1));
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.5f, 1));
		// Stop spawning after one second, then show the level-complete dialog
		particleSystem.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
			}
		}));
		// Spawning stops at one second and each particle lives one second, so the last ones expire
		// near two seconds, half a second before this timer; each TimerHandler here fires once.
		particleSystem.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				EffectImage();
				// The stars are gone by now: the system leaves the scene and its texture is
				// released, so they don't pile up win after win.
				Shared.gameActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						particleSystem.detachSelf();
						textureEffect.getTexture().unload();
					}
				});
			}
		}));
		// Both timers are update handlers of the particle system, so they start counting only once
		// it is attached and being updated.
		Shared.scene.attachChild(particleSystem);
	}

	/**
	 * Reads the static buttons and pictureCells, so it needs onInitialize to have run; it releases
	 * the six buttons and every cell.
	 */
	public static void UnregisterTouchArea() {
		Shared.scene.unregisterTouchArea(spriteBackButton);
		Shared.scene.unregisterTouchArea(spriteResetPuzzle);
		Shared.scene.unregisterTouchArea(tiledSpriteSetting);
		Shared.scene.unregisterTouchArea(spriteCamera);
		Shared.scene.unregisterTouchArea(spriteGallery);
		Shared.scene.unregisterTouchArea(spriteGridView);
		for (int i = 0; i < pictureCells.length; i++) {
			Shared.scene.unregisterTouchArea(pictureCells[i]);
		}
	}

	public static void RegisterTouchArea() {
		Shared.scene.registerTouchArea(spriteBackButton);
		Shared.scene.registerTouchArea(spriteResetPuzzle);
		Shared.scene.registerTouchArea(tiledSpriteSetting);
		Shared.scene.registerTouchArea(spriteCamera);
		Shared.scene.registerTouchArea(spriteGallery);
		Shared.scene.registerTouchArea(spriteGridView);
		for (int i = 0; i < pictureCells.length; i++) {
			Shared.scene.registerTouchArea(pictureCells[i]);
		}
	}
	/**
	 * sortChildren orders the content layer by z-index, so spriteLarge, at z-index 1, is drawn
	 * after children with a lower index.
	 */
	public static void SetIndex(){
		entityContentLayer.sortChildren();
	}
}
