/*
 * Wraps a Chartboost interstitial as an ad platform. It is set up only when both the app id and
 * the signature are configured. initAd binds the shared Chartboost object to this activity and
 * caches an interstitial. showAd shows it and caches the next, which keeps isReady true between
 * shows.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;

public class JoyAdChartboost extends JoyAdAdapter {
	private Chartboost mChartboost;

	private JoyAdChartboost(Activity act) {
		super(act);
	}

	public static JoyAdAdapter getInstance(Activity act) {
		// Reuses the platform already registered, so one is created per release.
		JoyAdAdapter ad = getAd(JoyAdChartboost.class);
		return ad != null ? ad : new JoyAdChartboost(act);
	}

	@Override
	public void initAd() {
		if (TextUtils.isEmpty(mChartboostAppId) || TextUtils.isEmpty(mChartboostSignature)) {
			return;
		}
		mChartboost = Chartboost.sharedChartboost();
		mChartboost.onCreate(mActivity, mChartboostAppId, mChartboostSignature);
		mChartboost.cacheInterstitial();
	}

	@Override
	public void showAd() {
		mChartboost.showInterstitial();
		mChartboost.cacheInterstitial();
	}

	@Override
	protected boolean isReady() {
		return mChartboost != null && mChartboost.hasCachedInterstitial();
	}
}
