// Stand-in for AndEngine's ITexture (GLES2): plain Java, no OpenGL. toString() names what the
// texture holds (an asset path or a source description).
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
