/*
 * A draggable puzzle tile for the first game mode. The player drags it with a finger, and on
 * release it either slides back into its own slot or trades slots with a cell chosen by
 * UIGamePlayFirstMode. onAreaTouched records the press, follows the finger, and on release
 * switches touch off through the screen class. Touch comes back on when the return animation or
 * the swap animation in swapWith finishes. Each cell keeps its resting slot in pXCurrent/pYCurrent
 * and exchanges currentTag with its partner; correctTag changes only through its setter.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;
import com.obtaro.resources.MediaManager;
import com.obtaro.ui.UIGamePlayFirstMode;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class PictureCellFirstMode extends AnimatedSprite{
	
	/**
	 * Caption text, built by setText or ShowText and centred inside textSprite.
	 */
	Text changeableText;
	/**
	 * correctTag is handed to the screen when a swap partner is looked up; currentTag is exchanged
	 * between the two cells in swapWith.
	 */
	private int correctTag,currentTag;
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
	/**
	 * Backdrop for the caption; it stays null until setText or ShowText first runs.
	 */
	private ExtendedSprite textSprite;

	public PictureCellFirstMode(float pX, float pY, float pTileWidth,
			float pTileHeight, ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,vbo);

	}

	public PictureCellFirstMode(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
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
			// This is raised on every move event, so each move posts one detach/attach to the
			// update thread.
			setOnTop();
			pXMove = pSceneTouchEvent.getX();
			pYMove = pSceneTouchEvent.getY();

			// Example: pressed at (300,400) with the cell at (100,200), the finger now at
			// (320,390) gives offset (20,-10), so the cell is drawn at (120,190).
			float offsetX = pXMove - pXDown;
			float offsetY = pYMove-pYDown;

			setPosition((ox + offsetX),
					(oy + offsetY));

		} else if (pSceneTouchEvent.isActionUp()) {
			// Touch stays off for the whole release animation and is switched back on only by the
			// finish listener of the modifier that follows.
			UIGamePlayFirstMode.UnregisterTouchArea();
			pXUp = pSceneTouchEvent.getX();
			pYUp = pSceneTouchEvent.getY();

			// Released inside its own slot: slide back, otherwise swap with the cell under the finger
			if (pXUp>=pXCurrent && pXUp<=pXCurrent+
					this.getWidth() && pYUp>=pYCurrent && pYUp<=pYCurrent+this.getHeight()) {
				// Example: slot at (100,200), size 80x60, release at (150,230) falls inside, so
				// the cell slides from where it was dropped back to (100,200) in 0.25 s.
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
								UIGamePlayFirstMode.RegisterTouchArea();
							}
						}));
			} else {
				// swappedCell is preset to this cell before getSwappedCell runs with the release
				// point and correctTag; whatever cell the field holds afterwards is raised and
				// swapped with.
				UIGamePlayFirstMode.swappedCell = this;
				UIGamePlayFirstMode.getSwappedCell(pXUp, pYUp,correctTag);
				UIGamePlayFirstMode.swappedCell.setOnTop();
				// Raising this cell after its partner queues its re-attach last, so the dragged
				// cell ends up drawn above the partner.
				this.setOnTop();
				swapWith(UIGamePlayFirstMode.swappedCell);
			}
			UIGamePlayFirstMode.SetIndex();
		}
		return true;
	}

	public void setText(String s) {
		
		// Each call builds and attaches a fresh caption sprite and centres the text in it; a
		// 100-wide sprite with 40-wide text puts the text at x = 30.
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(),
				Shared.buffer);
		this.attachChild(textSprite);
		changeableText = new Text(0, 0, Shared.font, s , Shared.buffer);
		changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth()) / 2.0f,
				(textSprite.getHeight() - changeableText.getHeight()) / 2.0f);
		textSprite.attachChild(changeableText);
	
	}
	
	/**
	 * setText or ShowText must have run first, since textSprite is null until then.
	 */
	public void HideText(){
		textSprite.setVisible(false);
	}
	
	/**
	 * If a caption exists, it is only made visible again and s is ignored; otherwise it is built
	 * the same way as in setText.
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
	 * Sets the resting slot and moves the sprite there at once, unlike setpXCurrent/setpYCurrent,
	 * which only record the slot.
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


	/**
	 * Resting slot of the cell; the release hit test, the return slide and swapWith all read it.
	 */
	private float pXCurrent, pYCurrent;

	private float pXDown, pYDown, ox, oy;

	private float pXMove, pYMove;

	private float pXUp, pYUp;

	// Re-attaches this cell to its parent so it is drawn above its siblings
	public void setOnTop() {
		if (this.hasParent()) {
			final IEntity parentEntity = this.getParent();
			if (parentEntity != null) {
				// The detach/attach runs on the update thread rather than during touch handling;
				// re-adding the child puts it last in the parent's list, so it is drawn above its
				// siblings.
				Shared.gameActivity.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						parentEntity.detachChild(PictureCellFirstMode.this);
						parentEntity.attachChild(PictureCellFirstMode.this);
					}
				});
				
				
			}
		}
		
	}

	/**
	 * Both modifiers take their start and end values here, so the two cells exchange their old
	 * slots even though pXCurrent changes later. Only this cell's modifier carries the listener
	 * that plays the sound, re-enables touch and checks for completion; the partner moves silently
	 * over the same 0.5 s.
	 */
	public void swapWith(final PictureCellFirstMode anotherCell) {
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
						UIGamePlayFirstMode.RegisterTouchArea();
						boolean isFinish = UIGamePlayFirstMode.checkFinish();
						if(isFinish){
							UIGamePlayFirstMode.Effect();
						}
						UIGamePlayFirstMode.SetIndex();
					}
				}){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The slot is set to the arrival point before the base finish handling runs, so
				// the new slot is already stored when the listener checks for completion.
				PictureCellFirstMode.this.setpXCurrent(PictureCellFirstMode.this.getX());
				PictureCellFirstMode.this.setpYCurrent(PictureCellFirstMode.this.getY());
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
		// Tags are exchanged at once, before either animation ends, so currentTag already reflects
		// the new arrangement during the slide.
		int tempTag = getCurrentTag();
		setCurrentTag(anotherCell.getCurrentTag());
		anotherCell.setCurrentTag(tempTag);

	}

}
