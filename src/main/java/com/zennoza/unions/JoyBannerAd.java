package com.zennoza.unions;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.zennoza.unions.util.PropertyUtil;

/**
 * The AdMob banner over the game, at a top corner.
 */
public class JoyBannerAd {
	private AdView mAdView = null;

	/** Puts the banner, hidden, at that corner; a banner already there is moved. */
	public void initBannerAd(Activity act, JoyBannerAdPosition pos) {
		int gravity = Gravity.TOP | (pos == JoyBannerAdPosition.POS_LEFT_TOP ? Gravity.LEFT : Gravity.RIGHT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		if (mAdView != null) {
			mAdView.setLayoutParams(params);
			return;
		}
		mAdView = new AdView(act, PropertyUtil.getProperty(act, "admob_id", ""));
		mAdView.setVisibility(View.GONE);
		act.addContentView(mAdView, params);
	}

	public void showBannerAd() {
		mAdView.setVisibility(View.VISIBLE);
		mAdView.loadAd();
	}

	/** Hides the banner; it may be called off the UI thread. */
	public void closeBannerAd() {
		if (mAdView == null) {
			return;
		}
		final View banner = mAdView;
		banner.post(new Runnable() {
			@Override
			public void run() {
				banner.setVisibility(View.GONE);
			}
		});
	}

	public void destroyBannerAd() {
		if (mAdView != null) {
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
			mAdView = null;
		}
	}
}
