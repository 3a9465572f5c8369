/* Stand-in for the PlayHaven SDK, whose ad service is not here: ready once preloaded, logs when shown. */
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

public class PHPublisherContentRequest {
	private static final String TAG = "PlayHaven";
	private final String mToken;
	private final String mPlacement;
	private boolean mReady = false;

	public PHPublisherContentRequest(Activity act, String token, String secret, String placement) {
		mToken = token;
		mPlacement = placement;
	}

	public void preload() {
		mReady = true;
	}

	public boolean isReady() {
		return mReady;
	}

	public void send() {
		if (mReady) {
			mReady = false;
			Log.i(TAG, "Show content " + mPlacement + " of " + mToken);
		}
	}
}
