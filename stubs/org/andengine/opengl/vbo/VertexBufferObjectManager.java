// Stand-in for AndEngine's VertexBufferObjectManager (GLES2): plain Java, holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
