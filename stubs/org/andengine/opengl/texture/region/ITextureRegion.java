// Stand-in for AndEngine's ITextureRegion (GLES2): plain Java. getSource() tells what the region
// shows: the asset path, or a source description such as "bitmap source 450x450".
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	ITexture getTexture();

	String getSource();

	ITextureRegion deepCopy();
}
