/*
 * Wraps an AdMob interstitial as an ad platform that is set up only when an AdMob id is
 * configured. showAd shows the loaded ad and then loads the next one, so isReady becomes true
 * again.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.google.ads.InterstitialAd;

public class JoyAdAdmob extends JoyAdAdapter {
	private InterstitialAd mInterstitial;

	private JoyAdAdmob(Activity act) {
		super(act);
	}

	public static JoyAdAdapter getInstance(Activity act) {
		// Reuses the platform already registered, so one is created per release.
		JoyAdAdapter ad = getAd(JoyAdAdmob.class);
		return ad != null ? ad : new JoyAdAdmob(act);
	}

	@Override
	public void initAd() {
		if (TextUtils.isEmpty(mAdmobId)) {
			return;
		}
		mInterstitial = new InterstitialAd(mActivity, mAdmobId);
		mInterstitial.loadAd();
	}

	@Override
	public void showAd() {
		mInterstitial.show();
		mInterstitial.loadAd();
	}

	@Override
	protected boolean isReady() {
		return mInterstitial != null && mInterstitial.isReady();
	}
}
