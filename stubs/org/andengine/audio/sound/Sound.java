// Stand-in for AndEngine's Sound (GLES2): plain Java, no playback. play() counts and logs (tag
// "AndEngine", e.g. "play mfx/touch.ogg").
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private static final String TAG = "AndEngine";

	private final String mAssetPath;
	private int mPlayCount;

	Sound(SoundManager pSoundManager, String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlayCount++;
		Log.i(TAG, "play " + mAssetPath);
	}

	/** The asset path, base path included. */
	public String getAssetPath() {
		return mAssetPath;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
