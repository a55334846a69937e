/*
 * Reads the photo-upload response into a PhotoUploadResponse and reports 16 with it when its code
 * is 0. Every other outcome, whether a nonzero code, a parse error or a failed request, reports 21
 * with a message.
 */
package com.jx.net;

import com.jx.api.ResultCallback;
import com.jx.estate2.PhotoUploadResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

	/**
	 * Extends TextHttpResponseHandler directly and takes no looper, unlike the other handlers in
	 * this package, which extend LooperTextHandler.
	 */
	class UploadPicHandler extends TextHttpResponseHandler {
		final ApiClient client;
		final ResultCallback callback;
		 UploadPicHandler(ApiClient client,ResultCallback callback) {
			this.client=client;
			this.callback=callback;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String response) {
			try {
				PhotoUploadResponse upload=PhotoUploadResponse.fromJson(response);
				if(upload.getCode()==0){
					callback.onResult(16, upload);
				}else{
					callback.onResult(21, upload.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResult(21, e.getMessage());
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String response, Throwable throwable) {
			String message=client.errorMessage(statusCode,headers,response,throwable);
			callback.onResult(21, message);
		}
		
	}
