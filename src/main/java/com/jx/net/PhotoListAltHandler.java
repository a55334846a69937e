/*
 * Parses a photo-list response into a PhotoListModel, reporting 28 with the model when it flags
 * success and 29 with text otherwise. Its steps match PhotoListHandler exactly; only the codes
 * differ (28 and 29 here against 26 and 27 there), so the codes alone tell the two apart.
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

class PhotoListAltHandler extends LooperTextHandler {
	
	  
	private final ResultCallback callback;
	private final ApiClient owner ;
	private final Context context ;
	
	PhotoListAltHandler(ApiClient owner ,Looper looper, ResultCallback callback, Context context) {
		super(looper);
		this.owner = owner;
		this.callback = callback;
		this.context =context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		try {
			PhotoListModel model = PhotoListModel.fromJson(responseString);
			if (model.isSuccess()) {
				callback.onResult(28, model);
			} else {
				callback.onResult(29, model.getMsg());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The get_photo_list_fail resource text is used here and is also passed to pickMessage
			// on a transport failure.
			callback.onResult(29, context.getString(R.string.get_photo_list_fail));
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		 callback.onResult(29,
				 owner.pickMessage(responseString, e, context.getString(R.string.get_photo_list_fail)));
	}
	
}
