package com.zennoza.unions.util;

import android.content.Context;

import com.zennoza.server.RequestParams;

public class UnionsUtil {

	/** Sends the url to the server in the background, with method "GET" or "POST". */
	public static void noticeServer(final String url, final String method) {
		new Thread() {
			public void run() {
				if ("POST".equals(method)) {
					HttpUtil.sendPost(url, null);
				} else {
					HttpUtil.sendGet(url, null);
				}
			}
		}.start();
	}

	public static String getPhoneInfo(Context context) {
		return RequestParams.initRequestParams(context, null);
	}
}
