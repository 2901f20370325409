// Stand-in for AndEngine's TextureRegion (GLES2): plain Java. Keeps its texture, offset, size and
// source (asset path or source description).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Keeps its texture, offset and size fixed once built, unlike AndEngine's TextureRegion, which can
 * change position and size and can be rotated.
 */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;
	private final String mSource;

	/** The source is the texture's own description. */
	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		this(pTexture, pTextureX, pTextureY, pWidth, pHeight, String.valueOf(pTexture));
	}

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight,
			String pSource) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mSource = pSource;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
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
	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight, mSource);
	}

	@Override
	public String toString() {
		return mSource;
	}
}
