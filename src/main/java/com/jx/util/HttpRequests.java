package com.jx.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.net.NetworkUtil;

/**
 * The one HTTP client of com.jx.net, shared with the com.jx.request requests. Headers added to
 * getClient() go with every later request.
 */
public class HttpRequests {

	private static final AsyncHttpClient client = NetworkUtil.getClient();

	private HttpRequests() {
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * params may be null.
	 */
	public static void httpGet(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(context, url, params, handler);
	}

	public static void httpPost(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(context, url, params, handler);
	}
}
