package com.zennoza.unions.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {
	private static final String TAG = "PropertyUtil";
	private static final String DEFAULT_FILE = "joyad/default.properties";

	public static String getProperty(Context context, String key, String defaultValue) {
		return getProperty(context, key, defaultValue, DEFAULT_FILE);
	}

	/** @return the value of key in the assets file, defaultValue when the file or the key is missing */
	public static String getProperty(Context context, String key, String defaultValue, String fileName) {
		Properties props = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			props.load(in);
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "Cannot read " + fileName);
		}
		return props.getProperty(key, defaultValue);
	}
}
