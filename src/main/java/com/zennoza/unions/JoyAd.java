/*
 * Drives ads for one activity. initAd starts a background thread that loads the API config and
 * three platform adapters, and then replays any ad request that arrived while it ran; it also
 * sends a stats ping and may show the promotion. showAd handles four ad points by opening the
 * catalog or store page, stores the request while initialization is unfinished, and otherwise
 * rolls against a configured chance before loading the ad dialog, with a platform adapter as
 * fallback. The activity is held through a weak reference that destroyAd clears. getProps opens
 * the catalog and grants coins at most once every three minutes.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zennoza.dialog.AdDialog;
import com.zennoza.promotion.Promotion;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.mix.JoyCommonFunc;
import com.zennoza.unions.util.PropertyUtil;
import com.zennoza.unions.util.UnionsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JoyAd {
	/**
	 * SDK version, written to the log when the ad is initialized.
	 */
	private static final String VERSION = "zennoza v2.0.4";
	
	private static final boolean IS_DEMO = false;

	protected static final String TAG = "JoyAd";

	/** The games catalog, opened for "gamedefault" and "gamemore" and by the promotion. */
	public static final String CATALOG_URL = "http" + "://list." + "gamecatalog" + ".example/android?language=en&tag=catalog";
	/**
	 * Holds at most one pending ad point, so a second request before init finishes overwrites the
	 * first.
	 */
	private String memoryAdType = null;
	private WeakReference<Activity> mActivityRef;

	private boolean isInitialized = false;

	/**
	 * Set while the init thread runs so that repeated initAd calls return early; destroyAd resets
	 * both flags so init can run again.
	 */
	private boolean isInitialing = false;

	int rcoin = 0;

	public void initAd(Activity act) {
		// The reference is replaced even when init is done or running, so later calls use the
		// newest activity.
		mActivityRef = new WeakReference<Activity>(act);
		if (isInitialized || isInitialing)
			return;
		isInitialized = false;
		isInitialing = true;

		// With no network both flags stay false, so a later initAd call tries again; showPrize
		// still runs.
		if (!JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())) {
			Log.e(TAG, "Network id unavaliable");
			isInitialing = false;
        } else {
        	new Thread() {
				public void run() {
					Log.i(TAG, ">>>>>>>> Start init ad <<<<<<<<");
					Log.i(TAG,"Current sdk version:" + VERSION);
					// Init API config
					JoyAdAdapter.initConfig(mActivityRef.get());

					// Init ad platforms: admob, playhaven and chartboost.
					initAllAdPlatform();
					// Uses the same monitor as the synchronized showAd, so a concurrent request is
					// either stored before this block replays it or sees isInitialized already
					// true.
					synchronized (JoyAd.this) {
						isInitialized = true;
						isInitialing = false;
						Log.w(TAG, "Init ad complete");

						// show the ad that was requested before init completed
						if (memoryAdType != null) {
							showAd(memoryAdType);
							memoryAdType = null;
						}
					}
				}
			}.start();
        	
        	String url = "http://adconfig.gamecatalog.example/pop/putstats";
        	UnionsUtil.noticeServer(url + "?" + UnionsUtil.getPhoneInfo(mActivityRef.get()), "GET");
		} 
		showPrize();
	}

	// Shows the promotion when it is configured to show automatically.
	private void showPrize() {
		String autoload = PropertyUtil.getProperty(mActivityRef.get(),"promotion_auto_show", "false");
		Log.i(TAG, "Auto load promotion:" + autoload);
		if ("true".equals(autoload)) {
			mActivityRef.get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String promotePosition = PropertyUtil.getProperty(mActivityRef.get(), "promotion_position", "3");
					// Falls back to 3 when the property is not a number.
					int position = 3;
					try {
						position = Integer.parseInt(promotePosition);
					} catch (Exception e) {
						
					}
					Promotion.getInstance(mActivityRef.get()).show(position);
				}
			});
			
		}
	}

	private void initAllAdPlatform() {
		List<JoyAdAdapter> joyAdList = new ArrayList<JoyAdAdapter>();
		joyAdList.add(JoyAdAdmob.getInstance(mActivityRef.get()));
		joyAdList.add(JoyAdPlayhaven.getInstance(mActivityRef.get()));
		joyAdList.add(JoyAdChartboost.getInstance(mActivityRef.get()));

		for (Iterator<JoyAdAdapter> iterator = joyAdList.iterator(); iterator
				.hasNext();) {
			JoyAdAdapter jad = iterator.next();
			jad.initAd();
		}
	}

	public synchronized void showAd(final String adType) {
		Log.w(TAG, "Display ad type: " + adType);

		// 跳转式广告
		if ("gamedefault".equals(adType)
				|| "gamemore".equals(adType)) {
			Uri uri = Uri.parse(CATALOG_URL);
			Intent mIntent = new Intent("android.intent.action.VIEW", uri);
			mActivityRef.get().startActivity(mIntent);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: " + uri.toString());
			return;
		}

		// 跳转式广告
		if ("gamedetail".equals(adType)
				|| "gamescore".equals(adType)) {
			Uri uri = Uri.parse("market://details?id="
					+ mActivityRef.get().getPackageName());
			Intent mIntent = new Intent("android.intent.action.VIEW", uri);
			mActivityRef.get().startActivity(mIntent);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: " + uri.toString());
			return;
		}

		// The redirect ad points above work before init; other points are stored here and replayed
		// by the init thread.
		if (!isInitialized) {
			Log.i(TAG, "Init incomplete! Memory ad type: " + adType);
			memoryAdType = adType;
			return;
		}

		// 广告展示百分比 
		int showProb = (int) (Math.random() * 100) + 1;
		String setProb = "";
		if ("gamestart".equals(adType)) {
			setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamestart", "0");
		} else if ("gameexit".equals(adType)) {
			setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gameexit", "0");
		} else if ("gamepause".equals(adType)) {
			setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamepause", "0");
		} else if ("gamegift".equals(adType)) {
			setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamegift", "0");
		}
		boolean canShow = false;
		if (!"0".equals(setProb) && Integer.parseInt(setProb) >= showProb) {
			canShow = true;
		}
		if (canShow) {
		AdDialog.getInstance(mActivityRef.get()).init();
		AdDialog.getInstance(mActivityRef.get()).setAdListener(new AdDialog.AdListener() {

			@Override
			public void onAdLoaded() {
				// When the dialog's showAd returns true nothing more happens; otherwise the
				// platform adapter for this ad point is shown on the UI thread.
				if (AdDialog.getInstance(mActivityRef.get()).showAd(mActivityRef.get())) {
					return;
				}
				final JoyAdAdapter adapter = JoyAdAdapter.getSupportAd(adType);

				if (adapter == null) {
					Log.e(TAG, "No display advertising");
					return;
				}

				mActivityRef.get().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapter.showAd();
						Log.w(TAG, "Show ad: " + adapter.toString());
					}
				});
			}

			@Override
			public void onAdLoadeFailed() {
				// A failed dialog load goes straight to the platform adapter for this ad point.
				final JoyAdAdapter adapter = JoyAdAdapter.getSupportAd(adType);

				if (adapter == null) {
					Log.e(TAG, "No display advertising");
					return;
				}

				mActivityRef.get().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapter.showAd();
						Log.w(TAG, "Show ad: " + adapter.toString());
					}
				});
				
			}
		});
		} else {
			Log.w(TAG, "Display conditions are not satisfied.");
		}
	}

	public void resumeAd(Activity act) {
	}

	public void destroyAd() {
		JoyAdAdapter.releaseAd();
		isInitialized = false;
		isInitialing = false;
		memoryAdType = null;

		if (mActivityRef != null) {
			mActivityRef.clear();
			mActivityRef = null;
		}
		Log.i(TAG, "destroy complete");
	}

	public boolean haveSupportAd() {
		return JoyCommonFunc.isNetworkAvaliable(mActivityRef.get()) && JoyAdAdapter.haveSupportAd();
	}

	/**
	 * A fixed value that AdunionIns.getSwitchTime passes through unchanged.
	 */
	public int getSwitchTime() {
		return 10000;
	}

	/**
	 * Opens the more games page and gives coins at most once every three minutes.
	 * 
	 * @return the coins given, 0 if none
	 */
	public int getProps() {
		Log.i(TAG, "getProps()");
		showAd("gamemore");
		rcoin = 0;
		
		SharedPreferences cfg = mActivityRef.get().getSharedPreferences("joy_ad_config", Activity.MODE_PRIVATE);
		long lastGiveTs = cfg.getLong("last_give_coins_time", 0);
		long now = System.currentTimeMillis();
		long diff = now - lastGiveTs;
		// 180000 ms is three minutes, and a first call finds 0 stored and passes; the new
		// timestamp is saved before the coin count is read.
		if(diff > 180000) {
			cfg.edit().putLong("last_give_coins_time",now).commit();
			String str_coins = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(),
					"props_give_conis_number", "500");
			Log.e(TAG, "" + str_coins);
			// 1000 applies only when the property comes back null or empty; otherwise the
			// configured number is used, with "500" passed as the default.
			rcoin = 1000;
			if(str_coins != null && !str_coins.equals("")) {
				rcoin = Integer.parseInt(str_coins);
			}
			final int coins = rcoin;
			mActivityRef.get().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(mActivityRef.get(), "+" + coins + " COINS", Toast.LENGTH_LONG).show();
				}
			});
		}
		
		// Returns 0 while the three minutes have not passed, but the catalog page opens on every
		// call.
		return rcoin;
	}
	
}
