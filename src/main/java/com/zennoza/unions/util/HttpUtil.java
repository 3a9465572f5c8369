/*
 * Sends a GET or a form-encoded POST with 10-second connect and read timeouts, and returns the
 * whole response body as a UTF-8 string. Any I/O failure is logged and gives null instead.
 */
package com.zennoza.unions.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtil {
	private static final String TAG = "HttpUtil";

	/* Each returns the body of the answer, null when the request fails. */
	public static String sendGet(String url, String data) {
		return send(data == null ? url : url + "?" + data, "GET", null);
	}

	public static String sendPost(String url, String data) {
		return send(url, "POST", data);
	}

	private static String send(String url, String method, String data) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Only a POST with data writes a body; a GET, or a POST with null data, sends none.
			if (data != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			// The \A delimiter makes next() return the whole stream as one token, and an empty
			// body has no token, so it gives "" rather than null.
			Scanner answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			return answer.hasNext() ? answer.next() : "";
		} catch (IOException e) {
			Log.e(TAG, method + " " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
