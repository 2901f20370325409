/*
 * Puzzle tile for the first mode that the player drags and drops to trade places with another
 * tile. A drag moves it by the finger's offset from the press point. On release it either slides
 * back to its home position or exchanges homes and currentTag values with the tile that
 * UIGamePlayCameraFirstMode supplies. Touch areas are unregistered on release and re-registered
 * when the slide-back or swap animation ends, and after a swap the finish check may trigger the
 * effect.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;
import com.obtaro.resources.MediaManager;
import com.obtaro.ui.UIGamePlayCameraFirstMode;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class PictureCellCameFirstMode extends AnimatedSprite{
	/**
	 * Touch points are in scene coordinates; pXCurrent and pYCurrent hold the tile's home, which a
	 * drop is tested against and a swap exchanges.
	 */
	private float pXDown, pYDown, pXMove, pYMove, pXCurrent,pYCurrent, pXUp,
	pYUp;
	private int correctTag;
	private int currentTag;
	/**
	 * Tile position captured at touch-down, the base that each drag offset is added to.
	 */
	private float ox,oy;
	private ExtendedSprite textSprite;
	private Text changeableText;
	public PictureCellCameFirstMode(float pX, float pY, float pWidth,
			float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vbo);
	}
	public PictureCellCameFirstMode(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo); 
	}
	
	
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			if(pSceneTouchEvent.isActionDown())
			{
				
				pXDown = pSceneTouchEvent.getX();
				pYDown = pSceneTouchEvent.getY();
				
				// Each move sets an absolute position from this saved start, so no drift builds
				// up: pressed at (100,200) with the tile at (40,60), a move to (130,190) puts the
				// tile at (70,50).
				ox=getX();
				oy=getY();
			}
			else if (pSceneTouchEvent.isActionMove()) {
				
				// Posts a detach and re-attach on every move event, so the dragged tile draws
				// above its neighbours.
				setOnTop();
				
				pXMove = pSceneTouchEvent.getX();
				pYMove = pSceneTouchEvent.getY();
				
				float offsetX = pXMove-pXDown;
				float offsetY = pYMove-pYDown;
				
				setPosition( ox + offsetX , oy + offsetY);
				
			}
			else if (pSceneTouchEvent.isActionUp()) {
				// This is called before either animation starts, and RegisterTouchArea is called
				// only from a modifier's finish callback.
				UIGamePlayCameraFirstMode.UnregisterTouchArea();
				
				pXUp = pSceneTouchEvent.getX();
				pYUp = pSceneTouchEvent.getY();
				//neu roi xuong dung tren chinh no :
				if (pXUp >=pXCurrent && pXUp<=pXCurrent+getWidth() && pYUp>=pYCurrent && pYUp<=pYCurrent+getHeight()) {
					// A drop inside its own home rectangle slides the tile back over 0.25 s, with
					// no swap and no tag change.
					MoveModifier moveModifier =new MoveModifier(0.25f, this.getX(),pXCurrent, this.getY(), pYCurrent,new IEntityModifier.IEntityModifierListener() {
						
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {}
						
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {UIGamePlayCameraFirstMode.RegisterTouchArea();}
					});
					registerEntityModifier(moveModifier);
				}
					
				else {
					// swappedCell is seeded with this tile, then getSwappedCell gets the drop
					// point and correctTag; whatever swappedCell holds afterwards becomes the swap
					// partner.
					UIGamePlayCameraFirstMode.swappedCell = this;
					
					UIGamePlayCameraFirstMode.getSwappedCell(pXUp,pYUp,correctTag);
					
					UIGamePlayCameraFirstMode.swappedCell.setOnTop();
					setOnTop();
					
					swapWith(UIGamePlayCameraFirstMode.swappedCell);
					
				}
				// Runs on release in both branches before any animation ends, and again in the
				// swap's finish callback.
				UIGamePlayCameraFirstMode.SetIndex();
				
			}
			
			return true;
	}

public void setText(final String text)
	{
		// Creates a new label on every call, so calling it twice attaches a second label and
		// leaves the first in place.
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(), Shared.buffer);
		this.attachChild(textSprite);
		
		changeableText = new Text(0, 0, Shared.font, text, Shared.buffer);
		// Centres the text on its backdrop: a 100-wide backdrop and 40-wide text put the text at x
		// 30.
		changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth() )/2, (textSprite.getHeight() - changeableText.getHeight() )/2);
		textSprite.attachChild(changeableText);
	}

