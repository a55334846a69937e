/*
 * Stand-in for the qoocc cancertool library's BaseRequest (not served by any registry): one API
 * request with its parameters, sent by execute.
 */
package com.qoocc.cancertool.Base;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public abstract class BaseRequest {

	protected RequestParams params;

	public BaseRequest(RequestParams params) {
		this.params = params;
	}

	public abstract void execute(Context context);
}
