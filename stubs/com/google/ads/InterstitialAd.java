// Stand-in for the old AdMob SDK's InterstitialAd (not served by any registry). It makes no
// network call: a request is only logged, nothing is ever received, and show() only logs that
// the interstitial would show.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	public static final String TAG = "InterstitialAd";

	private final String mAdUnitId;

	public InterstitialAd(Activity pActivity, String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pRequest) {
		Log.i(TAG, "interstitial requested: " + mAdUnitId);
	}

	public void show() {
		Log.i(TAG, "interstitial would show: " + mAdUnitId);
	}
}
