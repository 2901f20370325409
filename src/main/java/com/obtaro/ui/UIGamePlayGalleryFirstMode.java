/*
 * Builds and runs a picture-swap puzzle from an image loaded off external storage: onInitialize
 * stacks three layers, adds the reference picture, the buttons and a grid of cells cut from the
 * same image, then shuffles them. Each cell carries a correct tag (its grid index) and a current
 * tag (the slot it now occupies), and shuffling swaps both position and current tag. checkFinish
 * reports a win once every pair matches, Effect then freezes input and plays particles, and
 * EffectImage shows a dialog leading to the catalog or the menu. Most fields are static, so the
 * static helpers act on whichever screen was initialized last and need onInitialize to have run
 * first.
 */
package com.obtaro.ui;

import android.graphics.PointF;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.extendedcomponents.PictureCellGalleryFirstMode;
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

public class UIGamePlayGalleryFirstMode implements IUi {

	private Entity entityBackgroundLayer;
	private ExtendedSprite spriteLarge;
	private ExtendedSprite spriteOriginalPicture;
	/**
	 * Static fields hold the latest screen's objects so the static methods and the anonymous touch
	 * handlers can reach them without an instance.
	 */
	private static ExtendedTiledSprite tiledSpriteSetting;
	private static ExtendedTiledSprite spriteNextLevelPuzzle;
	private static ExtendedTiledSprite spriteReplyLevelPuzzle;
	private static ExtendedSprite spriteDialogLevelPuzzle;
	private static ExtendedSprite spriteTextLevelComplete;
	private static ButtonSprite spriteResetPuzzle;
	private static ButtonSprite spriteBackButton, spriteCamera, spriteGallery,
			spriteGridView;
	/**
	 * Cells in grid order: index i always holds the cell whose correct tag and tile index are i,
	 * whatever slot it currently occupies.
	 */
	private static PictureCellGalleryFirstMode[] pictureCells;
	/**
	 * Top-left slot coordinates in row-major order, filled by createListOfPositions before the
	 * cells are built.
	 */
	private PointF[] listOfPoint;
	/**
	 * Last cell found under a release point by getSwappedCell; left unchanged when no other cell
	 * is hit.
	 */
	public static PictureCellGalleryFirstMode swappedCell;
	private static Entity entityContentLayer, entityEffectLayer;
	/**
	 * Grid size; the constructor always sets both to the same value, so the grid is square.
	 */
	private int row, column;
	private static Rectangle rectangle;
	/**
	 * Particle texture, loaded again by each Effect call and unloaded once that effect is removed.
	 */
	private static ITextureRegion textureEffect;

	/**
	 * Any difficulty other than the easy or normal constants falls through to the difficult size,
	 * and both dimensions take the column constant.
	 */
	public UIGamePlayGalleryFirstMode(int pDifficulty) {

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
		// Layers are attached in this order, so content draws over the background and the effect
		// layer over both.
		entityBackgroundLayer = new Entity();
		pMasterEntity.attachChild(entityBackgroundLayer);

		entityContentLayer = new Entity();
		pMasterEntity.attachChild(entityContentLayer);

		entityEffectLayer = new Entity();
		pMasterEntity.attachChild(entityEffectLayer);

		// Order matters: createPictureCells builds the slot list itself, and swapCells needs every
		// cell built because it reads their positions.
		createOriginalPicture();
		createButtons();
		CreateSmall();
		CreateLarge();
		createPictureCells();
		swapCells();
	}

	public void CreateSmall() {
		ExtendedSprite spriteSmall = new ExtendedSprite(15.5f, 4.5f,
				Shared.graphicsManager.getTextureRegionSquare(), Shared.buffer);
		entityContentLayer.attachChild(spriteSmall);
	}

	public void CreateLarge() {

		// Created at the origin and then moved; z-index 1 places it after lower-indexed children
		// once SetIndex sorts the content layer, so it draws above them.
		spriteLarge = new ExtendedSprite(0, 0,
				Shared.graphicsManager.getTextureRegionLarge(), Shared.buffer);
		spriteLarge.setPosition(220, 5);
		spriteLarge.setZIndex(1);
		entityContentLayer.attachChild(spriteLarge);
	}

