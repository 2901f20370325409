/*
 * Builds and runs a sliding-picture puzzle screen: the chosen image is cut into a square grid of
 * tiles, the tiles are scrambled, and the player restores them. onInitialize attaches three layers
 * in draw order (background, content, effect), then builds the reference picture, buttons, frames
 * and cells, and finally scrambles; swapCells must follow createPictureCells because it reads the
 * cell array. Cell entities read swappedCell and call getSwappedCell and checkFinish. On a win,
 * Effect locks input, runs a short particle burst, then EffectImage slides in a dialog whose
 * buttons lead to the menu or the catalog. Most fields are static, so the static methods always
 * act on the entities of the most recently initialized screen.
 */
package com.obtaro.ui;

import android.graphics.PointF;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.extendedcomponents.PictureCellFirstMode;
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

public class UIGamePlayFirstMode implements IUi {

    /**
     * Index into the catalog texture regions and part of the asset path the grid tiles are cut
     * from.
     */
    private int imageId;
    private int row;
    private int column;
    private Entity entityBackgroundLayer;
    /**
     * Holds the picture, buttons and cells; SetIndex re-sorts it so zIndex controls which of them
     * draws on top.
     */
    private static Entity entityContentLayer;
    /**
     * Attached last in onInitialize, so the win overlay added here draws above the whole puzzle.
     */
    private static Entity entityEffectLayer;
    private static ExtendedSprite spriteLarge;
    private ExtendedSprite spriteOriginalPicture;
    /**
     * Cell under the point where a drag was released, set by getSwappedCell; it is not cleared
     * when no cell matches, so it keeps its previous value.
     */
    public static PictureCellFirstMode swappedCell;
    /**
     * Home top-left corner of every grid slot, in row-major order, filled by
     * createListOfPositions.
     */
    private PointF[] listOfPoint;

    /**
     * Cell i always carries tile i and correct tag i; only its position and current tag change
     * while the player plays.
     */
    private static PictureCellFirstMode[] pictureCells;


    private static ButtonSprite spriteCamera;
    private static ButtonSprite spriteGallery;
    private static ButtonSprite spriteGridView;
    private static ButtonSprite spriteBackButton;
    private static ButtonSprite spriteResetPuzzle;
    private static ExtendedTiledSprite tiledSpriteSetting;

    private static ITextureRegion textureEffect;
    private static Rectangle rectangle;
    private static ExtendedSprite spriteTextLevelComplete;
    private static ExtendedTiledSprite spriteReplyLevelPuzzle;
    private static ExtendedSprite spriteDialogLevelPuzzle;
    private static ExtendedTiledSprite spriteNextLevelPuzzle;

    /**
     * Rows and columns always take the same value, so the grid is always square; any difficulty
     * other than easy or normal falls through to the difficult size.
     */
    public UIGamePlayFirstMode(int pDifficulty, int pImageId) {
        imageId = pImageId;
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
        // init layers
        entityBackgroundLayer = new Entity();
        pMasterEntity.attachChild(entityBackgroundLayer);

        entityContentLayer = new Entity();
        pMasterEntity.attachChild(entityContentLayer);

        entityEffectLayer = new Entity();
        pMasterEntity.attachChild(entityEffectLayer);

        createOriginalPicture();
        createButtons();
        CreateSmall();
        CreateLarge();
        createPictureCells();
        swapCells();
    }

    /**
     * Draws the square texture 4.5 units left of and above the reference picture at (20, 9),
     * framing it.
     */
    public void CreateSmall() {
        ExtendedSprite spriteSmall = new ExtendedSprite(15.5f, 4.5f,
                Shared.graphicsManager.getTextureRegionSquare(), Shared.buffer);
        entityContentLayer.attachChild(spriteSmall);
    }

