/* Stand-in for the cocos2d-x engine's activity; the engine and its native code are not rebuilt. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	protected void setPackageName(String packageName) {
		Log.i(TAG, "Package: " + packageName);
	}
}
