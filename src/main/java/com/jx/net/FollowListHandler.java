/*
 * Parses the list of followed items as a HouseListPage and reports 15 with the page when its code
 * is 0. Any other code, or any exception while parsing, reports 2 with a message, and a failed
 * request reports 3.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.HouseListPage;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

	class FollowListHandler extends LooperTextHandler {
		final ApiClient client;
		final ResultCallback callback;
		 FollowListHandler(ApiClient client, Looper looper,ResultCallback callback) {
			super(looper);
			
			this.client=client;
			this.callback=callback;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			System.out.println("----------onSuccess-----------"+response);
			// Catches every Exception, not only JSONException, so a runtime error in parsing still
			// reaches the callback, with the exception message as its text.
			try {

				HouseListPage page=HouseListPage.parse(response);
				if(page.getCode()==0){
					callback.onResult(15, page);
				}else{
					callback.onResult(2, page.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResult(2, e.getMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String response, Throwable throwable) {
			System.out.println("----------onFailure-----------"+response);
			String message=client.errorMessage(statusCode,headers,response,throwable);
			callback.onResult(3, message);
		}

		
	}