	public void createOriginalPicture() {
		// Black backdrop is attached first so the reference picture draws on top of it.
		Sprite blackBg = new Sprite(0, 0,
				Shared.graphicsManager.getTextureRegionBlackBg(),
				Shared.buffer);
		entityContentLayer.attachChild(blackBg);

		// Loaded at 1024 by 1024 and shown scaled to the catalog size at 20, 9.
		ITextureRegion textureRegionOriginalPicture = GraphicsFactory
				.createTextureRegionFromSdcard(1024, 1024);
		spriteOriginalPicture = new ExtendedSprite(20, 9, Const.CATOLOG_WIDTH, Const.CATOLOG_HEIGHT,
				textureRegionOriginalPicture, Shared.buffer);
		entityContentLayer.attachChild(spriteOriginalPicture);

	}

	public void createButtons() {
		// Each control needs both registerTouchArea and attachChild: attached alone it is drawn
		// but receives no touches. RegisterTouchArea and UnregisterTouchArea toggle these six
		// controls plus the cells.
		spriteBackButton = new ButtonSprite(26, 390,
				Shared.graphicsManager.getTextureRegionBackButton(),
				Shared.buffer);
		spriteBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				MediaManager.playSound(MediaManager.touchSound);
				// Passing null clears Shared.onBackKeyPress while the menu is shown.
				Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity
						.getEntityMiddleLayer(), null);
			}
		});

		Shared.scene.registerTouchArea(spriteBackButton);
		entityContentLayer.attachChild(spriteBackButton);

		spriteResetPuzzle = new ButtonSprite(110, 390,
				Shared.graphicsManager.getTextureRegionResetPuzzle(),
				Shared.buffer);
		spriteResetPuzzle.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				MediaManager.playSound(MediaManager.touchSound);
				// Reshuffles the existing cells in place; nothing is rebuilt and the correct tags
				// stay as they were set.
				swapCells();

			}
		});
		Shared.scene.registerTouchArea(spriteResetPuzzle);
		entityContentLayer.attachChild(spriteResetPuzzle);

		spriteCamera = new ButtonSprite(110, 300,
				Shared.graphicsManager.getTextureRegionCamera(), Shared.buffer);
		spriteCamera.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// The camera request is handed to Android's UI thread with runOnUiThread instead
				// of being run inside the touch callback.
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

		spriteGallery = new ButtonSprite(110, 210,
				Shared.graphicsManager.getTextureRegionGallery(), Shared.buffer);
		spriteGallery.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);

				Shared.gameActivity.browseImage();
			}
		});
		entityContentLayer.attachChild(spriteGallery);
		Shared.scene.registerTouchArea(spriteGallery);

		spriteGridView = new ButtonSprite(26, 210,
				Shared.graphicsManager.getTextureRegionGridView(),
				Shared.buffer);
		spriteGridView.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				MediaManager.playSound(MediaManager.touchSound);

				// Android dialogs are shown from the UI thread, hence the posted Runnable.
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

		// Tile 0 means numbers shown and tile 1 means hidden; the initial tile follows Config.
		tiledSpriteSetting = new ExtendedTiledSprite(26, 300,
				Shared.graphicsManager.getTiledTextureRegionSetting(),
				Shared.buffer) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only the release toggles; every touch action still returns true, so the area
				// consumes it.
				if (pSceneTouchEvent.isActionUp()) {
					// Reset to 0 first; the off branch below overrides it with 1.
					setCurrentTileIndex(0);
					if (Config.isNumberOn()) {

						tiledSpriteSetting.setCurrentTileIndex(1);

						Config.setNumberOn(false);
						for (int i = 0; i < pictureCells.length; i++) {
							pictureCells[i].HideText();
						}

					} else {

						Config.setNumberOn(true);
						tiledSpriteSetting.setCurrentTileIndex(0);
						for (int i = 0; i < pictureCells.length; i++) {
							// Labels use the array index, which is the cell's correct tag, not its
							// current slot; the cell that belongs top-left shows 0 wherever it
							// sits.
							pictureCells[i].ShowText(i + "");
						}
					}

				}
				return true;
			}
		};
		if (Config.isNumberOn()) {
			tiledSpriteSetting.setCurrentTileIndex(0);
		} else {
			tiledSpriteSetting.setCurrentTileIndex(1);
		}
		entityContentLayer.attachChild(tiledSpriteSetting);
		Shared.scene.registerTouchArea(tiledSpriteSetting);

	}

	public void createPictureCells() {
		pictureCells = null;
		createListOfPositions();
		// One 1024 by 1024 image split into column by row tiles; cell i later shows tile i.
		ITiledTextureRegion textureRegionCell = GraphicsFactory
				.createTiledTextureRegionFromSdcard(1024, 1024, column, row);

		pictureCells = new PictureCellGalleryFirstMode[column * row];

		int cellNum = column * row;

		for (int i = 0; i < cellNum; i++) {
			// Cell size is the picture size divided by the grid dimension, matching the slot
			// spacing computed in createListOfPositions.
			pictureCells[i] = new PictureCellGalleryFirstMode(0, 0,
					Const.PICTURE_WIDTH / column, Const.PICTURE_HEIGHT / row, textureRegionCell.deepCopy(),
					Shared.buffer);

			// Cells start solved, with cell i in slot i and its current tag equal to its correct
			// tag, until swapCells shuffles them.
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
		// Slots start MARGIN from the left and START_POS_Y from the top, and are laid out row by
		// row.
		final float START_POS_Y = 9.25f;
		final float MARGIN = 224.25f;

		int numberOfPoint = column * row;

		listOfPoint = new PointF[numberOfPoint];

		float cellWidth = Const.PICTURE_WIDTH / column;
		float cellHeight = Const.PICTURE_HEIGHT / row;

		for (int i = 0; i < numberOfPoint; i++) {
			// i % column gives the column and i / column the row; with column 3, i = 5 gives
			// column 2, row 1, so posX = MARGIN + 2 * cellWidth and posY = START_POS_Y +
			// cellHeight.
			float posX = MARGIN + (i % column) * cellWidth;
			float posY = START_POS_Y + (i / column) * cellHeight;
			listOfPoint[i] = new PointF(posX, posY);
		}
	}

	public void swapCells() {
		// Re-sorts the content layer by z-index on every shuffle, including each reset press.
		SetIndex();
		int cellsNum = column * row;
		// Performs column * row random pair swaps; a step that picks the same cell twice changes
		// nothing, and the shuffled order may by chance equal the solved one.
		for (int i = 0; i < cellsNum; i++) {
			int firstCellIndex = Const.RANDOM.nextInt(cellsNum);
			int secondCellIndex = Const.RANDOM.nextInt(cellsNum);
			// All four coordinates are read before either cell is moved, so the second write does
			// not see the first one's new position.
			float tempFirstPosX = pictureCells[firstCellIndex].getX();
			float tempFirstPosY = pictureCells[firstCellIndex].getY();
			float tempSecondPosX = pictureCells[secondCellIndex].getX();
			float tempSecondPosY = pictureCells[secondCellIndex].getY();

			pictureCells[secondCellIndex].setCurrentPos(tempFirstPosX,
					tempFirstPosY);
			pictureCells[firstCellIndex]
					.setCurrentPos(tempSecondPosX, tempSecondPosY);

			// Current tags travel with the positions, so each cell's current tag keeps naming the
			// slot it occupies; checkFinish compares against this.
			int tempFirstTag = pictureCells[firstCellIndex].getCurrentTag();
			int tempSecondTag = pictureCells[secondCellIndex].getCurrentTag();

			pictureCells[firstCellIndex].setCurrentTag(tempSecondTag);
			pictureCells[secondCellIndex].setCurrentTag(tempFirstTag);
		}
	}

	/**
	 * Finds the cell under a release point, skipping array index tag, whose cell has correct tag
	 * equal to tag; edges count as inside, so on a shared border the lower-indexed cell matches
	 * first.
	 */
	public static void getSwappedCell(float pXUp, float pYUp, int tag) {
		for (int i = 0; i < pictureCells.length; i++) {
			if (tag == i) {
				continue;
			}
			if ((pXUp >= pictureCells[i].getX())
					&& (pXUp <= (pictureCells[i].getX() + pictureCells[i]
							.getWidth()))) {
				if ((pYUp >= pictureCells[i].getY())
						&& (pYUp <= (pictureCells[i].getY() + pictureCells[i]
								.getHeight()))) {
					swappedCell = pictureCells[i];
					break;
				}
			}
		}
	}

	/**
	 * True only when every cell's current tag equals its correct tag, stopping at the first
	 * mismatch; an empty grid counts as finished.
	 */
	public static boolean checkFinish() {
		boolean finish = true;
		for (int i = 0; i < pictureCells.length; i++) {
			if (!(pictureCells[i].getCurrentTag() == pictureCells[i]
					.getCorrectTag())) {
				finish = false;
				break;
			}
		}
		return finish;
	}

	/**
	 * Builds the win dialog on the effect layer over a half-transparent full-screen rectangle; the
	 * dialog's buttons get touch areas only after their scale-in ends.
	 */
	public static void EffectImage() {
        // -----------------------------------------rectangle----------------------------------------//
        rectangle = new Rectangle(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, Shared.buffer);
        rectangle.setAlpha(0.5f);

        // -----------------------------------------TextLevel----------------------------------------//
        spriteTextLevelComplete = new ExtendedSprite(
                0,
                0,
                Shared.graphicsManager.getTextureRegionTextLevelPuzzle(),
                Shared.buffer);

        // -----------------------------------------Reply----------------------------------------//
        spriteReplyLevelPuzzle = new ExtendedTiledSprite(0, 0,
                Shared.graphicsManager.getTextureRegionBackButton(),
                Shared.buffer) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Down shows tile 1 as pressed feedback; up restores tile 0, plays the sound and
                // returns to the menu.
                if (pSceneTouchEvent.isActionDown()) {
                    spriteReplyLevelPuzzle.setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    spriteReplyLevelPuzzle.setCurrentTileIndex(0);
                    Shared.uiManager.changeUI(new UIMenu(),
                            Shared.gameActivity.getEntityMiddleLayer(), null);
                }
                return true;
            }
        };

        // -----------------------------------------Dialog----------------------------------------//
        spriteDialogLevelPuzzle = new ExtendedSprite(0, 0,
                Shared.graphicsManager.getTextureRegionDialogLevelPuzzle(),
                Shared.buffer);

        // -----------------------------------------Next----------------------------------------//
        spriteNextLevelPuzzle = new ExtendedTiledSprite(0, 0,
                Shared.graphicsManager.getTextureRegionNextLevelPuzzle(),
                Shared.buffer) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    spriteNextLevelPuzzle.setCurrentTileIndex(1);

                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    spriteNextLevelPuzzle.setCurrentTileIndex(0);
                    // NextLevel only queues the screen change through changeUI, so showAdmob runs
                    // before the catalog is built.
                    NextLevel();
                    // -----------------------------Admob-----------------------------------------//
                    Shared.gameActivity.showAdmob();

                }

                return true;
            }
        };
        // -----------------------------------------setPosition----------------------------------------//
        spriteDialogLevelPuzzle.setPosition(360
                - spriteDialogLevelPuzzle.getWidth() / 2,
                -spriteDialogLevelPuzzle.getHeight());
        spriteNextLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth()
                / 2 + 0.2f * (spriteReplyLevelPuzzle.getWidth()), 150);
        spriteReplyLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth()
                / 2 - 1.2f * spriteReplyLevelPuzzle.getWidth(), 150);
        spriteTextLevelComplete.setPosition(10, 80);

        // ---------------------------------------Modifier----------------------------------------//
        spriteDialogLevelPuzzle
                .registerEntityModifier(new MoveYModifier(
                        1,
                        -spriteDialogLevelPuzzle.getHeight()
                                - spriteNextLevelPuzzle.getHeight() / 2,
                        240
                                - spriteDialogLevelPuzzle.getHeight() / 2,
                        new IEntityModifier.IEntityModifierListener() {

                            @Override
                            public void onModifierStarted(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {

                            }

                            @Override
                            public void onModifierFinished(
                                    IModifier<IEntity> pModifier,
                                    IEntity pItem) {
                                // After the slide, the text and both buttons scale from 0 to 1
                                // together over 1 s.
                                spriteTextLevelComplete
                                        .registerEntityModifier(new ScaleModifier(
                                                1f, 0f, 1f));
                                spriteNextLevelPuzzle
                                        .registerEntityModifier(new ScaleModifier(
                                                1f, 0f, 1f));
                                spriteReplyLevelPuzzle
                                        .registerEntityModifier(new ScaleModifier(
                                                1f, 0f, 1f,
                                                new IEntityModifier.IEntityModifierListener() {

                                                    @Override
                                                    public void onModifierStarted(
                                                            IModifier<IEntity> pModifier,
                                                            IEntity pItem) {
                                                    }

                                                    @Override
                                                    public void onModifierFinished(
                                                            IModifier<IEntity> pModifier,
                                                            IEntity pItem) {
                                                        // Touch areas are added only now, so Next and Reply
                                                        // cannot be pressed while still animating.
                                                        Shared.scene
                                                                .registerTouchArea(spriteNextLevelPuzzle);
                                                        Shared.scene
                                                                .registerTouchArea(spriteReplyLevelPuzzle);

                                                    }
                                                })

                                        );

                            }
                        }, EaseBackOut.getInstance()));

        spriteDialogLevelPuzzle.attachChild(spriteTextLevelComplete);
        spriteDialogLevelPuzzle.attachChild(spriteNextLevelPuzzle);
        spriteDialogLevelPuzzle.attachChild(spriteReplyLevelPuzzle);
        rectangle.attachChild(spriteDialogLevelPuzzle);
        entityEffectLayer.attachChild(rectangle);
    }

    public static void NextLevel() {

        // Opens the catalog, with the back key set to return to the menu.
        Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity
                .getEntityMiddleLayer(), new Runnable() {

            @Override
            public void run() {
                Shared.uiManager.changeUI(new UIMenu(),
                        Shared.gameActivity.getEntityMiddleLayer(), null);

            }
        });

    }

	/**
	 * Win sequence: freezes board input, plays the sound and bursts particles across the screen;
	 * spawning stops after 1 s, and at 2.5 s the dialog appears and the system is removed.
	 */
	public static void Effect() {
        UnregisterTouchArea();
        MediaManager.playSound(MediaManager.congratulationSound);
        textureEffect = GraphicsFactory
                .createTextureRegionFromAsset(Const.EFFECT_PUZZLE);
        // The emitter is centred at 360, 240 with the camera's size, so particles appear anywhere
        // on screen.
        RectangleParticleEmitter emitter = new RectangleParticleEmitter(
                360, 240,
                Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);

        // Spawns between 100 and 200 particles per second, capped at 50 alive at once.
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
                emitter, 100, 200, 50, textureEffect, Shared.buffer);

        // Each particle lives 1 s, accelerates by 9.8 on y, drifts at up to 30 on each axis, and
        // gets random rotation, colour channels, alpha and scale from the given ranges.
        particleSystem
                .addParticleInitializer(new ExpireParticleInitializer<Sprite>(
                        1));
        particleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
                        0, 9.8f));
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<Sprite>(
                        -30, 30, -30, 30));
        particleSystem
                .addParticleInitializer(new RotationParticleInitializer<Sprite>(
                        0.0f, 360.0f));
        particleSystem
                .addParticleInitializer(new ColorParticleInitializer<Sprite>(
                        0.5f, 1, 0.5f, 1, 0.5f, 1));

        particleSystem
                .addParticleInitializer(new AlphaParticleInitializer<Sprite>(
                        0.5f, 1));
        particleSystem
                .addParticleInitializer(new ScaleParticleInitializer<Sprite>(
                        0.5f, 1));

        // Spawning stops at 1 s; with a 1 s lifetime the last particles expire by about 2 s,
        // before the 2.5 s handler removes the system.
        particleSystem.registerUpdateHandler(new TimerHandler(1.0f,
                new ITimerCallback() {

                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        particleSystem.setParticlesSpawnEnabled(false);
                    }
                }));

        particleSystem.registerUpdateHandler(new TimerHandler(2.5f,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        // Detaching is posted rather than done inline because this callback runs
                        // inside the particle system's own update.
                        EffectImage();
                        // The stars are gone by now: the system leaves the scene and its
                        // texture is released, so they don't pile up win after win.
                        Shared.gameActivity.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                particleSystem.detachSelf();
                                textureEffect.getTexture().unload();
                            }
                        });
                    }
                }));
        Shared.scene.attachChild(particleSystem);

    }

	/**
	 * Removes the six board controls and every cell from the scene's touch areas;
	 * RegisterTouchArea adds back exactly the same set.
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

	/**
	 * Restores the input removed by UnregisterTouchArea; both rely on the static fields set by the
	 * last onInitialize.
	 */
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
     * Reorders the content layer's children by z-index, so spriteLarge, at index 1, is drawn after
     * children left at a lower index.
     */
    public static void SetIndex() {
        entityContentLayer.sortChildren();
    }

}
