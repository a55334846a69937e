/*
 * Parses a house listing into a HouseListResponse and reports 14 with it for code 0, 2 with the
 * server message for other codes, and 3 with ApiClient.errorMessage text when the request fails.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.HouseListResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

	class HouseListHandler extends LooperTextHandler {
		final ApiClient client;
		final ResultCallback callback;
		
		 HouseListHandler(ApiClient client, Looper looper,
				ResultCallback callback) {
			super(looper);
			this.client=client;
			this.callback=callback;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			try {
				HouseListResponse houseResponse=HouseListResponse.parse(response);
				if(houseResponse.getCode()==0){
					callback.onResult(14, houseResponse);
				}else{
					callback.onResult(2, houseResponse.getMsg());
				}
			} catch (JSONException e) {
				// Only JSONException is caught: a malformed body reports 2 with the parser's
				// message, while other runtime exceptions from parse are not caught here.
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
