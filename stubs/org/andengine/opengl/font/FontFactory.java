// Stand-in for AndEngine's FontFactory (GLES2): plain Java.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Ignores texture manager, size and options, which AndEngine uses.
 */
public class FontFactory {
	private FontFactory() {
	}

	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, TextureOptions pTextureOptions, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor) {
		return new Font(pFontManager, pTypeface, pSize, pAntiAlias, pColor);
	}
}
