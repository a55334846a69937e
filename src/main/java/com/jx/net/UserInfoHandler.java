/*
 * Parses a HouseDetail from the response, reporting 33 with it when it flags success and 34 with
 * text in every other case.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.HouseDetail;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

 class UserInfoHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	 UserInfoHandler(ApiClient owner ,Looper looper, ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// The text passed to pickMessage here is not the fixed fallback text used on the
		// JSON-error path below.
		callback.onResult(34, owner.pickMessage(responseString, throwable, ""));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			HouseDetail detail = HouseDetail.parseDetail(responseString);

			if (detail.isSuccess()) {
				callback.onResult(33, detail);
			} else {
				// A parsed but unsuccessful detail reports the server's msg.
				callback.onResult(34, detail.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(34, "获取信息失败");
		}

	}
	
}
