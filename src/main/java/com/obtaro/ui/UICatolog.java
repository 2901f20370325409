/*
 * Builds a vertically scrolling grid of category pictures, each with a square frame, on a
 * transparent rectangle, and starts a game when a picture is tapped. onInitialize creates three
 * stacked layers, builds the grid, slides the content layer in from below and then adds the top
 * banner. Touch areas are registered only when the slide-in finishes. The rectangle and every
 * picture share the drag fields, so dragging either one moves the whole rectangle. On release,
 * MoveRectangle animates it back into range.
 */
package com.obtaro.ui;

import com.obtaro.common.Const;
import com.obtaro.common.Shared;
import com.obtaro.extendedcomponents.ExtendedSprite;
import com.obtaro.resources.MediaManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class UICatolog implements IUi {
	private Entity entityBackgroundLayer; 
	private Entity entityContentLayer; 
	private Entity entityTopLayer; 
	private Rectangle rectangle;
	
	private ExtendedSprite[]  spriteCatalog;
	private ExtendedSprite[] spriteSquare;
	private ExtendedSprite spriteTextSelectPicture;
	

	
	/**
	 * downY holds the Y of the last touch seen in a drag and is reset on every move, so each
	 * offset is only the step since the previous event.
	 */
	private float downY = 0;
	private float moveY = 0;
	private float currentRectangleY;
	private float maxScrollY;
	/**
	 * Start and end Y of a press on a picture, compared on release to tell a tap from a swipe.
	 */
	private float downYTouch;
	private float upYTouch;
	private boolean touchDown = false;
	private boolean  touchMove = false;
	private final int numberOfCatolog = Const.Category;

	
	
	@Override
	public void onInitialize(Entity pMasterEntity) {
		// Layers are attached in draw order, so anything in entityTopLayer, such as the banner,
		// covers tiles scrolled beneath it.
		entityBackgroundLayer = new Entity();
		pMasterEntity.attachChild(entityBackgroundLayer);
		
		entityContentLayer = new Entity();
		pMasterEntity.attachChild(entityContentLayer);
		
		entityTopLayer = new Entity();
		pMasterEntity.attachChild(entityTopLayer);
		
		createCATOLOG();
		showCATOLOG();
		CreateTextSelectPicture();
		
	}
	
	
	public void CreateTextSelectPicture(){
		// Attached before the title so the title draws over it.
		Sprite trick = new Sprite(0, 0,  Shared.graphicsManager.getTextureRegionTrick(), Shared.buffer);
		entityTopLayer.attachChild(trick);
		
		spriteTextSelectPicture =  new ExtendedSprite(0, 0, 
				Shared.graphicsManager.getTextureRegionSelectPicture(),
				Shared.buffer); 
		// Centres the title around x = 360, 10 units from the top.
		spriteTextSelectPicture.setPosition(360 - spriteTextSelectPicture.getWidth()/2,10);
		entityTopLayer.attachChild(spriteTextSelectPicture);
	
		
	}
	public void createCATOLOG(){
		spriteCatalog = null;
		spriteSquare = null;
		spriteCatalog = new ExtendedSprite[numberOfCatolog];
		spriteSquare = new ExtendedSprite[numberOfCatolog];
		
		float rectangleWidth = Const.CAMERA_WIDTH;
		// Rows needed for the grid; for example, 12 categories in 3 columns gives 4.
		int numberOfRow = Math.round(numberOfCatolog*1f/Const.CATOLOG_COLUMN_NUMBER);
		// For example, 4 rows of height 200 with padding 20 give 800 + 60 + 200 = 1060. The extra
		// 200 leaves room for the 100-unit top offset used for tiles.
		float rectangleHeight = numberOfRow * Const.CATOLOG_HEIGHT 
								+ (numberOfRow-1) * Const.CATOLOG_PADDING + 200; 

	    rectangle = new Rectangle(0, 0, rectangleWidth, rectangleHeight,Shared.buffer){
 
	    	@Override
	    	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction()) {
	    		case TouchEvent.ACTION_DOWN:
	    			downY = pSceneTouchEvent.getY();
	    			// The farthest the rectangle may move up: its height beyond one screen.
	    			maxScrollY = rectangle.getHeight() - Const.CAMERA_HEIGHT;
	    			break;
	    	
	    		case TouchEvent.ACTION_UP:
	    			currentRectangleY = rectangle.getY();
	    			MoveRectangle();
	    			rectangle.registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback() {  
				          public void onTimePassed(TimerHandler pTimerHandler) { 
				    	    rectangle.unregisterUpdateHandler(pTimerHandler);
	    		    }}));
				break;
				
	    		case TouchEvent.ACTION_MOVE:
	    			moveY = pSceneTouchEvent.getY();
	    			float offsetY = moveY - downY;
	    			// Moves the rectangle by the finger's change in Y, then makes the current
	    			// point the new base for the next move.
	    			rectangle.setPosition(0,rectangle.getY() + offsetY);
	    			downY = moveY;
	    		break;
	    		}
	    		return true;
	    		}	   	
	    };
		
	    for (int i = 0; i < numberOfCatolog; i ++) {
	    	final int j = i; // final for use in onAreaTouched()
	    	int column = i%Const.CATOLOG_COLUMN_NUMBER;
	    	int row = i/Const.CATOLOG_COLUMN_NUMBER;
	    	// The square region is deep-copied, so each frame gets its own region.
	    	spriteSquare[i] =  new ExtendedSprite(0, 0, 
					Shared.graphicsManager.getTextureRegionSquare().deepCopy(),
					Shared.buffer); 
	    	
	    	spriteCatalog[i] =  new ExtendedSprite(0, 0, 
				Shared.graphicsManager.getTextureRegionsCatolog()[i],
				Shared.buffer) {
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    		switch (pSceneTouchEvent.getAction()) {
		    		case TouchEvent.ACTION_DOWN:
		    			downY = pSceneTouchEvent.getY();
		    			downYTouch = pSceneTouchEvent.getY();
		    			maxScrollY = rectangle.getHeight() - Const.CAMERA_HEIGHT;
		    			touchMove = false;
		    			break;
		
		    		case TouchEvent.ACTION_UP:
		    			upYTouch = pSceneTouchEvent.getY();
		    			// A release 20 or more units from the press, in either direction, counts
		    			// as a swipe. It snaps the list and sets touchMove so no game starts. For
		    			// example, down at 300 and up at 315 is a tap.
		    			if (upYTouch - downYTouch >= 20){
		    				currentRectangleY = rectangle.getY();
		        			MoveRectangle(); 
		        			touchMove = true;
		    			}
		    			else if (upYTouch - downYTouch <= -20){
		        			currentRectangleY = rectangle.getY();
		        			MoveRectangle();
		    				touchMove = true;
		    			}
		    			if (touchDown == false && touchMove == false){ 
		    				//khởi tạo lại trò chơi
		    				Shared.gamePlayManager.initializeGame(UIMenu.difficult, spriteCatalog[j].getTag());
		    				MediaManager.playSound(MediaManager.touchSound);
		    			}
		    		break;
					
		    		case TouchEvent.ACTION_MOVE:
		    			moveY = pSceneTouchEvent.getY();
		    			float offsetY = moveY - downY;
		    			rectangle.setPosition(0,rectangle.getY() + offsetY);
		    			downY = moveY;
		    		break;
		    		}
				return true;
		    	}
			};
			spriteCatalog[i].setTag(i);
	    	// For example, in column 1 with width 200 and padding 20, pX = 200 + 40 = 240. In row
	    	// 2 with height 200, pY = 400 + 40 + 100 = 540.
	    	float pX = column * Const.CATOLOG_WIDTH + (column + 1) * Const.CATOLOG_PADDING; 
	    	float pY = row * Const.CATOLOG_HEIGHT + row * Const.CATOLOG_PADDING + 100; 
	    	spriteCatalog[i].setPosition(pX,pY);
	    	// The frame sits 5 units up and left of its picture and is attached after it, so it
	    	// draws on top.
	    	spriteSquare[i].setPosition(pX -5,pY -5);
	    	
	    	rectangle.attachChild(spriteCatalog[i]);
	    	rectangle.attachChild(spriteSquare[i]);
		}
	    // Hides the rectangle's own fill while it still serves as the drag area.
	    rectangle.setAlpha(0f);
		entityContentLayer.attachChild(rectangle); 
	    }
	   
	public void RegisterTouch() {
		Shared.scene.registerTouchArea(rectangle);
		for (int i = 0; i <numberOfCatolog; i++){
			Shared.scene.registerTouchArea(spriteCatalog[i]);
		}
		// Tiles are registered after the rectangle, so with this order a touch on a tile reaches
		// the tile first. Because the handlers return true, it does not also reach the rectangle.
		Shared.scene.setOnAreaTouchTraversalFrontToBack();
	}
	
	
	public void showCATOLOG(){
		// Slides the content layer from CAMERA_HEIGHT to 0 over 1.5 s. Registering touch only when
		// it finishes keeps taps from landing during the slide.
		entityContentLayer.registerEntityModifier(new MoveYModifier(1.5f,Const.CAMERA_HEIGHT,0, new IEntityModifier.IEntityModifierListener() {
          		@Override
          	    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
       
          	    }

          	    @Override
          	    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
          	    	RegisterTouch();
          	    	
          	    }  	 
			}));
	}
	
	/**
	 * Snaps the list back after a drag: above 0 it returns to 0, and past -maxScrollY it returns
	 * to -maxScrollY, the farthest scroll for a 480-high view. maxScrollY is set only on
	 * ACTION_DOWN, so this expects a down event first.
	 */
	public void MoveRectangle(){
    	if (currentRectangleY >0) {
    		rectangle.registerEntityModifier(new MoveYModifier(0.5f,currentRectangleY,0));
    		currentRectangleY = 0;
    	}else if (currentRectangleY < -maxScrollY){
    		// For example, with maxScrollY 580 and the list at -700, it animates from -700 back to
    		// -580 over 0.5 s.
    		rectangle.registerEntityModifier(new MoveYModifier(0.5f,currentRectangleY,-maxScrollY));
    		currentRectangleY = 0;
      }
	}
}
