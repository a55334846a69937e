/*
 * Turns the response to a submitted review into the single Review held in its data object and
 * reports 22 with it. Parsing errors report 2, request failures report 3, and a cancellation is
 * only logged.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.ReviewListResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

	class ReviewSubmitHandler extends LooperTextHandler {
		final ApiClient client;
		final ResultCallback callback;
		
		 ReviewSubmitHandler(ApiClient client, Looper looper,
				ResultCallback callback) {
			super(looper);
			this.client=client;
			this.callback=callback;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			System.out.println("==========="+response);
			try {
				JSONObject object=new JSONObject(response);
				// The response code is not read here. Whether 22 or 2 is reported depends only on
				// JSON parsing and on Review.parse, which receives null when data is absent.
				ReviewListResponse.Review review=ReviewListResponse.Review.parse(object.optJSONObject("data"));
				callback.onResult(22, review);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResult(2, e.getMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String response, Throwable throwable) {
			System.out.println("============onFailure============="+response);
			String message=client.errorMessage(statusCode,headers,response,throwable);
			callback.onResult(3, message);
		}
		@Override
		public void onCancel() {
			// Calls super first so the base class's cancel handling still runs; the callback is
			// not told about the cancellation.
			super.onCancel();
			System.out.println("============onCancel=============");
		}

	}
