/*
 * Parses a page of communities and reports 8 with the CommunityPage when its code is 0, 2 with the
 * page's message for other codes, and 3 with the text from ApiClient.errorMessage when the request
 * fails.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.CommunityPage;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class CommunityListHandler extends LooperTextHandler {
	final ResultCallback callback;
	final ApiClient client;


	 CommunityListHandler(ApiClient client,Looper looper,ResultCallback callback) {
		super(looper);
		this.callback=callback;
		this.client=client;
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers, String response){
		System.out.print(""+response);
		// No exception is caught here, so anything CommunityPage.parse throws leaves onSuccess
		// without the callback being called.
		CommunityPage page=CommunityPage.parse(response);
		if(page.getCode()==0){
			callback.onResult(8, page);
		}else{
			callback.onResult(2, page.getMsg());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String response, Throwable throwable) {
		String message=client.errorMessage(statusCode,headers,response,throwable);
		callback.onResult(3, message);
	}

	
}
