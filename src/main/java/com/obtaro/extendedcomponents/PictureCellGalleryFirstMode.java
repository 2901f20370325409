/*
 * A draggable tile for the gallery version of the first mode, driven by
 * UIGamePlayGalleryFirstMode. A touch-down stores the finger and sprite positions, and moves drag
 * the cell by the finger's offset. On release, touch is disabled and the cell either slides back
 * to its slot or swaps slots and currentTag with the cell the screen picks. The finishing
 * animation re-enables touch, and after a swap it also checks whether the puzzle is solved. A
 * caption sprite with centred text can be added, hidden or shown again.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;
import com.obtaro.resources.MediaManager;
import com.obtaro.ui.UIGamePlayGalleryFirstMode;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class PictureCellGalleryFirstMode extends AnimatedSprite{
	
	/**
	 * Caption text, created by setText or ShowText and centred in textSprite.
	 */
	Text changeableText;
	private int correctTag,currentTag;
	/**
	 * Slot the cell rests in, used by the release hit test, the slide back and swapWith.
	 */
	private float pXCurrent, pYCurrent;

	/**
	 * Finger and sprite positions captured at touch-down; they form the base of the drag offset.
	 */
	private float pXDown, pYDown, ox, oy;

	private float pXMove, pYMove;

	private float pXUp, pYUp;
	
	
	/**
	 * Caption backdrop; null until setText or ShowText creates it.
	 */
	private ExtendedSprite textSprite;
	


	public PictureCellGalleryFirstMode(float pX, float pY, float pTileWidth,
			float pTileHeight, ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,vbo);

	}

	public PictureCellGalleryFirstMode(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion,vbo);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {

			pXDown = pSceneTouchEvent.getX();
			pYDown = pSceneTouchEvent.getY();
			ox = getX();
			oy = getY();
		} else if (pSceneTouchEvent.isActionMove()) {
			// Raised on each move, which posts one detach/attach per move event.
			setOnTop();
			pXMove = pSceneTouchEvent.getX();
			pYMove = pSceneTouchEvent.getY();

			// Example: pressed at (50,60) with the cell at (10,20), the finger now at (70,40)
			// gives offset (20,-20), so the cell is drawn at (30,0).
			float offsetX = pXMove - pXDown;
			float offsetY = pYMove-pYDown;

			setPosition((ox + offsetX),
					(oy + offsetY));

		} else if (pSceneTouchEvent.isActionUp()) {
			// Touch is off until the finish listener of the following move modifier turns it back
			// on.
			UIGamePlayGalleryFirstMode.UnregisterTouchArea();
			pXUp = pSceneTouchEvent.getX();
			pYUp = pSceneTouchEvent.getY();

			// Released inside its own slot: slide back, otherwise swap with the cell under the finger
			if (pXUp>=pXCurrent && pXUp<=pXCurrent+
					this.getWidth() && pYUp>=pYCurrent && pYUp<=pYCurrent+this.getHeight()) {
				// Example: slot at (0,0), size 90x90, release at (45,80) is inside, so the cell
				// slides back to (0,0) in 0.25 s.
				registerEntityModifier(new MoveModifier(.25f, this.getX(),
						pXCurrent, this.getY(),
						pYCurrent, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								UIGamePlayGalleryFirstMode.RegisterTouchArea();
							}
						}));
			} else {
				// The field is set to this cell before getSwappedCell runs with the release point
				// and correctTag; whatever it holds afterwards becomes the swap partner.
				UIGamePlayGalleryFirstMode.swappedCell = this;
				UIGamePlayGalleryFirstMode.getSwappedCell(pXUp, pYUp,correctTag);
				UIGamePlayGalleryFirstMode.swappedCell.setOnTop();
				// Queued after the partner's re-attach, so the dragged cell is drawn on top.
				this.setOnTop();
				swapWith(UIGamePlayGalleryFirstMode.swappedCell);
			}
			UIGamePlayGalleryFirstMode.SetIndex();
		}
		return true;
	}

	public void setText(String s) {
		
		// A new caption sprite is attached on every call; the text is centred, e.g. 100-wide
		// sprite and 40-wide text give x = 30.
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(),
				Shared.buffer);
		this.attachChild(textSprite);
		changeableText = new Text(0, 0, Shared.font, s, Shared.buffer);
		changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth()) / 2.0f,
				(textSprite.getHeight() - changeableText.getHeight()) / 2.0f);
		textSprite.attachChild(changeableText);
	
	}
	
	/**
	 * Needs setText or ShowText to have run first, as textSprite is null until then.
	 */
	public void HideText(){
		textSprite.setVisible(false);
	}
	
	/**
	 * An existing caption is only made visible again, without applying s; otherwise it is built as
	 * in setText.
	 */
	public void ShowText(String s){
		if(textSprite!=null){
			textSprite.setVisible(true);
		}else{
			textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(),
					Shared.buffer);
			this.attachChild(textSprite);
			changeableText = new Text(0, 0, Shared.font, s, Shared.buffer);
			changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth()) / 2.0f,
					(textSprite.getHeight() - changeableText.getHeight()) / 2.0f);
			textSprite.attachChild(changeableText);
		}
		
	}
	
	/**
	 * Records the slot and moves the sprite there at once; the setters below only record it.
	 */
	public void setCurrentPos(float pX, float pY) {
		pXCurrent = pX;
		pYCurrent = pY;
		setPosition(pXCurrent, pYCurrent);
		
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


	
	// Re-attaches this cell to its parent so it is drawn above its siblings
	public void setOnTop() {
		if (this.hasParent()) {
			final IEntity parentEntity = this.getParent();
			if (parentEntity != null) {
				// The re-attach is deferred to the update thread; re-adding the child puts it last
				// in the parent's list, so it is drawn last.
				Shared.gameActivity.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						parentEntity.detachChild(PictureCellGalleryFirstMode.this);
						parentEntity.attachChild(PictureCellGalleryFirstMode.this);
					}
				});
				
				
			}
		}
		
	}

	
	/**
	 * Both targets are read when the modifiers are built, so each cell heads for the other's old
	 * slot. The listener on this cell's modifier alone plays the sound, re-enables touch, checks
	 * for completion and updates the index; the partner's modifier has none.
	 */
	public void swapWith(final PictureCellGalleryFirstMode anotherCell) {
		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), anotherCell.getpXCurrent(),
				this.getY(), anotherCell.getpYCurrent(),new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {				
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {							
						MediaManager.playSound(MediaManager.turnSound);
						UIGamePlayGalleryFirstMode.RegisterTouchArea();
						boolean isFinish = UIGamePlayGalleryFirstMode.checkFinish();
						if(isFinish){
							UIGamePlayGalleryFirstMode.Effect();
						}
						UIGamePlayGalleryFirstMode.SetIndex();
					}
				}){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The new slot is stored before the base finish handling, so it is in place when
				// the listener checks for completion.
				PictureCellGalleryFirstMode.this.setpXCurrent(PictureCellGalleryFirstMode.this.getX());
				PictureCellGalleryFirstMode.this.setpYCurrent(PictureCellGalleryFirstMode.this.getY());
				super.onModifierFinished(pItem);
			}
		});

		anotherCell.registerEntityModifier(new MoveModifier(0.5f,
				anotherCell.pXCurrent, this.getpXCurrent(),
				anotherCell.getpYCurrent(), this.getpYCurrent()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				anotherCell.setpXCurrent(anotherCell.getX());
				anotherCell.setpYCurrent(anotherCell.getY());
				super.onModifierFinished(pItem);
			}});
		// currentTag is exchanged immediately, before either slide finishes.
		int tempTag = getCurrentTag();
		setCurrentTag(anotherCell.getCurrentTag());
		anotherCell.setCurrentTag(tempTag);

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
