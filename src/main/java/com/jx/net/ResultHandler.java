/*
 * Reports a generic BaseResponse outcome: 1 with the parsed response when it flags success, 2 with
 * it otherwise, and 3 with ApiClient.errorMessage on transport failure.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.BaseResponse;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

 class ResultHandler extends LooperTextHandler {
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	ResultHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;	
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		BaseResponse response = new BaseResponse();
		try {
			// The object parse returns replaces the starting instance, so that returned object is
			// what the callback receives.
			response = response.parse(responseString);
			callback.onResult(response.isSuccess() ? 1
					: 2, response);

		} catch (JSONException e) {
			// A new response carrying only the request_error resource text as msg keeps the 2
			// payload a BaseResponse on the JSON-error path too.
			response = new BaseResponse();
			response.setMsg(HLHAapplication.getInstance().getString(R.string.request_error));
			callback.onResult(2, response);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		callback.onResult(3, owner.errorMessage(statusCode, headers, responseString, e));
	}
}
