/*
 * Runs one session of the sliding-tile puzzle: the chosen catalog image is cut into a square grid
 * of cells, and the last cell is hidden to act as the blank. onInitialize builds the layers, the
 * side buttons and the cells, then calls swapCells, which shuffles by random legal blank moves.
 * Each cell keeps a correct tag (its home slot) and a current tag (the slot it occupies). A tap on
 * a cell next to the blank swaps their tags and animates both sprites. When every tag matches,
 * Effect plays a particle burst and then EffectImage drops in the level-complete dialog.
 */
package com.obtaro.ui;

import android.graphics.PointF;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.extendedcomponents.PictureCellSecondMode;
import com.obtaro.resources.GraphicsFactory;
import com.obtaro.resources.MediaManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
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

/**
 * Slots are numbered row-major from 0 to column*row-1, so slot s sits at column s % column and row
 * s / column. The blank is always the cell object held in spriteCurrentMissCell, while
 * currentMissCellIndex tracks its slot during shuffling.
 */
public class UIGamePlaySecondMode implements IUi {
    private ButtonSprite spriteBackButton;
    private PictureCellSecondMode spriteCurrentMissCell;
    private ExtendedSprite spriteDialogLevelPuzzle;
    private ExtendedSprite spriteLarge;
    private ExtendedSprite spriteOriginalPicture;
    private ButtonSprite spriteResetPuzzle;
    private ExtendedSprite spriteTextLevelComplete;
    private ExtendedTiledSprite tiledSpriteSetting;
    private Entity entityBackgroundLayer = null;
    private Entity entityContentLayer = null;
    private Entity entityEffectLayer = null;
    /**
     * Indexed by correct tag: pictureCells[k] shows tile k of the image, whatever slot it occupies
     * now.
     */
    private PictureCellSecondMode[] pictureCells = null;
    /**
     * Filled by createCellIndex and shuffled by swapCellIndexes. The entry for slot s is the index
     * of the cell placed in slot s; the blank is stored as column*row-1.
     */
    private int[] cellIndexList = null;
    /**
     * Screen position of each slot, indexed by slot number and built by createListOfPositions.
     */
    private PointF[] listOfPoint = null;
    private ITextureRegion textureEffect = null;
    private Rectangle rectangle = null;
    private ExtendedTiledSprite spriteReplyLevelPuzzle = null;
    private ExtendedTiledSprite spriteNextLevelPuzzle = null;
    private ButtonSprite spriteCamera = null;
    private ButtonSprite spriteGallery = null;
    private ButtonSprite spriteGridView = null;
    private int currentMissCellIndex = 0;
    private int imageId = 0;
    private int column = 0;
    private int row = 0;

    /**
     * Maps the difficulty to a square grid. Every branch sets row equal to column, and any value
     * other than EASY_LEVEL or NORMAL_LEVEL falls to the difficult size.
     */
    public UIGamePlaySecondMode(int difficult, int imageId) {
        this.imageId = imageId;
        if (difficult == Const.EASY_LEVEL) {
            this.column = Const.EASY_LEVEL_COLUMN_NUM;
            this.row = Const.EASY_LEVEL_COLUMN_NUM;
        } else if (difficult == Const.NORMAL_LEVEL) {
            this.column = Const.NORMAL_LEVEL_COLUMN_NUM;
            this.row = Const.NORMAL_LEVEL_COLUMN_NUM;
        } else {
            this.column = Const.DIFFICULT_LEVEL_COLUMN_NUM;
            this.row = Const.DIFFICULT_LEVEL_COLUMN_NUM;
        }
        // These static limits are shared by every PictureCellSecondMode instance, so they are set
        // here, before createPictureCells builds any cell.
        PictureCellSecondMode.MAX_COLUMN_ID = this.column;
        PictureCellSecondMode.MAX_ROW_ID = this.row;
        // The bottom-right cell is the blank. createPictureCells reads this value to decide which
        // cell to hide, so it has to be column*row-1 when the cells are built. On a 3x3 grid that
        // is 8.
        this.currentMissCellIndex = (this.row * this.column) - 1;
    }

    @Override
    public void onInitialize(Entity masterEntity) {
        this.entityBackgroundLayer = new Entity();
        masterEntity.attachChild(this.entityBackgroundLayer);
        this.entityContentLayer = new Entity();
        masterEntity.attachChild(this.entityContentLayer);
        this.entityEffectLayer = new Entity();
        masterEntity.attachChild(this.entityEffectLayer);
        createOriginalPicture();
        createButtons();
        CreateSmall();
        CreateLarge();
        createPictureCells();
        swapCells();
    }

