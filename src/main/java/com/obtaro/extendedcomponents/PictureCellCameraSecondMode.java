/*
 * Puzzle tile for the second mode that holds a home position, correct and current integer tags, a
 * row and column index and an optional text label. It reacts to no touch itself, so any movement
 * or swap has to be driven from outside through its setters.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PictureCellCameraSecondMode extends AnimatedSprite{
	private float pXCurrent,pYCurrent;
	private int correctTag;
	private int currentTag;
	private ExtendedSprite textSprite;
	Text changeableText;
	private int rowId;
	private int columnId;

	/**
	 * Static, so one value is shared by every tile; nothing in this class assigns them.
	 */
	public static int MAX_COLUMN_ID;
	public static int MAX_ROW_ID;
	public PictureCellCameraSecondMode(float pX, float pY, float pTileWidth,
			float pTileHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, vbo);
	}
	public PictureCellCameraSecondMode(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo); 
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reports every touch as handled without acting on it.
		return true;
	}

	public void setCurrentPos(float pX, float pY)
	
	{
		// Stores the home position and moves the tile there at once.
		this.pXCurrent = pX;
		this.pYCurrent = pY;
		
		this.setPosition(pXCurrent, pYCurrent);
	}

	public void setText(final String text)
	{
		textSprite = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(), Shared.buffer);
		
		this.attachChild(textSprite);
		// Unlike ShowText, this leaves the text at the backdrop's top-left corner instead of
		// centring it, and it creates a fresh label on every call.
		changeableText = new Text(0, 0, Shared.font, text, Shared.buffer);
		
		textSprite.attachChild(changeableText);
	}

	public void HideText()
	{
		// Throws NullPointerException until setText or ShowText has created the label.
		textSprite.setVisible(false);
	}
	public void ShowText(final String text)
	{
		// An existing label is re-shown unchanged; text is used only when the label is first
		// created.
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
	
	public int getCurrentTag() {
		return currentTag;
	}
	public void setCurrentTag(int currentTag) {
		this.currentTag = currentTag;
	}
	public int getCorrectTag() {
		return correctTag;
	}
	public void setCorrectTag(int correctTag) {
		this.correctTag = correctTag;
	}
	
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId){
		this.rowId = rowId;
	}
	
	public int getColumnId() {
		return columnId;
	}
	
	public void setColumnId(int columnId){
		this.columnId = columnId;
	}
}
