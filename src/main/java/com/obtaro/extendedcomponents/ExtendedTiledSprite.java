/*
 * Tiled counterpart of ExtendedSprite: a TiledSprite that plays the touch sound and calls its own
 * IOnClick listener when a touch is released on it, provided it is enabled and a listener is set.
 * It also stores an integer tag and enables dithering before each draw.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.resources.MediaManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExtendedTiledSprite extends TiledSprite {
	private boolean mIsEnabled = true;
	
	public interface IOnClick {
		void onClick(ExtendedTiledSprite sender);
	}
	
	public ExtendedTiledSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
	}
	
	public ExtendedTiledSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
	}
	
	private int tag;
	
	public int getTag() {
		return tag;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reads mIsEnabled directly, so a subclass that overrides isEnabled does not change
		// whether clicks fire here.
		if (pSceneTouchEvent.isActionUp() && mIsEnabled && mOnClick != null) {
			MediaManager.playSound(MediaManager.touchSound);
			this.mOnClick.onClick(this);
		}
		
		// Every touch event is reported as handled, whether or not a click fired.
		return true;
	}
	
	public boolean isEnabled() {
		return mIsEnabled;
	}
	public void setEnabled(boolean pIsEnabled) {
		this.mIsEnabled = pIsEnabled;
	}
	
	private IOnClick mOnClick;
	
	public void setOnClick(IOnClick pOnClick) {
		this.mOnClick = pOnClick;
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Enables dithering before the parent draw on every frame.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
