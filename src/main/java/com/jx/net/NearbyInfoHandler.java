/*
 * Turns a nearby-information response into a NearbyResponse reported with 35; every other outcome
 * reports 36 with text. That text is the server msg when the parsed response flags failure, a
 * fixed fallback string on a JSON error, and the text ApiClient.pickMessage chooses, given that
 * same fallback, on a transport failure.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.NearbyResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

 class NearbyInfoHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	NearbyInfoHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		callback.onResult(36,
				owner.pickMessage(responseString, throwable, "获取周边信息失败"));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			NearbyResponse response = NearbyResponse.fromJson(responseString);

			if (response.isSuccess()) {
				callback.onResult(35, response);
			} else {
				callback.onResult(36, response.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(36, "获取周边信息失败");
		}

	}
	
}
