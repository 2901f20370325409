// Stand-in for AndEngine's TiledTextureRegion (GLES2): plain Java. Splits its area into columns x
// rows tiles, numbered row by row; width, height and texture x/y are those of the current tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mTotalWidth;
	private final float mTotalHeight;
	private final int mTileColumns;
	private final int mTileRows;
	private final String mSource;
	private int mCurrentTileIndex;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight,
			int pTileColumns, int pTileRows, String pSource) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTotalWidth = pWidth;
		mTotalHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mSource = pSource;
	}

	public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY, int pWidth,
			int pHeight, int pTileColumns, int pTileRows) {
		return new TiledTextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight, pTileColumns, pTileRows,
				String.valueOf(pTexture));
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public float getTextureX() {
		return mTextureX + (mCurrentTileIndex % mTileColumns) * getWidth();
	}

	@Override
	public float getTextureY() {
		return mTextureY + (mCurrentTileIndex / mTileColumns) * getHeight();
	}

	@Override
	public float getWidth() {
		// Float division: 100 wide over 3 columns gives 33.33 here, where AndEngine's create cuts
		// whole-pixel tiles (33).
		return mTotalWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mTotalHeight / mTileRows;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public String getSource() {
		return mSource;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(mTexture, mTextureX, mTextureY, mTotalWidth,
				mTotalHeight, mTileColumns, mTileRows, mSource);
		copy.mCurrentTileIndex = mCurrentTileIndex;
		return copy;
	}

	@Override
	public String toString() {
		return mSource;
	}
}
