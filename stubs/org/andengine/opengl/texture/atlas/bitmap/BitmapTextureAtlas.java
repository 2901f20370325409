// Stand-in for AndEngine's BitmapTextureAtlas (GLES2): plain Java, no OpenGL. Loading it asks each
// bitmap source placed on it for its bitmap (so a decorator draws into it); the bitmaps are then
// dropped.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<>();
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addTextureAtlasSource(IBitmapTextureAtlasSource pSource) {
		mSources.add(pSource);
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		if (mLoaded) {
			return;
		}
		mLoaded = true;
		for (IBitmapTextureAtlasSource source : mSources) {
			source.onLoadBitmap(Bitmap.Config.ARGB_8888);
		}
		mTextureManager.loadTexture(this);
	}

	@Override
	public void unload() {
		mLoaded = false;
		mTextureManager.unloadTexture(this);
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoaded;
	}

	@Override
	public String toString() {
		return "atlas " + mWidth + "x" + mHeight;
	}
}
