/*
 * Receives the version check reply text and posts one VersionCheckResult on the default EventBus.
 * The result is parsed on success, or built with success false after an HTTP failure.
 */
package com.jx.request;

import com.jx.estate.VersionCheckResult;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class VersionCheckHandler extends TextHttpResponseHandler {
    final VersionCheckRequest request;

    VersionCheckHandler(VersionCheckRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		throwable.printStackTrace();
        EventBus.getDefault().post(new VersionCheckResult(false));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // parse catches JSON errors itself, so a malformed body still leads to a posted result
        // with success true.
        EventBus.getDefault().post(VersionCheckResult.parse(responseString));
    }
}
