/*
 * Request base: subclasses supply the URL and data and send them by POST or GET.
 */
package com.zennoza.server;

public abstract class BaseRequestServer {

	public abstract String sendPostToServer();

	public abstract String sendGetToServer();

	protected abstract String getRequestUrl();

	protected abstract String getRequestData();
}