    /**
     * spriteLarge is drawn over the cells. swapCells gives it z-index 1 and re-sorts the content
     * layer so it stays above them.
     */
    public void CreateLarge() {
        this.spriteLarge = new ExtendedSprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionLarge(), Shared.buffer);
        this.spriteLarge.setPosition(220.0f, 5.0f);
        this.entityContentLayer.attachChild(this.spriteLarge);
    }

    public void CreateSmall() {
        ExtendedSprite spriteSmall = new ExtendedSprite(15.5f, 4.5f, Shared.graphicsManager.getTextureRegionSquare(), Shared.buffer);
        this.entityContentLayer.attachChild(spriteSmall);
    }

    /**
     * The black backdrop is attached before the reference picture so that it draws underneath it.
     * The catalog entry picked by imageId is the full, unsliced image shown beside the board.
     */
    public void createOriginalPicture() {
        Sprite spriteBlackBg = new Sprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionBlackBg(), Shared.buffer);
        this.entityContentLayer.attachChild(spriteBlackBg);
        ITextureRegion textureRegionOriginalPicture = Shared.graphicsManager.getTextureRegionsCatolog()[this.imageId];
        this.spriteOriginalPicture = new ExtendedSprite(20.0f, 9.0f, textureRegionOriginalPicture, Shared.buffer);
        this.entityContentLayer.attachChild(this.spriteOriginalPicture);
    }

    /**
     * Each button is both attached to the content layer and registered as a scene touch area;
     * without the registration it would draw but never receive taps. UnregisterTouchArea and
     * RegisterTouchArea toggle these same six controls, so a new control also has to be added to
     * both of them.
     */
    public void createButtons() {
        this.spriteBackButton = new ButtonSprite(26.0f, 390.0f, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer);
        this.spriteBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // Passing new UIMenu to the UI manager replaces this whole screen.
                Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
            }
        });
        Shared.scene.registerTouchArea(this.spriteBackButton);
        this.entityContentLayer.attachChild(this.spriteBackButton);
        this.spriteResetPuzzle = new ButtonSprite(110.0f, 390.0f, Shared.graphicsManager.getTextureRegionResetPuzzle(), Shared.buffer);
        this.spriteResetPuzzle.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // Reset reshuffles the existing cells in place. It does not rebuild them.
                UIGamePlaySecondMode.this.swapCells();
            }
        });
        Shared.scene.registerTouchArea(this.spriteResetPuzzle);
        this.entityContentLayer.attachChild(this.spriteResetPuzzle);
        this.spriteCamera = new ButtonSprite(110.0f, 300.0f, Shared.graphicsManager.getTextureRegionCamera(), Shared.buffer);
        this.spriteCamera.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // The camera and grid-view actions are posted to the Android UI thread because the
                // engine's touch callbacks do not run on that thread, and those actions work with
                // Android views.
                Shared.gameActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Shared.gameActivity.CameraImage();
                    }
                });
            }
        });
        this.entityContentLayer.attachChild(this.spriteCamera);
        Shared.scene.registerTouchArea(this.spriteCamera);
        this.spriteGallery = new ButtonSprite(110.0f, 210.0f, Shared.graphicsManager.getTextureRegionGallery(), Shared.buffer);
        this.spriteGallery.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                Shared.gameActivity.browseImage();
            }
        });
        this.entityContentLayer.attachChild(this.spriteGallery);
        Shared.scene.registerTouchArea(this.spriteGallery);
        this.spriteGridView = new ButtonSprite(26.0f, 210.0f, Shared.graphicsManager.getTextureRegionGridView(), Shared.buffer);
        this.spriteGridView.setOnClickListener(new ButtonSprite.OnClickListener() {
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
        this.entityContentLayer.attachChild(this.spriteGridView);
        Shared.scene.registerTouchArea(this.spriteGridView);
        // The settings toggle turns the number labels on the cells on or off. Its two tile frames
        // show the state: frame 0 when numbers are on, frame 1 when they are off.
        this.tiledSpriteSetting = new ExtendedTiledSprite(26.0f, 300.0f, Shared.graphicsManager.getTiledTextureRegionSetting(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The toggle only acts on the release of a touch. It still returns true for every
                // event, so the touch is consumed even on down and move.
                if (pSceneTouchEvent.isActionUp()) {
                    UIGamePlaySecondMode.this.tiledSpriteSetting.setCurrentTileIndex(0);
                    if (Config.isNumberOn()) {
                        UIGamePlaySecondMode.this.tiledSpriteSetting.setCurrentTileIndex(1);
                        Config.setNumberOn(false);
                        for (int i = 0; i < UIGamePlaySecondMode.this.pictureCells.length; i++) {
                            UIGamePlaySecondMode.this.pictureCells[i].HideText();
                        }
                    } else {
                        Config.setNumberOn(true);
                        UIGamePlaySecondMode.this.tiledSpriteSetting.setCurrentTileIndex(0);
                        for (int i = 0; i < UIGamePlaySecondMode.this.pictureCells.length; i++) {
                            // Each label shows the cell's array index, which is its correct tag,
                            // so a numbered board can be read against the solved order 0, 1, 2 and
                            // so on.
                            UIGamePlaySecondMode.this.pictureCells[i].ShowText("" + i);
                        }
                    }
                }
                return true;
            }
        };
        // The initial frame follows the stored setting, so the toggle matches the labels that
        // createPictureCells draws.
        if (Config.isNumberOn()) {
            this.tiledSpriteSetting.setCurrentTileIndex(0);
        } else {
            this.tiledSpriteSetting.setCurrentTileIndex(1);
        }
        this.entityContentLayer.attachChild(this.tiledSpriteSetting);
        Shared.scene.registerTouchArea(this.tiledSpriteSetting);
    }

    /**
     * Cells start in their solved slots with matching tags. They stay that way until swapCells
     * moves them. listOfPoint must exist before the loop uses it, which is why
     * createListOfPositions runs first.
     */
    public void createPictureCells() {
        this.pictureCells = null;
        String path = Const.ITEMS + this.imageId + Const.PNG;
        createListOfPositions();
        // The image asset for imageId is sliced into a column-by-row grid of tiles. Cell i later
        // selects tile i.
        ITiledTextureRegion tiledTextureRegion = GraphicsFactory.createTiledTextureRegionFromAsset(path, this.column, this.row);
        this.pictureCells = new PictureCellSecondMode[this.column * this.row];
        int cellNum = this.column * this.row;
        for (int i = 0; i < cellNum; i++) {
            final int j = i;
            // Each cell gets its own deepCopy of the tiled region. The size of one cell is the
            // picture size divided by the grid size.
            this.pictureCells[j] = new PictureCellSecondMode(0.0f, 0.0f, Const.PICTURE_WIDTH / this.column, Const.PICTURE_HEIGHT / this.row, tiledTextureRegion.deepCopy(), Shared.buffer) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Moves fire on touch-down. The tapped cell's current tag is compared with the
                    // blank's current tag. A difference of +1 means the blank is just to the
                    // right, -1 just to the left, +column just below, and -column just above.
                    if (pSceneTouchEvent.isActionDown()) {
                        int currentTag = UIGamePlaySecondMode.this.pictureCells[j].getCurrentTag();
                        int missCellIndex = UIGamePlaySecondMode.this.spriteCurrentMissCell.getCurrentTag();
                        // This tests whether the blank is to the right. The excluded tags are the
                        // last slots of rows one to four, which stops a move that would wrap from
                        // a row's end into the next row. Example on 3x3: a cell in slot 2 next to
                        // a blank in slot 3 gives a difference of 1, but slot 2 equals column-1,
                        // so the tap does nothing.
                        if (missCellIndex - currentTag == 1 && currentTag != UIGamePlaySecondMode.this.column - 1 && currentTag != (UIGamePlaySecondMode.this.column * 2) - 1 && currentTag != (UIGamePlaySecondMode.this.column * 3) - 1 && currentTag != (UIGamePlaySecondMode.this.column * 4) - 1) {
                            // All touch areas are dropped for the 0.5 s animation so that no
                            // second tap can start a move while the sprites are moving. They are
                            // restored in the tapped cell's finish listener.
                            UIGamePlaySecondMode.this.UnregisterTouchArea();
                            final float missCellX = UIGamePlaySecondMode.this.spriteCurrentMissCell.getX();
                            final float missCellY = UIGamePlaySecondMode.this.spriteCurrentMissCell.getY();
                            int missCellTag = UIGamePlaySecondMode.this.spriteCurrentMissCell.getCurrentTag();
                            final float currentX = UIGamePlaySecondMode.this.pictureCells[j].getX();
                            final float currentY = UIGamePlaySecondMode.this.pictureCells[j].getY();
                            int current_tag = UIGamePlaySecondMode.this.pictureCells[j].getCurrentTag();
                            // The blank and the tapped cell slide to each other's positions over
                            // the same 0.5 s. The positions are set again on finish so each sprite
                            // lands exactly on the target point.
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.registerEntityModifier(new MoveModifier(0.5f, missCellX, currentX, missCellY, currentY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    MediaManager.playSound(MediaManager.turnSound);
                                    UIGamePlaySecondMode.this.spriteCurrentMissCell.setPosition(currentX, currentY);
                                }
                            }));
                            UIGamePlaySecondMode.this.pictureCells[j].registerEntityModifier(new MoveModifier(0.5f, currentX, missCellX, currentY, missCellY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    UIGamePlaySecondMode.this.pictureCells[j].setPosition(missCellX, missCellY);
                                    UIGamePlaySecondMode.this.RegisterTouchArea();
                                    // Only this listener checks for the win, so the check runs
                                    // once per move, after touch areas are back and the tags have
                                    // already been swapped.
                                    boolean finish = UIGamePlaySecondMode.this.checkFinish();
                                    if (finish) {
                                        UIGamePlaySecondMode.this.Effect();
                                    }
                                }
                            }));
                            // The tags are swapped at once, before the animation ends. The board's
                            // logical state is therefore current as soon as the tap is handled.
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.setCurrentTag(current_tag);
                            UIGamePlaySecondMode.this.pictureCells[j].setCurrentTag(missCellTag);
                        } else if (missCellIndex - currentTag == -1 && currentTag != UIGamePlaySecondMode.this.column && currentTag != UIGamePlaySecondMode.this.column * 2 && currentTag != UIGamePlaySecondMode.this.column * 3 && currentTag != UIGamePlaySecondMode.this.column * 4) {
                            UIGamePlaySecondMode.this.UnregisterTouchArea();
                            final float missCellX = UIGamePlaySecondMode.this.spriteCurrentMissCell.getX();
                            final float missCellY = UIGamePlaySecondMode.this.spriteCurrentMissCell.getY();
                            int missCellTag = UIGamePlaySecondMode.this.spriteCurrentMissCell.getCurrentTag();
                            final float currentX = UIGamePlaySecondMode.this.pictureCells[j].getX();
                            final float currentY = UIGamePlaySecondMode.this.pictureCells[j].getY();
                            int current_tag = UIGamePlaySecondMode.this.pictureCells[j].getCurrentTag();
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.registerEntityModifier(new MoveModifier(0.5f, missCellX, currentX, missCellY, currentY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    MediaManager.playSound(MediaManager.turnSound);
                                    UIGamePlaySecondMode.this.spriteCurrentMissCell.setPosition(currentX, currentY);
                                }
                            }));
                            UIGamePlaySecondMode.this.pictureCells[j].registerEntityModifier(new MoveModifier(0.5f, currentX, missCellX, currentY, missCellY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    UIGamePlaySecondMode.this.pictureCells[j].setPosition(missCellX, missCellY);
                                    UIGamePlaySecondMode.this.RegisterTouchArea();
                                    boolean finish = UIGamePlaySecondMode.this.checkFinish();
                                    if (finish) {
                                        UIGamePlaySecondMode.this.Effect();
                                    }
                                }
                            }));
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.setCurrentTag(current_tag);
                            UIGamePlaySecondMode.this.pictureCells[j].setCurrentTag(missCellTag);
                        } else if (missCellIndex - currentTag == UIGamePlaySecondMode.this.column) {
                            UIGamePlaySecondMode.this.UnregisterTouchArea();
                            final float missCellX = UIGamePlaySecondMode.this.spriteCurrentMissCell.getX();
                            final float missCellY = UIGamePlaySecondMode.this.spriteCurrentMissCell.getY();
                            int missCellTag = UIGamePlaySecondMode.this.spriteCurrentMissCell.getCurrentTag();
                            final float currentX = UIGamePlaySecondMode.this.pictureCells[j].getX();
                            final float currentY = UIGamePlaySecondMode.this.pictureCells[j].getY();
                            int current_tag = UIGamePlaySecondMode.this.pictureCells[j].getCurrentTag();
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.registerEntityModifier(new MoveModifier(0.5f, missCellX, currentX, missCellY, currentY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    MediaManager.playSound(MediaManager.turnSound);
                                    UIGamePlaySecondMode.this.spriteCurrentMissCell.setPosition(currentX, currentY);
                                }
                            }));
                            UIGamePlaySecondMode.this.pictureCells[j].registerEntityModifier(new MoveModifier(0.5f, currentX, missCellX, currentY, missCellY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    UIGamePlaySecondMode.this.pictureCells[j].setPosition(missCellX, missCellY);
                                    UIGamePlaySecondMode.this.RegisterTouchArea();
                                    boolean finish = UIGamePlaySecondMode.this.checkFinish();
                                    if (finish) {
                                        UIGamePlaySecondMode.this.Effect();
                                    }
                                }
                            }));
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.setCurrentTag(current_tag);
                            UIGamePlaySecondMode.this.pictureCells[j].setCurrentTag(missCellTag);
                        } else if (missCellIndex - currentTag == (-UIGamePlaySecondMode.this.column)) {
                            UIGamePlaySecondMode.this.UnregisterTouchArea();
                            final float missCellX = UIGamePlaySecondMode.this.spriteCurrentMissCell.getX();
                            final float missCellY = UIGamePlaySecondMode.this.spriteCurrentMissCell.getY();
                            int missCellTag = UIGamePlaySecondMode.this.spriteCurrentMissCell.getCurrentTag();
                            final float currentX = UIGamePlaySecondMode.this.pictureCells[j].getX();
                            final float currentY = UIGamePlaySecondMode.this.pictureCells[j].getY();
                            int current_tag = UIGamePlaySecondMode.this.pictureCells[j].getCurrentTag();
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.registerEntityModifier(new MoveModifier(0.5f, missCellX, currentX, missCellY, currentY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    MediaManager.playSound(MediaManager.turnSound);
                                    UIGamePlaySecondMode.this.spriteCurrentMissCell.setPosition(currentX, currentY);
                                }
                            }));
                            UIGamePlaySecondMode.this.pictureCells[j].registerEntityModifier(new MoveModifier(0.5f, currentX, missCellX, currentY, missCellY, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    UIGamePlaySecondMode.this.pictureCells[j].setPosition(missCellX, missCellY);
                                    UIGamePlaySecondMode.this.RegisterTouchArea();
                                    boolean finish = UIGamePlaySecondMode.this.checkFinish();
                                    if (finish) {
                                        UIGamePlaySecondMode.this.Effect();
                                    }
                                }
                            }));
                            UIGamePlaySecondMode.this.spriteCurrentMissCell.setCurrentTag(current_tag);
                            UIGamePlaySecondMode.this.pictureCells[j].setCurrentTag(missCellTag);
                        }
                    }
                    // Returning true consumes every touch on a cell, even when no move was made.
                    return true;
                }
            };
            // At creation, slot i holds cell i, so both tags are i and the tile index is i.
            this.pictureCells[i].setCurrentPos(this.listOfPoint[i].x, this.listOfPoint[i].y);
            this.pictureCells[i].setCorrectTag(i);
            this.pictureCells[i].setCurrentTag(i);
            this.pictureCells[i].setCurrentTileIndex(i);
            if (Config.isNumberOn()) {
                this.pictureCells[i].setText("" + i);
            }
            Shared.scene.registerTouchArea(this.pictureCells[i]);
            // Only the cell whose index equals currentMissCellIndex (the last one at construction)
            // becomes the hidden blank. Effect makes it visible again when the puzzle is solved.
            if (i == this.currentMissCellIndex) {
                this.spriteCurrentMissCell = this.pictureCells[i];
                this.spriteCurrentMissCell.setVisible(false);
            }
            this.entityContentLayer.attachChild(this.pictureCells[i]);
        }
    }

    /**
     * Slots are laid out row-major with an x offset of 224.25 and a y offset of 9.25. Example: on
     * a 3x3 grid, slot 4 is column 1, row 1, so its point is (cellWidth + 224.25, 9.25 +
     * cellHeight).
     */
    public void createListOfPositions() {
        float START_POS_Y = 9.25f;
        float MARGIN = 224.25f;
        int numberOfPoint = this.column * this.row;
        this.listOfPoint = new PointF[numberOfPoint];
        float cellWidth = Const.PICTURE_WIDTH / this.column;
        float cellHeight = Const.PICTURE_HEIGHT / this.row;
        for (int i = 0; i < numberOfPoint; i++) {
            float posX = (i % this.column) * cellWidth;
            // The integer division i / column gives the row number. i % column on the line above
            // gives the column.
            float posY = START_POS_Y + ((i / this.column) * cellHeight);
            this.listOfPoint[i] = new PointF(posX + MARGIN, posY);
        }
    }

    /**
     * Shuffling starts from the solved order every time, so reset and the first deal behave the
     * same way. After the shuffle, slot i receives the cell cellIndexList[i], and that cell's
     * current tag becomes i.
     */
    public void swapCells() {
        createCellIndex();
        swapCellIndexes();
        this.spriteLarge.setZIndex(1);
        this.entityContentLayer.sortChildren();
        for (int i = 0; i < this.pictureCells.length; i++) {
            this.pictureCells[this.cellIndexList[i]].setCurrentPos(this.listOfPoint[i].x, this.listOfPoint[i].y);
            this.pictureCells[this.cellIndexList[i]].setCurrentTag(i);
        }
    }

    public void createCellIndex() {
        this.cellIndexList = new int[this.column * this.row];
        for (int i = 0; i < this.column * this.row; i++) {
            this.cellIndexList[i] = i;
        }
    }

    /**
     * The board is shuffled by walking the blank through random legal moves from the solved state.
     * Any order it produces can therefore be solved by tap moves. There are column*row*4 attempts,
     * for example 36 on a 3x3 grid. Draws that hit an edge marker (-1) are skipped, so fewer real
     * moves happen.
     */
    public void swapCellIndexes() {
        int swapStepNum = (this.row * this.column) * 4;
        // The blank is reset to the last slot, matching the identity list that createCellIndex has
        // just built.
        this.currentMissCellIndex = (this.row * this.column) - 1;
        for (int i = 0; i < swapStepNum; i++) {
            int[] validIndex = getValidSwapCellIndexes(this.currentMissCellIndex);
            int randomValid = Const.RANDOM.nextInt(4);
            if (validIndex[randomValid] != -1) {
                // The neighbour's cell moves into the blank's old slot, and the blank marker
                // column*row-1 moves into the neighbour's slot. The blank then follows, to the
                // neighbour's position.
                this.cellIndexList[this.currentMissCellIndex] = this.cellIndexList[validIndex[randomValid]];
                this.cellIndexList[validIndex[randomValid]] = (this.row * this.column) - 1;
                this.currentMissCellIndex = validIndex[randomValid];
            }
        }
    }

    /**
     * The result holds the blank's neighbours in a fixed order: up, right, down, left. A direction
     * off the board stays -1. Example on 3x3: slot 4 gives {1, 5, 7, 3}, and corner slot 8 gives
     * {5, -1, -1, 7}.
     */
    public int[] getValidSwapCellIndexes(int missedCellIndex) {
        int[] validIndex = {-1, -1, -1, -1};
        int missedCellColumn = missedCellIndex % this.column;
        int missedCellRow = missedCellIndex / this.column;
        if (missedCellRow > 0) {
            validIndex[0] = missedCellIndex - this.column;
        }
        if (missedCellColumn < this.column - 1) {
            validIndex[1] = missedCellIndex + 1;
        }
        if (missedCellRow < this.row - 1) {
            validIndex[2] = this.column + missedCellIndex;
        }
        if (missedCellColumn > 0) {
            validIndex[3] = missedCellIndex - 1;
        }
        return validIndex;
    }

    /**
     * The puzzle is solved when every cell's current slot equals its correct one. The loop stops
     * at the first mismatch and returns false. If it passes the end of the array, the result stays
     * true.
     */
    public boolean checkFinish() {
        boolean finish = true;
        int i = 0;
        while (true) {
            if (i < this.pictureCells.length) {
                if (this.pictureCells[i].getCurrentTag() == this.pictureCells[i].getCorrectTag()) {
                    i++;
                    finish = true;
                } else {
                    finish = false;
                    break;
                }
            } else {
                break;
            }
        }
        return finish;
    }

    /**
     * The overlay is a half-transparent rectangle the size of the camera view. It holds the
     * dialog, and the dialog holds the text and two buttons, so the whole set lives on the effect
     * layer above the board.
     */
    public void EffectImage() {
        this.rectangle = new Rectangle(0.0f, 0.0f, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, Shared.buffer);
        this.rectangle.setAlpha(0.5f);
        this.spriteTextLevelComplete = new ExtendedSprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionTextLevelPuzzle(), Shared.buffer);
        // The replay button uses two frames: frame 1 while pressed, frame 0 on release. On release
        // it returns to the menu.
        this.spriteReplyLevelPuzzle = new ExtendedTiledSprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    UIGamePlaySecondMode.this.spriteReplyLevelPuzzle.setCurrentTileIndex(1);
                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    UIGamePlaySecondMode.this.spriteReplyLevelPuzzle.setCurrentTileIndex(0);
                    Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
                }
                return true;
            }
        };
        this.spriteDialogLevelPuzzle = new ExtendedSprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionDialogLevelPuzzle(), Shared.buffer);
        // The next button uses the same press frames. On release it moves to the catalog screen
        // through NextLevel.
        this.spriteNextLevelPuzzle = new ExtendedTiledSprite(0.0f, 0.0f, Shared.graphicsManager.getTextureRegionNextLevelPuzzle(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    UIGamePlaySecondMode.this.spriteNextLevelPuzzle.setCurrentTileIndex(1);
                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    UIGamePlaySecondMode.this.spriteNextLevelPuzzle.setCurrentTileIndex(0);
                    UIGamePlaySecondMode.this.NextLevel();
                    Shared.gameActivity.showAdmob();
                }
                return true;
            }
        };
        // The dialog is centred horizontally on x = 360 and starts just above the top edge, at y =
        // -height.
        this.spriteDialogLevelPuzzle.setPosition(360.0f - (this.spriteDialogLevelPuzzle.getWidth() / 2.0f), -this.spriteDialogLevelPuzzle.getHeight());
        // The positions are relative to the dialog, since both buttons are its children. The reply
        // button ends 0.2 button widths left of the dialog's centre, and the next button starts
        // 0.2 widths right of it.
        this.spriteNextLevelPuzzle.setPosition((this.spriteDialogLevelPuzzle.getWidth() / 2.0f) + (this.spriteReplyLevelPuzzle.getWidth() * 0.2f), 150.0f);
        this.spriteReplyLevelPuzzle.setPosition((this.spriteDialogLevelPuzzle.getWidth() / 2.0f) - (this.spriteReplyLevelPuzzle.getWidth() * 1.2f), 150.0f);
        this.spriteTextLevelComplete.setPosition(10.0f, 80.0f);
        // Over 1 s with a back-out ease, the dialog drops to y = 240 - height/2, which centres it
        // vertically on 240.
        this.spriteDialogLevelPuzzle.registerEntityModifier(new MoveYModifier(1.0f, (-this.spriteDialogLevelPuzzle.getHeight()) - (this.spriteNextLevelPuzzle.getHeight() / 2.0f), 240.0f - (this.spriteDialogLevelPuzzle.getHeight() / 2.0f), new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // The text and both buttons grow from scale 0 to 1 in one second. This only starts
                // once the dialog has landed.
                UIGamePlaySecondMode.this.spriteTextLevelComplete.registerEntityModifier(new ScaleModifier(1.0f, 0.0f, 1.0f));
                UIGamePlaySecondMode.this.spriteNextLevelPuzzle.registerEntityModifier(new ScaleModifier(1.0f, 0.0f, 1.0f));
                UIGamePlaySecondMode.this.spriteReplyLevelPuzzle.registerEntityModifier(new ScaleModifier(1.0f, 0.0f, 1.0f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier2, IEntity pItem2) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier2, IEntity pItem2) {
                        // The buttons become touchable only when the reply button's scale-up ends,
                        // so they cannot be tapped while they are still growing.
                        Shared.scene.registerTouchArea(UIGamePlaySecondMode.this.spriteNextLevelPuzzle);
                        Shared.scene.registerTouchArea(UIGamePlaySecondMode.this.spriteReplyLevelPuzzle);
                    }
                }));
            }
        }, EaseBackOut.getInstance()));
        this.spriteDialogLevelPuzzle.attachChild(this.spriteTextLevelComplete);
        this.spriteDialogLevelPuzzle.attachChild(this.spriteNextLevelPuzzle);
        this.spriteDialogLevelPuzzle.attachChild(this.spriteReplyLevelPuzzle);
        this.rectangle.attachChild(this.spriteDialogLevelPuzzle);
        this.entityEffectLayer.attachChild(this.rectangle);
    }

    /**
     * Switches to the catalog screen. The runnable passed along opens the menu through the UI
     * manager.
     */
    public void NextLevel() {
        Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
            @Override
            public void run() {
                Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
            }
        });
    }

    /**
     * Touch is removed first, so the solved board cannot be changed during the celebration.
     * Showing the blank cell completes the picture.
     */
    public void Effect() {
        UnregisterTouchArea();
        this.pictureCells[this.pictureCells.length - 1].setVisible(true);
        MediaManager.playSound(MediaManager.congratulationSound);
        this.textureEffect = GraphicsFactory.createTextureRegionFromAsset(Const.EFFECT_PUZZLE);
        // The emitter is a camera-sized rectangle centred on (360, 240). It spawns 100 to 200
        // particles per second, with no more than 50 alive at once.
        RectangleParticleEmitter rectangleParticleEmitter = new RectangleParticleEmitter(360.0f, 240.0f, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(rectangleParticleEmitter, 100.0f, 200.0f, 50, this.textureEffect, Shared.buffer);
        // Each particle lasts 1 s. It starts with a random velocity of up to ±30 on each axis plus
        // a downward acceleration of 9.8, and gets a random rotation, tint, alpha and scale within
        // the given ranges.
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<>(1.0f));
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<>(0.0f, 9.8f));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<>(-30.0f, 30.0f, -30.0f, 30.0f));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<>(0.0f, 360.0f));
        particleSystem.addParticleInitializer(new ColorParticleInitializer<>(0.5f, 1.0f, 0.5f, 1.0f, 0.5f, 1.0f));
        particleSystem.addParticleInitializer(new AlphaParticleInitializer<>(0.5f, 1.0f));
        particleSystem.addParticleInitializer(new ScaleParticleInitializer<>(0.5f, 1.0f));
        // Spawning stops after 1 s.
        particleSystem.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                particleSystem.setParticlesSpawnEnabled(false);
            }
        }));
        // 2.5 s leaves room for the last particles: they are spawned by the 1 s mark and expire 1
        // s later, around 2 s.
        particleSystem.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                UIGamePlaySecondMode.this.EffectImage();
                // The stars are gone by now: the system leaves the scene and its texture is
                // released, so they don't pile up win after win.
                Shared.gameActivity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        particleSystem.detachSelf();
                        UIGamePlaySecondMode.this.textureEffect.getTexture().unload();
                    }
                });
            }
        }));
        Shared.scene.attachChild(particleSystem);
    }

    /**
     * Drops taps on all six side controls and every cell. RegisterTouchArea restores the same set,
     * so the two methods must list the same controls.
     */
    public void UnregisterTouchArea() {
        Shared.scene.unregisterTouchArea(this.spriteBackButton);
        Shared.scene.unregisterTouchArea(this.spriteResetPuzzle);
        Shared.scene.unregisterTouchArea(this.tiledSpriteSetting);
        Shared.scene.unregisterTouchArea(this.spriteCamera);
        Shared.scene.unregisterTouchArea(this.spriteGallery);
        Shared.scene.unregisterTouchArea(this.spriteGridView);
        for (int i = 0; i < this.pictureCells.length; i++) {
            Shared.scene.unregisterTouchArea(this.pictureCells[i]);
        }
    }

    /**
     * Restores touch on the same controls that UnregisterTouchArea removes. Each move's finish
     * listener calls it after the 0.5 s slide.
     */
    public void RegisterTouchArea() {
        Shared.scene.registerTouchArea(this.spriteBackButton);
        Shared.scene.registerTouchArea(this.spriteResetPuzzle);
        Shared.scene.registerTouchArea(this.tiledSpriteSetting);
        Shared.scene.registerTouchArea(this.spriteCamera);
        Shared.scene.registerTouchArea(this.spriteGallery);
        Shared.scene.registerTouchArea(this.spriteGridView);
        for (int i = 0; i < this.pictureCells.length; i++) {
            Shared.scene.registerTouchArea(this.pictureCells[i]);
        }
    }
}
