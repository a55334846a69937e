/*
 * Reads the password-reset response as JSON and reports its msg, with 41 for code 0 and 2
 * otherwise. A body that is not JSON reports 2 with the exception message, and a failed request
 * reports 3.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;
	
	 ResetPasswordHandler(ApiClient client, Looper looper,
			ResultCallback callback) {
		super(looper);
		this.client=client;
		this.callback=callback;
	}

	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response){
		System.out.println("==================="+response);
		try {
			JSONObject rootObject = new JSONObject(response);
			// For example, {"code":1,"msg":"expired"} reports 2 with "expired", while a body
			// without code counts as 0 and reports 41.
			int code = rootObject.optInt("code");
			String msg = rootObject.optString("msg");
			if(code == 0){
				callback.onResult(41, msg);
			}else {
				callback.onResult(2, msg);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(2, e.getMessage());
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String response, Throwable throwable) {
		String message=client.errorMessage(statusCode,headers,response,throwable);
		callback.onResult(3, message);
	}

	
}
