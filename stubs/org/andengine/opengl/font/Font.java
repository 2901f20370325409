// Stand-in for AndEngine's Font (GLES2): plain Java, no glyph texture. Keeps typeface, size and
// colour; load() marks it loaded.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;
	private boolean mLoaded;

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public boolean isAntiAlias() {
		return mAntiAlias;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void load() {
		mLoaded = true;
	}
}
