/*
 * Runs a sliding-picture puzzle on an image loaded through GraphicsFactory's sdcard loaders: the
 * image is cut into a square grid of cells, the last cell is hidden as the blank, and the board is
 * shuffled by random legal slides. onInitialize must run first; it builds three stacked layers,
 * the control buttons and the cells, then calls swapCells, which needs spriteLarge and
 * pictureCells to exist already. Each cell keeps a correct tag (its home slot) and a current tag
 * (the slot it holds now), and a tap slides a cell next to the blank by swapping the two tags and
 * animating both sprites. When every current tag equals its correct tag, Effect plays a particle
 * burst and then EffectImage drops in a win dialog.
 */
package com.obtaro.ui;

import android.graphics.PointF;

import com.obtaro.common.Config;
import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.extendedcomponents.ExtendedTiledSprite;
import com.obtaro.extendedcomponents.PictureCellGalleryMode;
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
 * All board state lives in these fields and is read and written by the anonymous touch and
 * modifier listeners, which run after onInitialize returns.
 */
public class UIGamePlayGalleryMode implements IUi {
	// Entity Layer
	private Entity entityBackgroundLayer, entityContentLayer, entityEffectLayer;
	
	/**
	 * spriteLarge gets z index 1 in swapCells, so it is drawn after children left at the default
	 * index 0; spriteOriginalPicture shows the loaded image stretched to the catalog size.
	 */
	private ExtendedSprite spriteLarge, spriteOriginalPicture;
	/**
	 * Half-transparent full-screen backdrop created by EffectImage to hold the win dialog.
	 */
	private Rectangle rectangle;
	
	/**
	 * Two-tile toggle: tile 0 while cell numbers are shown, tile 1 while they are hidden.
	 */
	private ExtendedTiledSprite tiledSpriteSetting;
	
	/**
	 * Grid size; row is set from a column constant as well, so the grid is always square.
	 */
	private int column, row;
	
	/**
	 * Slot of the blank as an index into cellIndexList; only the constructor and swapCellIndexes
	 * write it, while moves during play follow the blank through spriteCurrentMissCell's current
	 * tag.
	 */
	private int currentMissCellIndex;
	/**
	 * Screen position of each slot, indexed by slot number (row * column + col).
	 */
	private PointF[] listOfPoint;
	/**
	 * Maps each slot to the id of the cell that sits there after a shuffle; the blank's id is row
	 * * column - 1.
	 */
	private int[] cellIndexList;
	
	/**
	 * The hidden cell acting as the blank; its current tag is the blank's slot, and every tap is
	 * tested against it.
	 */
	private PictureCellGalleryMode spriteCurrentMissCell;
	/**
	 * Indexed by cell id, which is also the cell's correct tag and its tile index in the picture.
	 */
	private PictureCellGalleryMode[] pictureCells;
	
	/**
	 * The picture split into column by row tiles; each cell is given its own deepCopy of it.
	 */
	private ITiledTextureRegion tiledTextureRegion;
	
	/**
	 * Controls that UnregisterTouchArea and RegisterTouchArea switch off and on together with the
	 * cells.
	 */
	private ButtonSprite spriteBackButton, spriteResetPuzzle,
	spriteCamera, spriteGallery, spriteGridView;
	
	/**
	 * Particle texture, loaded on each win in Effect and unloaded 2.5 seconds later.
	 */
	private ITextureRegion textureEffect;
	
	/**
	 * Win dialog parts, rebuilt on every call to EffectImage; the two buttons become touchable
	 * only after their scale-in ends.
	 */
	private ExtendedSprite spriteDialogLevelPuzzle;
	private ExtendedTiledSprite spriteNextLevelPuzzle, spriteReplyLevelPuzzle;
	private ExtendedSprite spriteTextLevelComplete;

