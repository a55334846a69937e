package com.jx.request;

import com.jx.estate.EnrollTeamResult;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class EnrollTeamHandler extends TextHttpResponseHandler {

    final EnrollTeamRequest request;

    EnrollTeamHandler(EnrollTeamRequest request) {
        super();
        this.request = request;
    }

    /**
     * HTTP failure passes EnrollTeamResult(false) to post before the stack trace is printed.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        EventBus.getDefault().post(new EnrollTeamResult(false));
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // A malformed body throws in parse and is only printed. In that case post gets nothing, not a
        // success-false result.
        try {
            EventBus.getDefault().post(EnrollTeamResult.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
