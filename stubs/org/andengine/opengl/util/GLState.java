// Stand-in for AndEngine's GLState (GLES2): plain Java, no OpenGL; its switches do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
