/*
 * Reports how often an ad dialog for a package was viewed and accepted, by GET or POST to the
 * stats URL. The request data is the shared device parameter string from RequestParams with the
 * package, view and ok values appended.
 */
package com.zennoza.server.count;

import android.content.Context;

import com.zennoza.server.BaseRequestServer;
import com.zennoza.server.RequestParams;
import com.zennoza.unions.util.HttpUtil;

public class CountRequestServer extends BaseRequestServer{
	
	private String mPkgName;
	private int mShowTimes = 0;
	private int mOkTimes = 0;
	private Context mContext;
	public CountRequestServer(Context context, String pkgName, int showTimes, int okTimes){
		mContext = context;
		mPkgName = pkgName;
		mShowTimes  = showTimes;
		mOkTimes = okTimes;
	}

	@Override
	public String sendPostToServer() {
		return HttpUtil.sendPost(getRequestUrl(), getRequestData());
	}

	@Override
	public String sendGetToServer() {
		return HttpUtil.sendGet(getRequestUrl(), getRequestData());
	}
	@Override
	protected String getRequestUrl() {
		return RequestParams.COUNT_AD_DIALOG_URL;
	}
	@Override
	protected String getRequestData() {
		return RequestParams.initRequestParams(mContext, buildRequestData());//request data
	}
	
	/**
	 * For example, pkgName "a.b" with 3 shows and 1 ok gives "package=a.b&view=3&ok=1", added
	 * after the device parameters.
	 */
	private String buildRequestData(){
		String packageName = "package=" + mPkgName;
		String view = "view=" + mShowTimes;
		String ok = "ok=" + mOkTimes;
		
		return packageName + "&" + view + "&" + ok;
	}

}
