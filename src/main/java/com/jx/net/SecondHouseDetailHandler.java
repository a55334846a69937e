/*
 * Parses the response into a SecondHouseDetail, reporting 24 with the object when it flags success
 * and 25 with text in every other case. The looper is forwarded to the LooperTextHandler base.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.SecondHouseDetail;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class SecondHouseDetailHandler extends LooperTextHandler {
	
	private final Context context ;
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	SecondHouseDetailHandler(ApiClient owner ,Looper looper, ResultCallback callback,Context context) {
		super(looper);
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			SecondHouseDetail detail = SecondHouseDetail.fromJson(responseString);
			if (detail.isSuccess()) {
				callback.onResult(24, detail);
			} else {
				// The server's msg is used only when the body parses; a JSON error uses the
				// get_second_house_detail_fail resource text, which is also passed to pickMessage
				// on a transport failure.
				callback.onResult(25, detail.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(25, context.getString(R.string.get_second_house_detail_fail));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		callback.onResult(25, 
				owner.pickMessage(responseString, e, context.getString(R.string.get_second_house_detail_fail)));
	}

}
