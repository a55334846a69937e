/*
 * Reads the verification response as JSON and reports its msg with 40 when code is 0 and with 2
 * otherwise. A failed request reports 3 with ApiClient.errorMessage text.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

	class VerifyCodeHandler extends LooperTextHandler {
		final ApiClient client;
		final ResultCallback callback;
		
		 VerifyCodeHandler(ApiClient client, Looper looper,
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
				// A missing or non-numeric "code" reads as 0 and is taken as success; a nonzero
				// code, or a body that is not JSON, reports 2.
				int code = rootObject.optInt("code");
				if(code == 0){
					callback.onResult(40, rootObject.optString("msg"));
				}else {
					callback.onResult(2, rootObject.optString("msg"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// The JSONException message, not the body, becomes the text reported with 2, so
				// the caller sees why parsing failed rather than any server msg.
				callback.onResult(2, e.getMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String response, Throwable throwable) {
			// errorMessage prefers the response body, then the exception message, then the generic
			// network-error string.
			String message=client.errorMessage(statusCode,headers,response,throwable);
			callback.onResult(3, message);
		}

	
}
