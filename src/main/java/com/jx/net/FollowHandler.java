/*
 * Reports the outcome of a follow request under result codes the caller picks, always with
 * resource text from the stored context instead of server text. A parsed BaseResponse that flags
 * success gives successCode with follow_successful; a non-success response, a JSON error or a
 * transport failure gives failCode, with need_login only for server code 10301 and follow_failed
 * otherwise.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.BaseResponse;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

 class FollowHandler extends LooperTextHandler {

	private final ResultCallback callback;
	private final ApiClient owner ;
	private final Context context ;
	private final int successCode;
	private final int failCode;
	
	/**
	 * Both codes come from the caller; context sits between successCode and failCode in the
	 * argument list, so mixing up the two int arguments would swap the success and failure
	 * reports.
	 */
	FollowHandler(ApiClient owner ,Looper looper, ResultCallback callback,int successCode,Context context,int failCode) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
		this.successCode = successCode;
		this.context = context;
		this.failCode= failCode;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		callback.onResult(failCode, context.getString(R.string.follow_failed));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		BaseResponse response = new BaseResponse();
		try {
			response.parse(responseString);
			if (response.isSuccess()) {
				callback.onResult(successCode, context.getString(R.string.follow_successful));
			} else {
				if (response.getCode() == 10301 ) { // 10301: the user has to log in
					callback.onResult(failCode, context.getString(R.string.need_login));
				}else {
					callback.onResult(failCode, context.getString(R.string.follow_failed));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(failCode, context.getString(R.string.follow_failed));
		}		
	}
}
