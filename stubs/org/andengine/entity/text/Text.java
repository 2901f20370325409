// Stand-in for AndEngine's Text (GLES2): plain Java, no drawing. Its size is measured with
// android.graphics.Paint using the font's typeface and size.
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The string is measured as one line: unlike AndEngine's Text, a line break adds no
		// height.
		super(pX, pY, newPaint(pFont).measureText(pText.toString()), lineHeight(pFont));
		mFont = pFont;
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	private static Paint newPaint(Font pFont) {
		final Paint paint = new Paint();
		paint.setTypeface(pFont.getTypeface());
		paint.setTextSize(pFont.getSize());
		paint.setAntiAlias(pFont.isAntiAlias());
		return paint;
	}

	private static float lineHeight(Font pFont) {
		final Paint.FontMetrics metrics = newPaint(pFont).getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
