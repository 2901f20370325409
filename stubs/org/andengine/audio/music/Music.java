// Stand-in for AndEngine's Music (GLES2): plain Java, no playback. play() and pause() keep the
// playing state and log (tag "AndEngine", e.g. "play mfx/bgmusic.ogg").
package org.andengine.audio.music;

import android.util.Log;

public class Music {
	private static final String TAG = "AndEngine";

	private final String mAssetPath;
	private boolean mPlaying;

	Music(MusicManager pMusicManager, String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlaying = true;
		Log.i(TAG, "play " + mAssetPath);
	}

	public void pause() {
		mPlaying = false;
		Log.i(TAG, "pause " + mAssetPath);
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** The asset path, base path included. */
	public String getAssetPath() {
		return mAssetPath;
	}
}
