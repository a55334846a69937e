package com.jx.net;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * TextHttpResponseHandler with a Looper constructor, which the library lacks: the callbacks run
 * on the given looper, and the body arrives as text in the handler's charset (UTF-8).
 */
abstract class LooperTextHandler extends AsyncHttpResponseHandler {

	LooperTextHandler(Looper looper) {
		super(looper);
	}

	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
		onSuccess(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
		onFailure(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), throwable);
	}
}
