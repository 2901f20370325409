/*
 * Sprite used as a tappable button: releasing a touch on it plays the shared touch sound, then
 * calls the optional click listener, unless the sprite is disabled. It also carries a free integer
 * tag that lets one listener tell senders apart, and it turns on dithering before each draw.
 */
package com.obtaro.extendedcomponents;

import com.obtaro.resources.MediaManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExtendedSprite extends Sprite {
	private boolean mIsEnabled = true;
	
	public interface IOnClick {
		void onClick(ExtendedSprite sender);
	}
	
	public ExtendedSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
	}
	
	public ExtendedSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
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
		// Only the release fires, and only when enabled with a listener set; otherwise no sound
		// plays.
		if (pSceneTouchEvent.isActionUp() && isEnabled() && mOnClick != null) {
			MediaManager.playSound(MediaManager.touchSound);
			this.mOnClick.onClick(this);
			
		}
		
		// Returns true even when no click fired, so every touch on the sprite counts as handled.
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
		// Dithering is switched on in the GL state before the parent draw, smoothing colour
		// banding.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
