/*
 * Finishes a login request started by ThirdPartyLoginThread: it parses a DataResponse, attaches
 * the platform user's icon and name, and reports 7 on success or 2 otherwise. It holds no callback
 * of its own and reaches the thread's callback and owner fields instead.
 */
package com.jx.net;

import android.os.Looper;

import com.jx.estate2.DataResponse;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class ThirdPartyLoginHandler extends LooperTextHandler {
	
	private final ThirdPartyLoginThread loginThread;
	private final String userName;
	private final String userIcon;

	/**
	 * Parameters run icon then name, as ThirdPartyLoginThread passes them; swapping them would put
	 * the name in extra and the icon in tag.
	 */
	ThirdPartyLoginHandler(ThirdPartyLoginThread loginThread,Looper looper,String userIcon ,String userName) {
		super(looper);
		this.loginThread = loginThread;
		this.userIcon = userIcon;
		this.userName = userName;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		DataResponse response = new DataResponse();
		try {
			response = response.parseData(responseString);

			response.setExtra(userIcon);
			response.setTag(userName);
			loginThread.callback.onResult(response.isSuccess() ? 7
					: 2, response);
		} catch (JSONException e) {
			// The JSON-error response carries only the request_error resource text as msg, without
			// icon or name.
			response = new DataResponse();
			response.setMsg(HLHAapplication.getInstance().getString(R.string.request_error));
			loginThread.callback.onResult(2, response);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		  loginThread.callback.onResult(3, loginThread.owner.errorMessage(statusCode, headers, responseString, e));
	}
	
}
