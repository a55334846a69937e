package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.CallRecord;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

 /**
  * Reports 43 with the parsed call records. A null list or any exception produces no callback.
  */
 class ListHandler extends LooperTextHandler {

	 
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	ListHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String responseString) {
		try {
			ArrayList<CallRecord> items = CallRecord.parseCallRecords(responseString);
			if (items != null) {
				callback.onResult(43,
						items);
			}
		} catch (Exception e) {
		}
	}
	
}
