package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the outcome of requesting a password-reset code: 39 on code 0, else 2 with msg (or the
 * error for a body that is not JSON), and 3 on transport failure.
 */
class ForgetCodeHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;

	ForgetCodeHandler(ApiClient client, Looper looper, ResultCallback callback) {
		super(looper);
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			JSONObject rootObject = new JSONObject(response);
			int code = rootObject.optInt("code");
			String msg = rootObject.optString("msg");
			callback.onResult(code == 0 ? 39 : 2, msg);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(2, e.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
		callback.onResult(3, client.errorMessage(statusCode, headers, response, throwable));
	}
}