public void HideText() {
	// Throws NullPointerException if neither setText nor ShowText has run, since textSprite is
	// null until then.
	textSprite.setVisible(false);
}

public void ShowText(final String text) {
	
	// An existing label is only made visible again; the text argument is used only when the label
	// is first created.
	if (textSprite != null) {
		textSprite.setVisible(true);
	}
	else
	{
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(), Shared.buffer);
		this.attachChild(textSprite);
		
		changeableText = new Text(0, 0, Shared.font, text, Shared.buffer);
		changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth() )/2, (textSprite.getHeight() - changeableText.getHeight() )/2);
		textSprite.attachChild(changeableText);
	}
	
}

public void setCurrentPos(float pX, float pY)
	{
		// Sets the home that drops are tested against and swaps exchange, then moves the tile
		// there at once.
		this.pXCurrent = pX;
		this.pYCurrent = pY;
		
		this.setPosition(pXCurrent, pYCurrent);
	}

public void setOnTop(){
	// Detaching and re-attaching moves the tile to the end of its parent's child list, so it draws
	// last; the change runs on the update thread rather than the caller's.
	if (this.hasParent()) {
		final IEntity parentEntity = this.getParent();
		if (parentEntity != null) {
			// re-attach on the update thread so this cell is drawn above its siblings
			Shared.gameActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					parentEntity.detachChild(PictureCellCameFirstMode.this);
					parentEntity.attachChild(PictureCellCameFirstMode.this);
				}
			});

		}
	}
}

public void swapWith(final PictureCellCameFirstMode anotherCell) {
	
	// This tile slides from its drop point to the partner's home over 0.5 s; its own home is
	// updated before super runs the listener, so both homes are already exchanged when those calls
	// run.
	MoveModifier modifier1 = new MoveModifier(0.5f, getX(), anotherCell.getpXCurrent(), getY(), anotherCell.getpYCurrent(), new IEntityModifier.IEntityModifierListener() {
		
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			MediaManager.playSound(MediaManager.turnSound);
			UIGamePlayCameraFirstMode.RegisterTouchArea();
			boolean isFinish = UIGamePlayCameraFirstMode.checkFinish();
			if (isFinish)
			{
				UIGamePlayCameraFirstMode.Effect();
			}
			UIGamePlayCameraFirstMode.SetIndex();
			
		}
	}){
		@Override
		protected void onModifierFinished(IEntity pItem) {
			setpXCurrent(getX());
			setpYCurrent(getY());
			super.onModifierFinished(pItem);
		}
	};
	registerEntityModifier(modifier1);
	// The partner slides from its home to this tile's home; getpXCurrent still returns the old
	// value here because homes change only when the modifiers finish. It has no listener, so the
	// finish logic runs only from modifier1.
	MoveModifier modifier2 = new MoveModifier(0.5f, anotherCell.pXCurrent, getpXCurrent(), anotherCell.getpYCurrent(), getpYCurrent()){
		@Override
		protected void onModifierFinished(IEntity pItem) {
			anotherCell.setpXCurrent( anotherCell.getX());
			anotherCell.setpYCurrent( anotherCell.getY());
			super.onModifierFinished(pItem);
		}
	};
	anotherCell.registerEntityModifier(modifier2);
	// currentTag values swap at once, before either animation ends: tiles tagged 3 and 7 hold 7
	// and 3 from here on.
	int tempTag = getCurrentTag();
	setCurrentTag(anotherCell.getCurrentTag());
	anotherCell.setCurrentTag(tempTag);
}

public float getpXCurrent() {
	return pXCurrent;
}


public void setpXCurrent(float pXCurrent) {
	this.pXCurrent = pXCurrent;
}


public float getpYCurrent() {
	return pYCurrent;
}


public void setpYCurrent(float pYCurrent) {
	this.pYCurrent = pYCurrent;
}


public int getCorrectTag() {
	return correctTag;
}
public void setCorrectTag(int correctTag) {
	this.correctTag = correctTag;
}
public int getCurrentTag() {
	return currentTag;
}
public void setCurrentTag(int currentTag) {
	this.currentTag = currentTag;
}

}
