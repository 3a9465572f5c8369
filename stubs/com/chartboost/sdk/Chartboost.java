/* Stand-in for the Chartboost SDK, whose ad service is not here: ready once cached, logs when shown. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Chartboost mInstance = new Chartboost();
	private String mAppId;
	private boolean mCached = false;

	public static Chartboost sharedChartboost() {
		return mInstance;
	}

	public void onCreate(Activity act, String appId, String appSignature) {
		mAppId = appId;
		mCached = false;
	}

	public void cacheInterstitial() {
		mCached = true;
	}

	public boolean hasCachedInterstitial() {
		return mCached;
	}

	public void showInterstitial() {
		if (mCached) {
			mCached = false;
			Log.i(TAG, "Show interstitial of " + mAppId);
		}
	}
}
