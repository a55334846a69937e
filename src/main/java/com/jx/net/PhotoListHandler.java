/*
 * Parses a photo-list response into a PhotoListModel and reports 26 with the model when it flags
 * success, or 27 with text in every other case.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.PhotoListModel;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class PhotoListHandler extends LooperTextHandler {

	private final Context context ;
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	 PhotoListHandler(ApiClient owner ,Looper looper, ResultCallback callback,Context context) {
		super(looper);
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			PhotoListModel model = PhotoListModel.fromJson(responseString);
			if (model.isSuccess()) {
				callback.onResult(26, model);
			} else {
				// A parsed but unsuccessful model reports the server's msg, while a JSON error
				// uses the get_photo_list_fail resource text, the same text passed to pickMessage
				// on a transport failure.
				callback.onResult(27, model.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(27, context.getString(R.string.get_photo_list_fail));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
		callback.onResult(27, 
			owner.pickMessage(responseString, e, context.getString(R.string.get_photo_list_fail)));
	}

}
