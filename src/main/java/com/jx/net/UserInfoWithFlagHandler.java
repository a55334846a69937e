/*
 * Parses DistrictMarkers from the response with the isCommunity flag, reporting 37 with the
 * markers when they flag success and 38 with text in every other case.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.DistrictMarkers;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class UserInfoWithFlagHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final boolean isCommunity;
	private final ApiClient owner ;
	
	 /**
	  * Unlike the other handlers here, the flag comes between the looper and the callback in the
	  * argument list.
	  */
	 UserInfoWithFlagHandler(ApiClient owner ,Looper looper, boolean isCommunity,
			ResultCallback callback) {
		super(looper);
		this.owner = owner ;
		this.isCommunity = isCommunity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// isCommunity is fixed at construction, so every parse by one instance uses the same
			// flag.
			DistrictMarkers markers = DistrictMarkers.parse(responseString,
					isCommunity);
			if (markers.isSuccess()) {
				callback.onResult(37, markers);
			} else {
				callback.onResult(38, markers.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The same fixed fallback text is also passed to pickMessage on a transport failure.
			callback.onResult(38, "获取信息失败");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		callback.onResult(38,
				owner.pickMessage(responseString, throwable, "获取信息失败"));
	}
	
}
