/*
 * Parses a HouseListPage from the response and reports 30 with the page when its code is 0, else 2
 * with its msg; a transport failure reports 3 with text from ApiClient.pickMessage.
 */
package com.jx.net;

import android.content.Context;
import android.os.Looper;

import com.jx.api.ResultCallback;
import com.jx.estate2.HouseListPage;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

 class SimpleResultHandler extends LooperTextHandler {
	
	private final ResultCallback callback;
	private final ApiClient owner ;
	private final Context context ;
	
	SimpleResultHandler(ApiClient owner ,Looper looper, ResultCallback callback,Context context ) {
		super(looper);
		this.owner = owner ;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		try {
			HouseListPage page = HouseListPage.parse(responseString);

			// Code and payload both hinge on getCode() == 0; a code of 3, for example, gives
			// onResult(2, page.getMsg()).
			callback.onResult(page.getCode() == 0 ? 30
					: 2, page.getCode() == 0 ? page : page.getMsg());

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is caught, not just JSON errors, and its toString text, class name
			// included, becomes the message.
			callback.onResult(2, e.toString());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		callback.onResult(3, owner.pickMessage(responseString, e, context.getString(R.string.get_photo_list_fail)));
	}
}
