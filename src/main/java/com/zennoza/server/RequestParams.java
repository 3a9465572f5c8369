/*
 * Builds the query string for ad-server requests by joining device identifiers, the package name,
 * the default locale and three values read from bundled property files. Each value is a key=value
 * pair, the pairs are separated by '&', and an optional extra string goes last. The two URL
 * constants name the notify endpoints; CountRequestServer sends this data to the stats one.
 */
package com.zennoza.server;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zennoza.unions.util.PropertyUtil;

import java.util.Locale;

public class RequestParams {
	/* get dialog info from the server */
	public static final String REQUEST_AD_DIALOG_URL = "http://notify.adserver.example/notify/index.php/notify/params";
	
	/* positive count to the server */
	public static final String COUNT_AD_DIALOG_URL = "http://notify.adserver.example/notify/index.php/notify/stats";
	
	
	public static String initRequestParams(Context context, String extra) {
		StringBuilder paramBuilder = new StringBuilder();

		// Each identifier is appended through string concatenation, so a null result shows up in
		// the query as the text null.
		String strImeI = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String strImSi = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		String strAndoridId = Settings.System.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String strPackageName = context.getPackageName();
		String strLanguage = Locale.getDefault().getLanguage();
		String strCountry = Locale.getDefault().getCountry();
		
		paramBuilder.append("imei=" + strImeI);
		paramBuilder.append("&");
		paramBuilder.append("imsi=" + strImSi);
		paramBuilder.append("&");
		paramBuilder.append("androidId=" + strAndoridId);
		paramBuilder.append("&");
		paramBuilder.append("packageName=" + strPackageName);
		paramBuilder.append("&");
		paramBuilder.append("language=" + strLanguage);
		paramBuilder.append("&");
		paramBuilder.append("country=" + strCountry);
		paramBuilder.append("&");
		paramBuilder.append("channelId=" + getChannelId(context));
		paramBuilder.append("&");
		paramBuilder.append("appId=" + getGameId(context));
		paramBuilder.append("&");
		paramBuilder.append("version=" + getVersionCode(context));
		
		// A null, blank or whitespace-only extra adds nothing, so there is no trailing '&'; an
		// extra of "ok=1" ends the string with "&version=<v>&ok=1".
		if(extra != null && !extra.trim().equals("")){	
			paramBuilder.append("&");
			paramBuilder.append(extra);
		}
		

		return paramBuilder.toString();
	}
	
	/**
	 * The channel and game id both come from cha.txt, with "-1" passed as the default.
	 */
	private static String getChannelId(Context context){
		return PropertyUtil.getProperty(context, "channelId", "-1", "cha.txt");
	}
	
	private static String getGameId(Context context){
		return PropertyUtil.getProperty(context, "gameId", "-1", "cha.txt");
	}
	
	/**
	 * Read from a different file than the two ids above, with "1.0.1" passed as the default.
	 */
	private static String getVersionCode(Context context){
		return PropertyUtil.getProperty(context, "dialog_version", "1.0.1", "joyad/default.properties");
	}
	
}