	/**
	 * Picks the grid size from the difficulty; any value other than EASY_LEVEL or NORMAL_LEVEL
	 * falls through to the difficult size.
	 */
	public UIGamePlayGalleryMode(int pDifficulty) {
		if(pDifficulty == Const.EASY_LEVEL){
			column = Const.EASY_LEVEL_COLUMN_NUM;
			row = Const.EASY_LEVEL_COLUMN_NUM;
		}
		else if(pDifficulty == Const.NORMAL_LEVEL){
			column = Const.NORMAL_LEVEL_COLUMN_NUM;
			row = Const.NORMAL_LEVEL_COLUMN_NUM;
		}
		else{
			column = Const.DIFFICULT_LEVEL_COLUMN_NUM;
			row = Const.DIFFICULT_LEVEL_COLUMN_NUM;
		}
		
		// Writes the size into static fields of PictureCellSecondMode, shared by every user of
		// that class, so the most recently constructed UI sets them; the blank starts as the last
		// slot, e.g. 8 for a 3 by 3 grid.
		PictureCellSecondMode.MAX_COLUMN_ID = column;
		PictureCellSecondMode.MAX_ROW_ID = row;
		// Get current miss cell index
		currentMissCellIndex = (row * column) - 1;
	}

	/**
	 * Order matters here: spriteLarge and pictureCells must exist before swapCells reads them, and
	 * swapCells shuffles the solved board that createPictureCells builds.
	 */
	@Override
	public void onInitialize(Entity pMasterEntity) {
		// Create background layer
		entityBackgroundLayer = new Entity();
		pMasterEntity.attachChild(entityBackgroundLayer);

		// Create content layer
		entityContentLayer = new Entity();
		pMasterEntity.attachChild(entityContentLayer);
		
		//Create effect layer
		entityEffectLayer = new Entity();
		// Attached last, so the win dialog that EffectImage puts on this layer draws above the
		// board and buttons.
		pMasterEntity.attachChild(entityEffectLayer);

		// Create Original Picture
		createOriginalPicture();
		
		// Create buttons
		createButtons();

		// The small square is kept only as a child of the content layer; no field refers to it.
		CreateSmall();

		CreateLarge();
		
		// Create pictureCells
		createPictureCells();
		
		// Swap cells
		swapCells();
	}

	public void CreateSmall(){
		ExtendedSprite spriteSmall = new ExtendedSprite(15.5f, 4.5f,
				Shared.graphicsManager.getTextureRegionSquare(),
				Shared.buffer);
		entityContentLayer.attachChild(spriteSmall);
	}

	public void CreateLarge(){
		spriteLarge = new ExtendedSprite(0, 0,
				Shared.graphicsManager.getTextureRegionLarge(),
				Shared.buffer);
		// The constructor position 0, 0 is replaced with 220, 5, just left of the board's x offset
		// of 224.25 used in createListOfPositions.
		spriteLarge.setPosition(220f, 5f);

		entityContentLayer.attachChild(spriteLarge);
	}

	public void createOriginalPicture() {
		// The black backdrop is attached first, so the picture at 20, 9 draws over it.
		Sprite blackBg=new Sprite(0,0, Shared.graphicsManager.getTextureRegionBlackBg(), Shared.buffer);
		entityContentLayer.attachChild(blackBg);
		// Loads the picture into a 1024 by 1024 region and stretches it to CATOLOG_WIDTH by
		// CATOLOG_HEIGHT.
		ITextureRegion textureRegionOriginalPicture = GraphicsFactory
				.createTextureRegionFromSdcard(1024, 1024);
		spriteOriginalPicture = new ExtendedSprite(20, 9, Const.CATOLOG_WIDTH, Const.CATOLOG_HEIGHT,
				textureRegionOriginalPicture,
				Shared.buffer);
		entityContentLayer.attachChild(spriteOriginalPicture);
	}

