/*
 * A picture tile for the gallery grid that stores its slot position, current and correct tags, a
 * row and column index and an optional centred caption. Unlike the draggable cells, it accepts
 * touches on its area but does nothing with them, so it only moves when a caller uses
 * setCurrentPos.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PictureCellGalleryMode extends AnimatedSprite{
	
	/**
	 * Static, so a single pair of values is shared by every instance rather than held per cell.
	 */
	public static int MAX_ROW_ID, MAX_COLUMN_ID;
	/**
	 * Grid row and column of this cell, kept only through the accessors below.
	 */
	private int rowId,columnId;
	
	/**
	 * Stored values that nothing in this class changes except their setters.
	 */
	private int currentTag,correctTag;
	Text changeableText;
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
	 * Caption backdrop, null until setText or ShowText creates it.
	 */
	private ExtendedSprite textSprite;

	public PictureCellGalleryMode(float pX, float pY, float pTileWidth,
			float pTileHeight, ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,vbo);

	}

	public PictureCellGalleryMode(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion,vbo);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true reports the touch as handled without moving the cell or changing any
		// state.
		return true;
	}	
	
	/**
	 * Records the slot and moves the sprite there immediately; setpXCurrent/setpYCurrent record it
	 * without moving.
	 */
	public void setCurrentPos(float pX, float pY) {
		pXCurrent = pX;
		pYCurrent = pY;
		setPosition(pXCurrent, pYCurrent);
		
	}
	/**
	 * Builds a new caption on each call and centres the text; a 120x40 sprite holding 60x20 text
	 * puts the text at (30,10).
	 */
	public void setText(String s) {
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(),
				Shared.buffer);
		this.attachChild(textSprite);
		changeableText = new Text(0, 0, Shared.font, s, Shared.buffer);
		changeableText.setPosition((textSprite.getWidth() - changeableText.getWidth()) / 2.0f,
				(textSprite.getHeight() - changeableText.getHeight()) / 2.0f);
		textSprite.attachChild(changeableText);
	}
	
	/**
	 * setText or ShowText must have run first, because textSprite starts as null.
	 */
	public void HideText(){
		textSprite.setVisible(false);
	}
	
	/**
	 * An existing caption is made visible without applying s; otherwise it is created as setText
	 * does.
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
	 * Resting slot of the cell; in this class it is only stored and read back, with no animation
	 * using it.
	 */
	private float pXCurrent, pYCurrent;


	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	public int getColumnId() {
		return columnId;
	}
	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

}
