/*
 * Fetches a dialog described as JSON from the ad server on a background thread, reports the
 * outcome to one listener, and shows it as an AlertDialog built from the JSON's title, message and
 * url. init starts the fetch and clears any listener. setAdListener either waits for that fetch or
 * reports at once. Views and OK taps are counted on the UI thread, then posted for the JSON's
 * package and reset each time the dialog is dismissed.
 */
package com.zennoza.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zennoza.server.RequestParams;
import com.zennoza.server.count.CountRequestServer;
import com.zennoza.unions.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's own dialog, shown before the ad platforms; its views and OKs go back to the server. */
public class AdDialog {
	private static final String TAG = "AdDialog";
	private static AdDialog mInstance = null;

	private final Activity mActivity;
	private AdListener mListener = null;
	private boolean mLoading = false;
	private JSONObject mDialog = null;
	private int mViews = 0;
	private int mOks = 0;

	public interface AdListener {
		void onAdLoaded();

		void onAdLoadeFailed();
	}

	private AdDialog(Activity act) {
		mActivity = act;
	}

	public static synchronized AdDialog getInstance(Activity act) {
		// A different activity gets a new instance, so a dialog loaded for an earlier activity is
		// dropped and init must run again.
		if (mInstance == null || mInstance.mActivity != act) {
			mInstance = new AdDialog(act);
		}
		return mInstance;
	}

	/** Asks the server for its dialog in the background; the listener set next gets the result. */
	public synchronized void init() {
		mLoading = true;
		mListener = null;
		new Thread() {
			public void run() {
				String answer = HttpUtil.sendGet(RequestParams.REQUEST_AD_DIALOG_URL,
						RequestParams.initRequestParams(mActivity, null));
				JSONObject dialog = null;
				try {
					// A null or empty answer, or one that fails to parse, leaves dialog null,
					// which notifyListener reports as a failure.
					if (answer != null && answer.trim().length() > 0) {
						dialog = new JSONObject(answer);
					}
				} catch (JSONException e) {
					Log.e(TAG, "No dialog in the answer: " + answer);
				}
				// The result and mLoading change under the same lock setAdListener takes: a
				// listener set during the fetch is notified here, and one set afterwards is
				// notified by setAdListener.
				synchronized (AdDialog.this) {
					mDialog = dialog;
					mLoading = false;
					notifyListener();
				}
			}
		}.start();
	}

	public synchronized void setAdListener(AdListener listener) {
		mListener = listener;
		if (!mLoading) {
			notifyListener();
		}
	}

	private void notifyListener() {
		AdListener listener = mListener;
		// Cleared before the call, so each listener hears one result, and another report needs
		// another setAdListener call.
		mListener = null;
		if (listener != null && mDialog != null) {
			listener.onAdLoaded();
		} else if (listener != null) {
			listener.onAdLoadeFailed();
		}
	}

	/** @return false when no dialog is loaded, else shows it on the UI thread */
	public synchronized boolean showAd(final Activity act) {
		if (mDialog == null) {
			return false;
		}
		// Captured so a later init that replaces mDialog does not change the dialog being built on
		// the UI thread.
		final JSONObject dialog = mDialog;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mViews++;
				new AlertDialog.Builder(act).setTitle(dialog.optString("title"))
						.setMessage(dialog.optString("message"))
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								mOks++;
								act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.optString("url"))));
							}
						}).setNegativeButton("Cancel", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface d) {
								sendCount(dialog.optString("package"));
							}
						}).show();
			}
		});
		return true;
	}

	/**
	 * The counts are copied and reset before the post starts, so a dialog shown again counts from
	 * zero; one view with OK pressed sends views 1 and oks 1.
	 */
	private void sendCount(final String pkg) {
		final int views = mViews;
		final int oks = mOks;
		mViews = 0;
		mOks = 0;
		new Thread() {
			public void run() {
				new CountRequestServer(mActivity, pkg, views, oks).sendPostToServer();
			}
		}.start();
	}
}
