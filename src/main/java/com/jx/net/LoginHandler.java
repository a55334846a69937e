/*
 * Parses the login response into a DataResponse tagged with the phone number that was used. It
 * reports 7 with that response on success, 2 with it on a rejected login or an unreadable body,
 * and 3 with a text message when the request itself fails.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.DataResponse;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class LoginHandler extends LooperTextHandler {
		final ApiClient client;
		final ResultCallback callback;
		final String phone ;
		 LoginHandler(ApiClient client,Looper looper,String phone, ResultCallback callback) {
			super(looper);
			this.client=client;
			this.callback=callback;
			this.phone = phone;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			DataResponse resp=new DataResponse();
			try {
				// parseData returns the parsed response, which replaces the blank instance that
				// exists only to make the call.
				resp=resp.parseData(response);
				resp.setTag(phone);
				if(resp.isSuccess()){
					callback.onResult(7, resp);
				}else{
					callback.onResult(2, resp);
				}
			} catch (JSONException e1) {
				// A fresh DataResponse carrying the request_error text keeps the payload for 2 a
				// DataResponse, the same type as on a server rejection, so receivers can read it
				// the same way in both cases. setTag is not called on it.
				resp = new DataResponse();
				resp.setMsg(HLHAapplication.getInstance().getString(R.string.request_error));
				callback.onResult(2, resp);
				e1.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String response, Throwable throwable) {
			String message=client.errorMessage(statusCode,headers,response,throwable);
			callback.onResult(3, message);
		}

	}
