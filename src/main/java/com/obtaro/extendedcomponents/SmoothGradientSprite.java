/*
 * Draws a sprite with OpenGL dithering turned on, which softens colour banding in gradients on
 * displays with low colour depth.
 */
package com.obtaro.extendedcomponents;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmoothGradientSprite extends Sprite {
	public SmoothGradientSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, 	VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);		
	}
	
	public SmoothGradientSprite(float pX, float pY, ITextureRegion pTextureRegion, 	VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);		
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {		
		// Dithering is enabled before the parent's preDraw so it is in effect for this sprite's
		// draw call.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
