/*
 * Reads the registration-code response as JSON and reports its msg, with 6 when code is 0 and 2
 * for any other code. A body that is not JSON reports 2 with the parser's message, and a failed
 * request reports 3.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegCodeHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;
	
	 RegCodeHandler(ApiClient client, Looper looper,
			ResultCallback callback) {
		super(looper);

		this.client=client;
		this.callback=callback;
	}

	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response){
		System.out.println("========onSuccess==========="+response);
		try {
			JSONObject rootObject = new JSONObject(response);
			// optInt and optString do not throw on a missing key. So {"msg":"sent"} with no code
			// reports 6 with "sent", and a missing msg gives an empty string.
			int code = rootObject.optInt("code");
			String msg = rootObject.optString("msg");
			if(code == 0){
				callback.onResult(6, msg);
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
		System.out.println("==========="+"onFailure==========="+response);
		String message=client.errorMessage(statusCode,headers,response,throwable);
		callback.onResult(3, message);
	}

	
}
