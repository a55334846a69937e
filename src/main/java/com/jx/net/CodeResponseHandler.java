package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only code and msg. A code of 0 reports 42 and anything else reports 2, with msg as the
 * payload either way; a body that is not JSON reports 2 with the error.
 */
class CodeResponseHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	CodeResponseHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		System.out.println("========onSuccess==========="+responseString);
		try {
			JSONObject json = new JSONObject(responseString);
			// optInt yields 0 when "code" is absent or not numeric, so a reply without a code
			// counts as success.
			int code = json.optInt("code");
			callback.onResult(code == 0 ? 42
					: 2, json.optString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(2, e.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		System.out.println("===========onFailure==========="+responseString);
		callback.onResult(3,
				owner.errorMessage(statusCode, headers, responseString, throwable));
	}
	
}
