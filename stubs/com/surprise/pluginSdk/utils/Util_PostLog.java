/*
 * Stand-in for the statistics SDK: its maker's service is not here, so it logs what it would post.
 */
package com.surprise.pluginSdk.utils;

import android.app.Activity;
import android.util.Log;

public class Util_PostLog {
	private static final String TAG = "Util_PostLog";

	public static void postStatisLog(Activity act) {
		Log.i(TAG, "Post statistics log of " + act.getPackageName());
	}
}