	public void createButtons() {
		// Each button plays the touch sound, is attached to the content layer and is registered
		// with the scene to receive touches; UnregisterTouchArea silences all of them during
		// slides and after a win.
		spriteBackButton = new ButtonSprite(26f, 390f,
				Shared.graphicsManager.getTextureRegionBackButton(),
				Shared.buffer);
		spriteBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				Shared.uiManager.changeUI(new UIMenu(),
						Shared.gameActivity.getEntityMiddleLayer(), null);
			}
		});
		Shared.scene.registerTouchArea(spriteBackButton);
		// Attach to current layer
		entityContentLayer.attachChild(spriteBackButton);
		
		// Sprite Reset game
		spriteResetPuzzle = new ButtonSprite(110f, 390f,
				Shared.graphicsManager.getTextureRegionResetPuzzle(),
			Shared.buffer);
		spriteResetPuzzle.setOnClickListener(new ButtonSprite.OnClickListener() {
					
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// Reshuffles from the solved order, so progress is discarded; positions and tags
				// are reset at once, with no animation.
				swapCells();
			}
		});
		Shared.scene.registerTouchArea(spriteResetPuzzle);
		entityContentLayer.attachChild(spriteResetPuzzle);
		
		// Sprite Camera
		spriteCamera = new ButtonSprite(110f, 300f,	Shared.graphicsManager.getTextureRegionCamera(),
			Shared.buffer);
		spriteCamera.setOnClickListener(new ButtonSprite.OnClickListener() {
					
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// Unlike the gallery button below, the camera call is posted to the Android UI
				// thread with runOnUiThread.
				Shared.gameActivity.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() {
					Shared.gameActivity.CameraImage();

					}
				});

			}

			
		});
		entityContentLayer.attachChild(spriteCamera);
		Shared.scene.registerTouchArea(spriteCamera);
		
		// Sprite Gallery
		spriteGallery = new ButtonSprite(110f, 210f, Shared.graphicsManager.getTextureRegionGallery(),
			Shared.buffer);
		spriteGallery.setOnClickListener(new ButtonSprite.OnClickListener() {
					
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// browseImage is called directly from the touch callback, not posted to the UI
				// thread.
				Shared.gameActivity.browseImage();
			}
		});
		entityContentLayer.attachChild(spriteGallery);
		Shared.scene.registerTouchArea(spriteGallery);
		
		
		// Sprite Grid view
		spriteGridView = new ButtonSprite(26f, 210f, Shared.graphicsManager.getTextureRegionGridView(),
			Shared.buffer);
		spriteGridView.setOnClickListener(new ButtonSprite.OnClickListener() {
					
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				MediaManager.playSound(MediaManager.touchSound);
				// gridDialog.show() is posted to the Android UI thread as well.
				Shared.gameActivity.runOnUiThread(new Runnable() 
				{

					@Override
					public void run() {
					Shared.gameActivity.gridDialog.show();
					}

				});
			}
		});
		entityContentLayer.attachChild(spriteGridView);
		Shared.scene.registerTouchArea(spriteGridView);
		
		// Sprite Setting
		tiledSpriteSetting = new ExtendedTiledSprite(26f, 300f,
				Shared.graphicsManager.getTiledTextureRegionSetting(),
				Shared.buffer){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts only on touch up; the tile is set to 0 first and the branch then sets the
				// final tile, so numbers turned off show tile 1 and numbers turned on show tile 0.
				if(pSceneTouchEvent.isActionUp()){
					tiledSpriteSetting.setCurrentTileIndex(0);
					if(Config.isNumberOn()){
						tiledSpriteSetting.setCurrentTileIndex(1);
						Config.setNumberOn(false);
						for(int i = 0; i < pictureCells.length; i++){
							pictureCells[i].HideText();
							}
					}
					else{
						Config.setNumberOn(true);
						tiledSpriteSetting.setCurrentTileIndex(0);
						for(int i = 0; i < pictureCells.length; i++){
							// Labels use the array index, which is each cell's correct tag, so a
							// number names a piece's home slot wherever it now sits.
							pictureCells[i].ShowText("" + i);
							}
					}
				}
				// Returning true consumes down and move events too, even though only up does
				// anything.
				return true;
			}
		};
		
		// The starting tile follows the saved number setting with the same mapping as the toggle.
		if(Config.isNumberOn()){
			tiledSpriteSetting.setCurrentTileIndex(0);
		}
		else{
			tiledSpriteSetting.setCurrentTileIndex(1);
		}
		entityContentLayer.attachChild(tiledSpriteSetting);
		Shared.scene.registerTouchArea(tiledSpriteSetting);
	}

	public void createPictureCells(){
		// The position list must be built before the loop below reads listOfPoint.
		pictureCells = null;
		
		// Create list of positions
		createListOfPositions();
		
		// Create tiled texture region
		tiledTextureRegion = GraphicsFactory
				.createTiledTextureRegionFromSdcard(1024, 1024, column, row);

		// Create pictureCells
		pictureCells = new PictureCellGalleryMode[column * row];
		int cellNum = column * row;

		for (int i = 0; i < cellNum; i++) {
			// j is a final copy of i so the anonymous touch handler can index its own cell.
			final int j = i;
			pictureCells[i] = new PictureCellGalleryMode(0, 0, (Const.PICTURE_WIDTH / column), (Const.PICTURE_HEIGHT / row),
					tiledTextureRegion.deepCopy(), Shared.buffer){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Works on touch down: the difference between the blank's slot and this cell's
					// slot picks a direction. Touching the hidden blank itself gives a difference
					// of 0 and matches no branch.
					if (pSceneTouchEvent.isActionDown()) {
						int currentTag = pictureCells[j].getCurrentTag();
						int missCellIndex = spriteCurrentMissCell.getCurrentTag();
						// Blank one slot to the right. The excluded tags are the last slots of the
						// first four rows, so a cell at a row end cannot slide into the first slot
						// of the next row; e.g. with column 3, tag 2 and the blank at 3 differ by
						// 1, but 2 equals column - 1, so nothing moves.
						if (missCellIndex - currentTag == 1
								&& currentTag != column - 1
								&& currentTag != column * 2 - 1
								&& currentTag != column * 3 - 1
								&& currentTag != column * 4 - 1) {
							// Touches are switched off for the board and controls until the
							// touched cell's slide ends, which stops a second tap from starting an
							// overlapping move.
							UnregisterTouchArea();
							
							// Get miss cell position
							final float missCellX = spriteCurrentMissCell.getX();
							final float missCellY = spriteCurrentMissCell.getY();
							int missCellTag = spriteCurrentMissCell
									.getCurrentTag();

							// Swap postions
							final float currentX = pictureCells[j].getX();
							final float currentY = pictureCells[j].getY();
							int current_tag = pictureCells[j].getCurrentTag();

							spriteCurrentMissCell
									.registerEntityModifier(new MoveModifier(
											.5f, missCellX, currentX,
											missCellY, currentY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													// Only the blank's finish plays the slide sound,
													// giving one sound per move.
													MediaManager.playSound(MediaManager.turnSound);
													spriteCurrentMissCell.setPosition(currentX, currentY);
												}
											}));

							pictureCells[j]
									.registerEntityModifier(new MoveModifier(
											.5f, currentX, missCellX,
											currentY, missCellY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													// The touched cell's finish puts it in the blank's
													// old place, turns touches back on and checks for a
													// win; Effect then switches touches off again.
													pictureCells[j].setPosition(missCellX, missCellY);													
													RegisterTouchArea();
													boolean finish = checkFinish();
													if(finish){
														Effect();
														
													}
												}
											}));
							// Tags are swapped at once, not when the animation ends, so the
							// logical board is already updated while the sprites move; checkFinish
							// runs only after the slide.
							spriteCurrentMissCell.setCurrentTag(current_tag);
							pictureCells[j].setCurrentTag(missCellTag);
						} else if (missCellIndex - currentTag == -1
								&& currentTag != column
								&& currentTag != column * 2
								&& currentTag != column * 3
								&& currentTag != column * 4) {
							// This branch handles the blank one slot to the left; the excluded
							// tags are the first slots of rows 1 to 4, so e.g. with column 3 a
							// cell at tag 3 cannot move into the blank at tag 2, at the end of the
							// row above. The steps mirror the first branch.
							UnregisterTouchArea();

							// Get miss cell position
							final float missCellX = spriteCurrentMissCell.getX();
							final float missCellY = spriteCurrentMissCell.getY();
							int missCellTag = spriteCurrentMissCell
									.getCurrentTag();

							// Swap postions
							final float currentX = pictureCells[j].getX();
							final float currentY = pictureCells[j].getY();
							int current_tag = pictureCells[j].getCurrentTag();

							spriteCurrentMissCell
									.registerEntityModifier(new MoveModifier(
											.5f, missCellX, currentX,
											missCellY, currentY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													MediaManager.playSound(MediaManager.turnSound);
													spriteCurrentMissCell.setPosition(currentX, currentY);
												}
											}));

							pictureCells[j]
									.registerEntityModifier(new MoveModifier(
											.5f, currentX, missCellX,
											currentY, missCellY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													pictureCells[j].setPosition(missCellX, missCellY);													
													RegisterTouchArea();
													boolean finish = checkFinish();
													if(finish){
														Effect();
														
													}
												}
											}));
							spriteCurrentMissCell.setCurrentTag(current_tag);
							pictureCells[j].setCurrentTag(missCellTag);
						} else if (missCellIndex - currentTag == column) {
							// Blank one row down (difference column); vertical moves cannot wrap,
							// so no row-end check is made.
							UnregisterTouchArea();

							// Get miss cell position
							final float missCellX = spriteCurrentMissCell.getX();
							final float missCellY = spriteCurrentMissCell.getY();
							int missCellTag = spriteCurrentMissCell
									.getCurrentTag();

							// Swap postions
							final float currentX = pictureCells[j].getX();
							final float currentY = pictureCells[j].getY();
							int current_tag = pictureCells[j].getCurrentTag();

							spriteCurrentMissCell
									.registerEntityModifier(new MoveModifier(
											.5f, missCellX, currentX,
											missCellY, currentY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													MediaManager.playSound(MediaManager.turnSound);
													spriteCurrentMissCell.setPosition(currentX, currentY);
												}
											}));

							pictureCells[j]
									.registerEntityModifier(new MoveModifier(
											.5f, currentX, missCellX,
											currentY, missCellY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													pictureCells[j].setPosition(missCellX, missCellY);													
													RegisterTouchArea();
													boolean finish = checkFinish();
													if(finish){
														Effect();
														
													}
												}
											}));
							spriteCurrentMissCell.setCurrentTag(current_tag);
							pictureCells[j].setCurrentTag(missCellTag);
						} else if (missCellIndex - currentTag == -column) {
							// Blank one row up (difference -column); same steps as the other
							// branches.
							UnregisterTouchArea();

							// Get miss cell position
							final float missCellX = spriteCurrentMissCell.getX();
							final float missCellY = spriteCurrentMissCell.getY();
							int missCellTag = spriteCurrentMissCell
									.getCurrentTag();

							// Swap postions
							final float currentX = pictureCells[j].getX();
							final float currentY = pictureCells[j].getY();
							int current_tag = pictureCells[j].getCurrentTag();

							spriteCurrentMissCell
									.registerEntityModifier(new MoveModifier(
											.5f, missCellX, currentX,
											missCellY, currentY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													MediaManager.playSound(MediaManager.turnSound);
													spriteCurrentMissCell.setPosition(currentX, currentY);
												}
											}));

							pictureCells[j]
									.registerEntityModifier(new MoveModifier(
											.5f, currentX, missCellX,
											currentY, missCellY,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													pictureCells[j].setPosition(missCellX, missCellY);													
													RegisterTouchArea();
													boolean finish = checkFinish();
													if(finish){
														Effect();											
													}
												}
											}));
							spriteCurrentMissCell.setCurrentTag(current_tag);
							pictureCells[j].setCurrentTag(missCellTag);
						}
					}
					// Every touch is consumed, including taps that match no move.
					return true;
				};
					
			};
			// A new cell starts solved: placed on slot i with correct tag, current tag and tile
			// all equal to i; swapCells shuffles it afterwards.
			pictureCells[i].setCurrentPos(listOfPoint[i].x,
					listOfPoint[i].y);
			pictureCells[i].setCorrectTag(i);
			pictureCells[i].setCurrentTag(i);
			pictureCells[i].setCurrentTileIndex(i);
			// Numbers are drawn only if the setting is on; the setting toggle shows or hides them
			// later.
			if(Config.isNumberOn()){
				pictureCells[i].setText("" + i);				
			}
			Shared.scene.registerTouchArea(pictureCells[i]);

			// currentMissCellIndex still holds row * column - 1 from the constructor here, so the
			// last cell, the bottom-right piece, becomes the hidden blank.
			if (i == currentMissCellIndex) {
				spriteCurrentMissCell = pictureCells[i];
				spriteCurrentMissCell.setVisible(false);
			}
			entityContentLayer.attachChild(pictureCells[i]);	
		}

	}

	public void createListOfPositions() {
		final float START_POS_Y = 9.25f;
		final float MARGIN = 224.25F;
		int numberOfPoint = column * row;
		listOfPoint = new PointF[numberOfPoint];

		final float cellWidth = Const.PICTURE_WIDTH / column;
		final float cellHeight = Const.PICTURE_HEIGHT / row;
		for (int i = 0; i < numberOfPoint; i++) {
			// Slots fill row by row: with column 3, i = 4 is column 1, row 1, so x = cellWidth +
			// 224.25 and y = cellHeight + 9.25.
			float posX = i % column * cellWidth + MARGIN;
			float posY = i / column * cellHeight + START_POS_Y;
			listOfPoint[i] = new PointF(posX, posY);
		}
	}

	public void swapCells() {
		// Get list of cell indexes
		createCellIndex();

		// Swap cell index
		swapCellIndexes();
		
		// Set Z index
		spriteLarge.setZIndex(1);
		// Sorting applies the z index, moving spriteLarge after every child still at index 0 so it
		// is drawn over them.
		entityContentLayer.sortChildren();
		
		// Set cell position
		for (int i = 0; i < pictureCells.length; i++) {
			// Slot i receives the cell whose id cellIndexList holds for it; setting its current
			// tag to i keeps tags in step with positions, and spriteCurrentMissCell gets the
			// blank's new slot the same way.
			pictureCells[cellIndexList[i]].setCurrentPos(listOfPoint[i].x, listOfPoint[i].y);
			pictureCells[cellIndexList[i]].setCurrentTag(i);
		}
	}

	public void createCellIndex() {
		// Identity mapping: each slot holds the cell that belongs there, i.e. the solved board.
		cellIndexList = new int[column * row];
		for (int i = 0; i < (column * row); i++) {
			cellIndexList[i] = i;
		}
	}

	public void swapCellIndexes() {
		// Shuffles by a random walk of the blank over 4 * row * column tries (36 for a 3 by 3
		// grid); starting from the solved order with the blank at the last slot and making only
		// legal slides keeps the result solvable. A try whose direction hits an edge is skipped,
		// so fewer moves may happen.
		int swapStepNum = (row * column) * 4;
		currentMissCellIndex = (row * column) - 1;
		for (int i = 0; i < swapStepNum; i++) {
			int[] validIndex = getValidSwapCellIndexes(currentMissCellIndex);
			int randomValid = Const.RANDOM.nextInt(4);
			if (validIndex[randomValid] != -1) {
				// Moves the neighbour's cell id into the blank's slot, puts the blank id in the
				// neighbour's slot, and the blank follows; e.g. in a 3 by 3 grid with the blank at
				// 8, direction 0 gives 5, so slot 8 gets id 5 and slot 5 gets id 8.
				cellIndexList[currentMissCellIndex] = cellIndexList[validIndex[randomValid]];
				cellIndexList[validIndex[randomValid]] = ((row * column) - 1);
				currentMissCellIndex = validIndex[randomValid];
			}
		}
	}

	public int[] getValidSwapCellIndexes(int missedCellIndex) {
		// Neighbour slots in the order up, right, down, left, with -1 for a side off the grid;
		// with column 3, slot 4 gives {1, 5, 7, 3} and slot 0 gives {-1, 1, 3, -1}.
		int[] validIndex = { -1, -1, -1, -1 };
		int missedCellColumn = missedCellIndex % column;
		int missedCellRow = missedCellIndex / column;
		// 1 - Up index
		if (missedCellRow > 0) {
			validIndex[0] = missedCellIndex - column;
		}
		// 2 - Right index
		if (missedCellColumn < (column - 1)) {
			validIndex[1] = missedCellIndex + 1;
		}
		// 3 - Down index
		if (missedCellRow < (row - 1)) {
			validIndex[2] = column + missedCellIndex;
		}
		// 4 - Left index
		if (missedCellColumn > 0) {
			validIndex[3] = missedCellIndex - 1;
		}
		return validIndex;
	}

	public boolean checkFinish(){
		// Solved only when every cell's current tag equals its correct tag; the loop returns false
		// at the first mismatch.
		boolean finish = true;
		for(int i = 0; i < pictureCells.length; i++){
			if(pictureCells[i].getCurrentTag() != pictureCells[i].getCorrectTag()){
				finish = false;
				return finish;
			}
		}
		return finish;
	}

	public void EffectImage(){
		
		// The half-alpha rectangle covers the whole camera area; since Effect has unregistered
		// every board touch area, the board stays inert under it.
		rectangle = new Rectangle(0,0,Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT, Shared.buffer);
		rectangle.setAlpha(0.5f);
		spriteTextLevelComplete = new ExtendedSprite(0,0,
		Shared.graphicsManager.getTextureRegionTextLevelPuzzle(),
			Shared.buffer);
		
		// The reply button reuses the back-button texture as a tiled sprite: tile 1 while pressed,
		// tile 0 on release, then it returns to the menu.
		spriteReplyLevelPuzzle = new ExtendedTiledSprite(0, 0, Shared.graphicsManager.getTextureRegionBackButton(),
				Shared.buffer){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					spriteReplyLevelPuzzle.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.isActionUp()){
					MediaManager.playSound(MediaManager.touchSound);
					spriteReplyLevelPuzzle.setCurrentTileIndex(0);
					Shared.uiManager.changeUI(new UIMenu(),
							Shared.gameActivity.getEntityMiddleLayer(), null);
				}
				return true;
			}
		};
		spriteDialogLevelPuzzle = new ExtendedSprite(0, 0, 
		Shared.graphicsManager.getTextureRegionDialogLevelPuzzle(),
			Shared.buffer);
		
		// The next button shows tile 1 while pressed; on release it calls NextLevel and the
		// activity's showAdmob.
		spriteNextLevelPuzzle = new ExtendedTiledSprite(0,0,
				Shared.graphicsManager.getTextureRegionNextLevelPuzzle(),
				Shared.buffer){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					spriteNextLevelPuzzle.setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.isActionUp()){
					MediaManager.playSound(MediaManager.touchSound);
					spriteNextLevelPuzzle.setCurrentTileIndex(0);
					NextLevel();
					Shared.gameActivity.showAdmob();
				}
				return true;
			}
		};
		
		
		// Start the dialog above the screen
		spriteDialogLevelPuzzle.setPosition(360f - spriteDialogLevelPuzzle.getWidth() / 2, - spriteDialogLevelPuzzle.getHeight());
		// Button x values are relative to the dialog they are attached to: both sit at y 150, the
		// next button starts 0.2 reply widths right of the dialog's middle, and the reply button
		// ends 0.2 of its width left of it.
		spriteNextLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 + .2f * spriteReplyLevelPuzzle.getWidth(),150);
		spriteReplyLevelPuzzle.setPosition(spriteDialogLevelPuzzle.getWidth() / 2 - 1.2f *spriteReplyLevelPuzzle.getWidth(),150);
		spriteTextLevelComplete.setPosition(10,80);

		// Drops the dialog over 1 second with EaseBackOut from above the top edge to 240 minus
		// half its height, centring it on y 240; the text and buttons then grow from scale 0 to 1.
		spriteDialogLevelPuzzle.registerEntityModifier(new MoveYModifier(1f, 
				-spriteDialogLevelPuzzle.getHeight() - spriteNextLevelPuzzle.getHeight() / 2,
				240f - spriteDialogLevelPuzzle.getHeight() / 2,
				
				
				new IEntityModifier.IEntityModifierListener(){

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
						spriteTextLevelComplete.registerEntityModifier(new ScaleModifier(1f, 0, 1));
						spriteNextLevelPuzzle.registerEntityModifier(new ScaleModifier(1f, 0, 1));
						spriteReplyLevelPuzzle.registerEntityModifier(new ScaleModifier(1f, 0, 1,
								new IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										// The buttons are registered only when the reply button's
										// scale-in ends, so they cannot be pressed while still
										// growing.
										Shared.scene.registerTouchArea(spriteNextLevelPuzzle);
										Shared.scene.registerTouchArea(spriteReplyLevelPuzzle);
									}
									
								}));

					}
				
				},
				EaseBackOut.getInstance())
		);
		
		spriteDialogLevelPuzzle.attachChild(spriteTextLevelComplete);
		spriteDialogLevelPuzzle.attachChild(spriteNextLevelPuzzle);
		spriteDialogLevelPuzzle.attachChild(spriteReplyLevelPuzzle);
		// The dialog rides on the rectangle, which goes on the effect layer above the board.
		rectangle.attachChild(spriteDialogLevelPuzzle);
		entityEffectLayer.attachChild(rectangle);
		
	}
	public void NextLevel(){
		// Switches to UICatolog and passes a Runnable that, when the ui manager runs it, switches
		// to UIMenu.
		Shared.uiManager.changeUI(new UICatolog(),
				Shared.gameActivity.getEntityMiddleLayer(), new Runnable() {
					public void run() {
						Shared.uiManager.changeUI(new UIMenu(),
								Shared.gameActivity.getEntityMiddleLayer(),
								null);
					}
				});
	}

	public void Effect()
	{
		UnregisterTouchArea();
		// The last array entry is the hidden blank, so showing it completes the picture.
		pictureCells[pictureCells.length - 1].setVisible(true);
		MediaManager.playSound(MediaManager.congratulationSound);
		// A new texture is loaded from assets on every win and unloaded when the effect is torn
		// down.
		textureEffect = GraphicsFactory
				.createTextureRegionFromAsset(Const.EFFECT_PUZZLE);
		// The emitter rectangle is camera-sized around 360, 240; particles spawn at 100 to 200 per
		// second with at most 50 alive.
		final RectangleParticleEmitter emitter = new RectangleParticleEmitter(
				360f, 240f, Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 100, 200, 50, textureEffect,
				Shared.buffer);

		// Each particle lives 1 second, with random velocity up to 30 each way, a constant 9.8
		// acceleration on y, and random rotation, colour, alpha and scale in the given ranges.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				1.0f));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0.0f, 9.8f));
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-30.0f, 30.0f, -30.0f, 30.0f));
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
		// These timers are registered on the particle system, so they tick with it: spawning stops
		// at 1 second, and since each particle lives 1 second, none remain at the 2.5 second timer
		// that opens the dialog.
		particleSystem
				.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
					}

				}));
		particleSystem.registerUpdateHandler(new TimerHandler(2.5f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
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
		// Attached to the scene itself rather than a layer, which is where the later detachSelf
		// removes it from.
		Shared.scene.attachChild(particleSystem);

	}

	/**
	 * Unregisters the six controls and every cell; RegisterTouchArea mirrors this list, and both
	 * must name the same entities or a control stays dead or live after a slide.
	 */
	public void UnregisterTouchArea(){
		Shared.scene.unregisterTouchArea(spriteBackButton);
		Shared.scene.unregisterTouchArea(spriteResetPuzzle);
		Shared.scene.unregisterTouchArea(tiledSpriteSetting);
		Shared.scene.unregisterTouchArea(spriteCamera);
		Shared.scene.unregisterTouchArea(spriteGallery);
		Shared.scene.unregisterTouchArea(spriteGridView);
		for(int i = 0; i < pictureCells.length; i++){
			Shared.scene.unregisterTouchArea(pictureCells[i]);
		}
	}

	public void RegisterTouchArea(){
		Shared.scene.registerTouchArea(spriteBackButton);
		Shared.scene.registerTouchArea(spriteResetPuzzle);
		Shared.scene.registerTouchArea(tiledSpriteSetting);
		Shared.scene.registerTouchArea(spriteCamera);
		Shared.scene.registerTouchArea(spriteGallery);
		Shared.scene.registerTouchArea(spriteGridView);
		for(int i = 0; i < pictureCells.length; i++){
			Shared.scene.registerTouchArea(pictureCells[i]);
		}
	}
}
