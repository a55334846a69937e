/*
 * Accepts a response and does nothing with it, on success or on failure, so a request sent with
 * this handler reports to no one.
 */
package com.jx.net;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

	class EmptyResponseHandler extends TextHttpResponseHandler {
		 @Override  
	     public void onSuccess(int statusCode, Header[] headers, String response) {  
	       
	     }  
		 @Override
		 public void onFailure(int statusCode, Header[] headers,
				 String response, Throwable throwable) {
			
		 }
	 }
