// Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2): plain Java. toString() describes the
// source, e.g. "bitmap source 450x450".
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);

	IBitmapTextureAtlasSource deepCopy();
}
