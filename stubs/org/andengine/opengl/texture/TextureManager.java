// Stand-in for AndEngine's TextureManager (GLES2): plain Java, no OpenGL. Loading a texture runs
// its load() once (an atlas then asks its bitmap sources for their bitmaps); unloading forgets it.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<>();

	public boolean loadTexture(ITexture pTexture) {
		if (mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		mTexturesLoaded.add(pTexture);
		pTexture.load();
		return true;
	}

	public boolean unloadTexture(ITexture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}
}
