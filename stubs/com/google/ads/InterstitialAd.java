/* Stand-in for the AdMob SDK's interstitial, whose ad service is not here: ready once loaded, logs when shown. */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private final String mAdUnitId;
	private boolean mReady = false;

	public InterstitialAd(Activity act, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd() {
		mReady = true;
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		if (mReady) {
			mReady = false;
			Log.i("AdMob", "Show interstitial " + mAdUnitId);
		}
	}
}
