/*
 * Turns the text body of a successful HTTP response into an ItemListResponse and hands it to the
 * ResultCallback kept from construction, while the looper goes to the LooperTextHandler base.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.ItemListResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Reports 45 with the parsed item list regardless of its success flag. A JSON error reports 2
 * with its message.
 */
class BeanHandler extends LooperTextHandler {	
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	BeanHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// Parsing runs before any report, so a body that fails to parse never produces a 45
			// report, only the 2 one from the catch.
			ItemListResponse response = ItemListResponse
					.parseItems(responseString);
			callback.onResult(45,
					response);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(2, e.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {

	}
	
}