    /**
     * Sits 4.25 units left of and above the first grid slot at (224.25, 9.25); zIndex 1 puts it
     * above the cells, which keep zIndex 0, once SetIndex sorts the layer.
     */
    public void CreateLarge() {
        spriteLarge = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionLarge(), Shared.buffer);
        spriteLarge.setPosition(220, 5);
        spriteLarge.setZIndex(1);
        entityContentLayer.attachChild(spriteLarge);
    }

    /**
     * The black background is attached before everything else on the content layer, so it draws
     * behind the other content.
     */
    public void createOriginalPicture() {
        Sprite blackBg = new Sprite(0, 0, Shared.graphicsManager.getTextureRegionBlackBg(), Shared.buffer);
        entityContentLayer.attachChild(blackBg);

        ITextureRegion textureRegionOriginalPicture = Shared.graphicsManager.getTextureRegionsCatolog()[imageId];
        spriteOriginalPicture = new ExtendedSprite(20, 9, textureRegionOriginalPicture, Shared.buffer);
        entityContentLayer.attachChild(spriteOriginalPicture);
    }

    /**
     * Each button is both attached for drawing and registered as a touch area; UnregisterTouchArea
     * and RegisterTouchArea must list the same six buttons.
     */
    public void createButtons() {

        spriteBackButton = new ButtonSprite(26, 390, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer);
        spriteBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // Leaving the screen goes back to the menu on the shared middle layer; no
                // completion callback is passed.
                Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
            }
        });
        Shared.scene.registerTouchArea(spriteBackButton);
        entityContentLayer.attachChild(spriteBackButton);

        spriteResetPuzzle = new ButtonSprite(110, 390, Shared.graphicsManager.getTextureRegionResetPuzzle(), Shared.buffer);
        spriteResetPuzzle.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // Re-scrambles the current cells in place; positions and current tags move, tiles
                // are not rebuilt.
                UIGamePlayFirstMode.this.swapCells();
            }
        });
        Shared.scene.registerTouchArea(spriteResetPuzzle);
        entityContentLayer.attachChild(spriteResetPuzzle);

        spriteCamera = new ButtonSprite(110, 300, Shared.graphicsManager.getTextureRegionCamera(), Shared.buffer);
        spriteCamera.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MediaManager.playSound(MediaManager.touchSound);
                // The camera request is handed to Android's UI thread instead of running inside
                // the engine touch callback.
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
                // Unlike the camera and grid buttons, this calls the activity directly without
                // posting to the UI thread.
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

        // A tiled sprite rather than a button: tile 0 means numbers are shown, tile 1 means they
        // are hidden.
        tiledSpriteSetting = new ExtendedTiledSprite(26, 300, Shared.graphicsManager.getTiledTextureRegionSetting(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Only the release toggles the setting; every other touch action is consumed by
                // returning true without doing anything.
                if (pSceneTouchEvent.isActionUp()) {
                    tiledSpriteSetting.setCurrentTileIndex(0);
                    if (Config.isNumberOn()) {
                        tiledSpriteSetting.setCurrentTileIndex(1);
                        Config.setNumberOn(false);
                        // Hides the label on every cell, so the grid matches the flag just
                        // cleared.
                        for (int i = 0; i < pictureCells.length; i++) {
                            pictureCells[i].HideText();
                        }
                    } else {
                        Config.setNumberOn(true);
                        tiledSpriteSetting.setCurrentTileIndex(0);
                        for (int i = 0; i < pictureCells.length; i++) {
                            // Each label is the array index, which equals the cell's correct tag,
                            // so the numbers show where each tile belongs and not where it sits
                            // now.
                            pictureCells[i].ShowText(i + "");
                        }
                    }
                }
                return true;
            }
        };

        // Sets the starting tile from the saved flag, so the icon agrees with the labels that
        // createPictureCells adds.
        if (Config.isNumberOn()) {
            tiledSpriteSetting.setCurrentTileIndex(0);
        } else {
            tiledSpriteSetting.setCurrentTileIndex(1);
        }
        entityContentLayer.attachChild(tiledSpriteSetting);
        Shared.scene.registerTouchArea(tiledSpriteSetting);

    }

    /**
     * Cuts the image into column × row tiles and creates one cell per tile, placing each cell on
     * its home slot in solved order.
     */
    public void createPictureCells() {
        pictureCells = null;
        String path = Const.ITEMS + imageId + Const.PNG;
        // Must run before the loop, because each cell reads its slot from listOfPoint.
        createListOfPositions();
        // The asset path is ITEMS + imageId + PNG, and the region is split into as many columns
        // and rows as the grid has.
        ITiledTextureRegion tiledTextureRegion = GraphicsFactory.createTiledTextureRegionFromAsset(path, this.column, this.row);
        pictureCells = new PictureCellFirstMode[this.column * this.row];
        for (int i = 0; i < this.column * this.row; i++) {
            pictureCells[i] = new PictureCellFirstMode(0, 0,
                    Const.PICTURE_WIDTH / this.column,
                    Const.PICTURE_HEIGHT / this.row, tiledTextureRegion.deepCopy(), Shared.buffer);
            pictureCells[i].setCurrentPos(listOfPoint[i].x, listOfPoint[i].y);
            // Correct and current tag both start at i, so the grid counts as solved until
            // swapCells runs.
            pictureCells[i].setCorrectTag(i);
            pictureCells[i].setCurrentTag(i);
            if (Config.isNumberOn()) {
                pictureCells[i].setText(i + "");
            }
            pictureCells[i].setCurrentTileIndex(i);
            Shared.scene.registerTouchArea(pictureCells[i]);
            entityContentLayer.attachChild(pictureCells[i]);
        }
    }

    /**
     * Maps slot index to position in row-major order: x uses i % column and y uses i / column.
     * With 3 columns, slot 5 lands at x = 2 × cellWidth + 224.25 and y = 1 × cellHeight + 9.25.
     */
    public void createListOfPositions() {
        // 224.25 is the grid's left edge and 9.25 its top edge; both are kept as local values.
        float START_POS_Y = 9.25f;
        float MARGIN = 224.25f;

        int numberOfPoint = this.column * this.row;
        this.listOfPoint = new PointF[numberOfPoint];
        float cellWidth = Const.PICTURE_WIDTH / this.column;
        float cellHeight = Const.PICTURE_HEIGHT / this.row;
        for (int i = 0; i < numberOfPoint; i++) {
            float posX = i % this.column * cellWidth + MARGIN;
            float posY = i / this.column * cellHeight + START_POS_Y;
            this.listOfPoint[i] = new PointF(posX, posY);
        }
    }

    /**
     * Performs column × row random pair swaps. Each swap exchanges both the positions and the
     * current tags, so a cell's current tag always names the slot it occupies. A pair with the
     * same index twice leaves that cell unchanged.
     */
    public void swapCells() {
        // Sorts the layer first, so the large sprite with zIndex 1 draws above the cells before
        // they move.
        SetIndex();
        int cellsNum = this.column * this.row;
        for (int i = 0; i < cellsNum; i++) {
            int firstCellIndex = Const.RANDOM.nextInt(cellsNum);
            int secondCellIndex = Const.RANDOM.nextInt(cellsNum);

            // All four coordinates are read before either cell moves, so the second setCurrentPos
            // does not read a value the first one already changed.
            float tempFirstPosX = pictureCells[firstCellIndex].getX();
            float tempFirstPosY = pictureCells[firstCellIndex].getY();
            float tempSecondPosX = pictureCells[secondCellIndex].getX();
            float tempSecondPosY = pictureCells[secondCellIndex].getY();

            pictureCells[secondCellIndex].setCurrentPos(tempFirstPosX, tempFirstPosY);
            pictureCells[firstCellIndex].setCurrentPos(tempSecondPosX, tempSecondPosY);

            int tempFirstTag = pictureCells[firstCellIndex].getCurrentTag();
            int tempSecondTag = pictureCells[secondCellIndex].getCurrentTag();

            pictureCells[firstCellIndex].setCurrentTag(tempSecondTag);
            pictureCells[secondCellIndex].setCurrentTag(tempFirstTag);
        }
    }

    /**
     * Hit-tests the release point against each cell's bounds, edges included, and skips index tag,
     * which is the dragged cell's own index. The first hit in array order wins, which matters only
     * when the point lies on a shared edge.
     */
    public static void getSwappedCell(float pXUp, float pYUp, int tag) {
        for (int i = 0; i < pictureCells.length; i++) {
            if (tag != i && pXUp >= pictureCells[i].getX()
                    && pXUp <= pictureCells[i].getX() + pictureCells[i].getWidth()
                    && pYUp >= pictureCells[i].getY()
                    && pYUp <= pictureCells[i].getY() + pictureCells[i].getHeight()) {
                swappedCell = pictureCells[i];
                break;
            }
        }
    }

    /**
     * The puzzle is solved when every cell's current tag (the slot it occupies) equals its correct
     * tag (its own index). The first mismatch returns false.
     */
    public static boolean checkFinish() {
        for (int i = 0; i < pictureCells.length; i++) {
            if (pictureCells[i].getCurrentTag() != pictureCells[i].getCorrectTag()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the win dialog from scratch on each call: a half-transparent full-screen rectangle on
     * the effect layer, holding a dialog that carries a title, a replay button and a next button.
     */
    public static void EffectImage(){
        rectangle = new Rectangle(0, 0, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, Shared.buffer);
        rectangle.setAlpha(0.5f);

        spriteTextLevelComplete = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionTextLevelPuzzle(), Shared.buffer);

        // Uses the back-button texture as a tiled sprite: tile 1 while pressed, tile 0 after
        // release, and the release returns to the menu.
        spriteReplyLevelPuzzle = new ExtendedTiledSprite(0, 0, Shared.graphicsManager.getTextureRegionBackButton(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    spriteReplyLevelPuzzle.setCurrentTileIndex(1);
                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    spriteReplyLevelPuzzle.setCurrentTileIndex(0);
                    Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
                }
                return true;
            }
        };

        spriteDialogLevelPuzzle = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionDialogLevelPuzzle(), Shared.buffer);

         // Shows tile 1 while pressed; the release moves on through NextLevel and then asks the
         // activity to show an ad.
         spriteNextLevelPuzzle = new ExtendedTiledSprite(0, 0, Shared.graphicsManager.getTextureRegionNextLevelPuzzle(), Shared.buffer) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    spriteNextLevelPuzzle.setCurrentTileIndex(1);
                } else if (pSceneTouchEvent.isActionUp()) {
                    MediaManager.playSound(MediaManager.touchSound);
                    spriteNextLevelPuzzle.setCurrentTileIndex(0);
                    NextLevel();
                    Shared.gameActivity.showAdmob();
                }
                return true;
            }
        };

        // The dialog is centred horizontally on x = 360 and starts just above the screen, since
        // its y is minus its own height.
        spriteDialogLevelPuzzle.setPosition(360.0f - spriteDialogLevelPuzzle.getWidth() / 2, -spriteDialogLevelPuzzle.getHeight());
        // Both buttons sit at y = 150 inside the dialog, on either side of its centre line, each
        // 0.2 × the replay button's width away from it. The next button starts just right of the
        // centre, and the replay button ends just left of it.
        spriteNextLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 + spriteReplyLevelPuzzle.getWidth() * 0.2f, 150);
        spriteReplyLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 - spriteReplyLevelPuzzle.getWidth() * 1.2f, 150);
        spriteTextLevelComplete.setPosition(10, 80);

        // Slides the dialog down over one second with a back-out ease and stops with it centred
        // around y = 240. For a dialog 200 high, it ends at y = 40.
        spriteDialogLevelPuzzle.registerEntityModifier(new MoveYModifier(1.0f, -spriteDialogLevelPuzzle.getHeight() - spriteNextLevelPuzzle.getHeight() / 2, 240.0f - spriteDialogLevelPuzzle.getHeight() / 2, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // After the slide, the title and both buttons grow from scale 0 to 1 over one
                // second.
                spriteTextLevelComplete.registerEntityModifier(new ScaleModifier(1.0f, 0.0f, 1));
                spriteNextLevelPuzzle.registerEntityModifier(new ScaleModifier(1.0f,0.0f,1));
                spriteReplyLevelPuzzle.registerEntityModifier(new ScaleModifier(1.0f, 0.0f, 1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        // The buttons become touchable only when the replay scale-in finishes, so
                        // they cannot be pressed during either animation.
                        Shared.scene.registerTouchArea(spriteNextLevelPuzzle);
                        Shared.scene.registerTouchArea(spriteReplyLevelPuzzle);
                    }
                }));
            }
        }, EaseBackOut.getInstance()));

        spriteDialogLevelPuzzle.attachChild(spriteTextLevelComplete);
        spriteDialogLevelPuzzle.attachChild(spriteNextLevelPuzzle);
        spriteDialogLevelPuzzle.attachChild(spriteReplyLevelPuzzle);
        // The dialog is a child of the dim rectangle, so detaching the rectangle removes the whole
        // overlay.
        rectangle.attachChild(spriteDialogLevelPuzzle);

        entityEffectLayer.attachChild(rectangle);
    }

    /**
     * Opens the catalog; changeUI also receives a Runnable which, when run, switches to the menu.
     */
    public static void NextLevel() {
        Shared.uiManager.changeUI(new UICatolog(), Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
            @Override
            public void run() {
                Shared.uiManager.changeUI(new UIMenu(), Shared.gameActivity.getEntityMiddleLayer(), null);
            }
        });
    }

    /**
     * Runs the win sequence: it blocks puzzle input, plays the congratulation sound, emits
     * particles for one second, and after 2.5 seconds shows the dialog and removes the particle
     * system.
     */
    public static void Effect() {
        UnregisterTouchArea();
        MediaManager.playSound(MediaManager.congratulationSound);
        // Loads the particle texture again on every win; the 2.5-second callback unloads it.
        textureEffect = GraphicsFactory.createTextureRegionFromAsset(Const.EFFECT_PUZZLE);
        // Emitter centred at (360, 240) covering the camera area, spawning 100 to 200 particles
        // per second, with at most 50 alive at once.
        final RectangleParticleEmitter emitter = new RectangleParticleEmitter(360.0f, 240.0f, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 100, 200, 50, textureEffect, Shared.buffer);
        // Each particle lives one second, with a random velocity in ±30 on both axes, a pull of
        // 9.8 on y, a random angle, and random colour, alpha and scale between 0.5 and 1.
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.0f));
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 9.8f));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-30, 30, -30, 30));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.5f, 1.0f, 0.5f, 1.0f, 0.5f, 1.0f));
        particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.5f, 1.0f));
        particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.5f, 1.0f));

        // The timers are update handlers of the particle system itself, so they tick only while it
        // is attached to the scene.
        particleSystem.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                particleSystem.setParticlesSpawnEnabled(false);
            }
        }));
        // Spawning stops at 1 s and the last particles expire by 2 s, so the dialog appears at 2.5
        // s over an empty effect.
        particleSystem.registerUpdateHandler(new TimerHandler(2.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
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

        Shared.scene.attachChild(particleSystem);
    }

    /**
     * Removes every touch area of the puzzle (six buttons and all cells), so nothing can change
     * the grid while the win sequence runs.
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
     * Registers the same set that UnregisterTouchArea removes.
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
     * Sorts the content layer by zIndex, so higher values such as the large sprite's 1 draw after
     * the cells at 0.
     */
    public static void SetIndex() {
        entityContentLayer.sortChildren();
    }

}
