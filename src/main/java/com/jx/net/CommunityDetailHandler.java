/*
 * Turns the community-detail response into a CommunityDetail and reports 11 with it when parsing
 * marks it successful, and 12 with a message otherwise.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.CommunityDetail;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class CommunityDetailHandler extends LooperTextHandler {
	final ApiClient client;
	final ResultCallback callback;
	final Context context;
	
	 CommunityDetailHandler(ApiClient client,Looper looper, ResultCallback callback,Context context) {
		super(looper);
		this.client=client;
		this.callback=callback;
		this.context=context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			CommunityDetail detail=CommunityDetail.parseDetail(response);
			if(detail.isSuccess()){
				callback.onResult(11, detail);
			}else{
				callback.onResult(12, detail.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that cannot be parsed reports 12 with the exception's own message rather than
			// a resource string.
			callback.onResult(12, e.getMessage());
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String response, Throwable throwable) {
		// The Context given at construction supplies the default text, get_community_detail_fail,
		// used when neither the body nor the exception offers a message.
		String message=client.pickMessage(response, throwable,context.getString(R.string.get_community_detail_fail));
		callback.onResult(12, message);
	}


}
