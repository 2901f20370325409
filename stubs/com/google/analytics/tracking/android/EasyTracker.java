// Stand-in for Google Analytics v3's EasyTracker (not served by any registry): it sends nothing
// and only logs activity start and stop.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	public static final String TAG = "EasyTracker";

	private static EasyTracker sInstance;

	public static EasyTracker getInstance(Context pContext) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	public void activityStart(Activity pActivity) {
		Log.i(TAG, "activity start: " + pActivity.getClass().getSimpleName());
	}

	public void activityStop(Activity pActivity) {
		Log.i(TAG, "activity stop: " + pActivity.getClass().getSimpleName());
	}
}
