// Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator (GLES2): plain Java. Gets the
// decorated source's bitmap (mutable), lets onDecorateBitmap draw on a Canvas over it, returns it.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	protected final Paint mPaint = new Paint();

	public BaseBitmapTextureAtlasSourceDecorator(IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
		mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
	}

	protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

	@Override
	public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

	@Override
	public int getTextureWidth() {
		return mBitmapTextureAtlasSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return mBitmapTextureAtlasSource.getTextureHeight();
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		Bitmap bitmap = mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
		if (bitmap == null) {
			return null;
		}
		if (!bitmap.isMutable()) {
			final Bitmap mutable = bitmap.copy(pBitmapConfig, true);
			bitmap.recycle();
			bitmap = mutable;
		}
		try {
			onDecorateBitmap(new Canvas(bitmap));
		} catch (Exception e) {
			// As on a device: the failure is logged and the bitmap stays undecorated.
			Log.e("AndEngine", "Decorating " + this + " failed", e);
		}
		return bitmap;
	}

	@Override
	public String toString() {
		return mBitmapTextureAtlasSource.toString();
	}
}
