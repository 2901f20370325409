// Stand-in for AndEngine's BaseGameActivity (GLES2): a plain android.app.Activity, no GL surface.
// onCreate builds the engine from onCreateEngineOptions() and applies its orientation. The first
// onResume does what a device does when the GL surface appears: onCreateResources ->
// onCreateScene (the scene is set on the engine) -> onPopulateScene, each continued through its
// callback. The engine ticks while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = new Engine(engineOptions);
		setRequestedOrientation(toActivityOrientation(engineOptions.getScreenOrientation()));
		onSetContentView();
	}

	/** Sets the content view and hands the game view's touches to mEngine. */
	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	private void onCreateGame() {
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					onCreateSceneStep();
				}
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("onCreateResources failed", e);
		}
	}

	private void onCreateSceneStep() {
		try {
			onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(Scene pScene) {
					mEngine.setScene(pScene);
					onPopulateSceneStep(pScene);
				}
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("onCreateScene failed", e);
		}
	}

	private void onPopulateSceneStep(Scene pScene) {
		try {
			onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
					// The game is created; nothing else waits for it here.
				}
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("onPopulateScene failed", e);
		}
	}

	private static int toActivityOrientation(ScreenOrientation pScreenOrientation) {
		switch (pScreenOrientation) {
			case LANDSCAPE_SENSOR:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			case PORTRAIT_FIXED:
				return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			case PORTRAIT_SENSOR:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
			case LANDSCAPE_FIXED:
			default:
				return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** Runs the runnable at the start of the engine's next tick. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
