/*
 * Parses follow statistics from a successful response and reports the FollowStats with code 44.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.FollowStats;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

 class ObjectHandler extends LooperTextHandler {

	 
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	ObjectHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// No success flag is checked, unlike most handlers in this package: whatever
			// FollowStats.parse returns goes straight to the callback.
			FollowStats followStats = FollowStats.parse(responseString);
			callback.onResult(44,
					followStats);
		} catch (Exception e) {
		}
	}
}
