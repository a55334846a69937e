/*
 * Parses a house or community review list, whichever endpoint ApiClient chose, into a
 * ReviewListResponse. It reports 23 with it for code 0, 2 with its message otherwise, and 3 with
 * error text when the request fails.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.ReviewListResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class ReviewListHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;
	
	 ReviewListHandler(ApiClient client, Looper looper,
			ResultCallback callback) {
		super(looper);
		this.client=client;
		this.callback=callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			ReviewListResponse reviewList=ReviewListResponse.parse(response);
			if(reviewList.getCode()==0){
				callback.onResult(23, reviewList);
			}else{
				callback.onResult(2, reviewList.getMsg());
			}
		} catch (Exception e) {
			// Every Exception from parsing is reported as 2 with its message, so the callback is
			// still called on a malformed body.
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
