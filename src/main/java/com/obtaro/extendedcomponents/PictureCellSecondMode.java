/*
 * Represents one tile of a sliding picture grid as an animated sprite. It tracks the tile's row,
 * its column and its row-major linear index, alongside a target screen position. The move methods
 * check the grid bounds held in the shared static sizes, update the indices and the target
 * position together, then register a 0.1 second slide from the old position to the new one.
 * setText and ShowText build a centred text label on a background sprite attached as a child,
 * which HideText hides.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.common.Shared;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PictureCellSecondMode extends AnimatedSprite{
	private ExtendedSprite textBackground;
	Text changeableText;
	
	// grid dimensions shared by all cells
	public static int MAX_COLUMN_ID;
	public static int MAX_ROW_ID;	
		
	private float pXCurrent; 		//set and get current location - X axis	
	private float pYCurrent; 		//set and get current location - Y axis	

	private int rowId;             //set and get current location 
	private int columnId;          //set and get current location 
	private int currentTag; 		//hold the current linear index 		
	private int correctTag; 		//hold the correct linear index 	
	
	public PictureCellSecondMode(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		
	}
	
	public PictureCellSecondMode(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
	}
	
	/**
	 * Reports every touch on the cell as handled without acting on it.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	/**
	 * Stores the target position and places the sprite there at once, with no slide; call it to
	 * set the starting place before using the move methods.
	 */
	public void setCurrentPos(float pX, float pY){
		pXCurrent = pX;
		pYCurrent = pY;
		setPosition(pXCurrent, pYCurrent);		
	}
	
	public void moveUp(){
		// With MAX_COLUMN_ID 4, a cell at row 2, column 1 has tag 9; moving up gives row 1 and tag
		// 5. At row 0 nothing changes.
		if(rowId > 0){
			rowId--;
			currentTag -= MAX_COLUMN_ID;			
				
			// rowId, currentTag and pYCurrent change at once, so a move started during a slide
			// begins where that slide ends.
			pYCurrent -= getHeight();
			registerEntityModifier(new MoveYModifier(0.1f, pYCurrent + getHeight(), pYCurrent));	
		}
	}
	
	public void moveDown(){
		// MAX_ROW_ID is a count, so the last valid row is MAX_ROW_ID - 1; while it is still 0 the
		// cell never moves down.
		if(rowId < MAX_ROW_ID - 1){
			rowId++;
			currentTag += MAX_COLUMN_ID;			
			
			pYCurrent += getHeight();
			registerEntityModifier(new MoveYModifier(0.1f, pYCurrent - getHeight(), pYCurrent));	
		}
	}
	
	public void moveLeft(){
		// Moving left or right shifts the tag by one, since neighbouring columns are adjacent in
		// the row-major index.
		if(columnId > 0){
			columnId--;
			currentTag --;			
			
			pXCurrent -= getWidth();
			registerEntityModifier(new MoveXModifier(0.1f, pXCurrent + getWidth(), pXCurrent));	
		}
	}
	
	public void moveRight(){
		if(columnId < MAX_COLUMN_ID - 1){
			columnId++;
			currentTag ++;			
			
			pXCurrent += getWidth();
			registerEntityModifier(new MoveXModifier(0.1f, pXCurrent - getWidth(), pXCurrent));	
		}
	}
	
	public void move(int fromColumn, int toColumn, int fromRow, int toRow){
		
	}
	
	/**
	 * Each call attaches a new background and label, with the text centred on the background: a
	 * 200 wide background and 120 wide text put the text at x 40.
	 */
	public void setText(String text){
		//background
		 textBackground = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(), Shared.buffer);			
		 attachChild(textBackground);
		
		 changeableText = new Text(0, 0, Shared.font, text, Shared.buffer);
		 changeableText.setPosition((textBackground.getWidth() - changeableText.getWidth()) / 2, (textBackground.getHeight() - changeableText.getHeight()) / 2);
		 textBackground.attachChild(changeableText);
	}
	
	/**
	 * Requires the background to exist, made earlier by setText or ShowText.
	 */
	public void HideText(){		
		textBackground.setVisible(false);	
	}
	
	public void ShowText(String text){		
		// An existing label is only made visible again; the text argument is used only when the
		// label is built for the first time.
		if(textBackground != null){
			textBackground.setVisible(true);
		}
		else{
			//background
			 textBackground = new ExtendedSprite(0, 0, Shared.graphicsManager.getTextureRegionAlphaText(), Shared.buffer);			
			 attachChild(textBackground);
			
			 changeableText = new Text(0, 0, Shared.font, text, Shared.buffer);
			 changeableText.setPosition((textBackground.getWidth() - changeableText.getWidth()) / 2, (textBackground.getHeight() - changeableText.getHeight()) / 2);
			 textBackground.attachChild(changeableText);
		}	
	}
	
	
	
	
	/**
	 * Returns the target position set by the last move, which can differ from getX() while a slide
	 * is still running.
	 */
	public float getpXCurrent() {
		return pXCurrent;
	}

	/**
	 * Only the stored value changes; the sprite itself is not moved.
	 */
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
