package com.zennoza.unions.ads;

import android.app.Activity;
import android.content.Context;

import com.zennoza.unions.util.PropertyUtil;

import java.util.ArrayList;
import java.util.List;

/** An ad platform; they are kept in the order JoyAd creates and inits them. */
public abstract class JoyAdAdapter {
	private static final List<JoyAdAdapter> mAds = new ArrayList<JoyAdAdapter>();

	protected static String mAdmobId = "";
	protected static String mPlayhavenToken = "";
	protected static String mPlayhavenSecret = "";
	protected static String mChartboostAppId = "";
	protected static String mChartboostSignature = "";

	protected final Activity mActivity;

	protected JoyAdAdapter(Activity act) {
		mActivity = act;
		synchronized (JoyAdAdapter.class) {
			mAds.add(this);
		}
	}

	public abstract void initAd();

	public abstract void showAd();

	/** Whether its interstitial is loaded. */
	protected abstract boolean isReady();

	/** Reads each platform's settings; a platform whose setting is empty stays off. */
	public static synchronized void initConfig(Context context) {
		mAdmobId = PropertyUtil.getProperty(context, "admob_id", "");
		mPlayhavenToken = PropertyUtil.getProperty(context, "playhaven_token", "");
		mPlayhavenSecret = PropertyUtil.getProperty(context, "playhaven_secret", "");
		mChartboostAppId = PropertyUtil.getProperty(context, "chartboost_app_id", "");
		mChartboostSignature = PropertyUtil.getProperty(context, "chartboost_app_signature", "");
	}

	/** @return the platform of that type, null until it is created after a release */
	protected static synchronized JoyAdAdapter getAd(Class<? extends JoyAdAdapter> type) {
		for (JoyAdAdapter ad : mAds) {
			if (type.isInstance(ad)) {
				return ad;
			}
		}
		return null;
	}

	/** @return the first platform whose interstitial is ready, null when none is */
	public static synchronized JoyAdAdapter getSupportAd(String adType) {
		for (JoyAdAdapter ad : mAds) {
			if (ad.isReady()) {
				return ad;
			}
		}
		return null;
	}

	public static synchronized boolean haveSupportAd() {
		return getSupportAd(null) != null;
	}

	public static synchronized void releaseAd() {
		mAds.clear();
	}
}
