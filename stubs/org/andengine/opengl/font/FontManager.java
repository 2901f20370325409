// Stand-in for AndEngine's FontManager (GLES2): plain Java, holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
