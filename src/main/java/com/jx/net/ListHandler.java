/*
 * Parses call records from a successful response body and reports the list with code 43.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.CallRecord;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

 class ListHandler extends LooperTextHandler {

	 
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	ListHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			ArrayList<CallRecord> items = CallRecord.parseCallRecords(responseString);
			// A null list from parseCallRecords produces no report, so the callback is not invoked
			// for that response.
			if (items != null) {
				callback.onResult(43,
						items);
			}
		} catch (Exception e) {
		}
	}
	
}
