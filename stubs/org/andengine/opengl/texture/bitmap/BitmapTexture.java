// Stand-in for AndEngine's BitmapTexture (GLES2): plain Java, no OpenGL. Its width and height
// come from the image's bounds, read from the opener in the constructor (a missing or unreadable
// image throws IOException).
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final TextureManager mTextureManager;
	private final String mSource;
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener,
			TextureOptions pTextureOptions) throws IOException {
		mTextureManager = pTextureManager;
		mSource = describe(pInputStreamOpener);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + mSource);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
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
		if (!mLoaded) {
			mLoaded = true;
			mTextureManager.loadTexture(this);
		}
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

	/** The asset path (or what the opener says it opens). */
	@Override
	public String toString() {
		return mSource;
	}

	/**
	 * An opener written as an anonymous class keeps the path it opens in a captured (synthetic)
	 * String field; that path names the texture. Otherwise the opener's own toString() does.
	 */
	private static String describe(IInputStreamOpener pInputStreamOpener) {
		for (Field field : pInputStreamOpener.getClass().getDeclaredFields()) {
			if (field.isSynthetic() && field.getType() == String.class) {
				try {
					field.setAccessible(true);
					final Object value = field.get(pInputStreamOpener);
					if (value != null) {
						return value.toString();
					}
				} catch (ReflectiveOperationException | RuntimeException e) {
					// fall through to toString()
				}
			}
		}
		return pInputStreamOpener.toString();
	}
}
