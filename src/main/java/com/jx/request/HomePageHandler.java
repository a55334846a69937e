/*
 * Receives the home page reply text and posts one HomePageResult on the default EventBus. The
 * result is parsed on success, or built with success false after an HTTP failure.
 */
package com.jx.request;

import com.jx.estate.HomePageResult;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class HomePageHandler extends TextHttpResponseHandler {
    final HomePageRequest request;

    HomePageHandler(HomePageRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		throwable.printStackTrace();
        EventBus.getDefault().post(new HomePageResult(false));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // parse catches JSON errors itself, so a malformed body still leads to a posted result.
        EventBus.getDefault().post(HomePageResult.parse(responseString));
    }
}
