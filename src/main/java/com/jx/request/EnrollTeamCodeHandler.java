package com.jx.request;

import com.jx.estate.EnrollTeamCodeResult;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class EnrollTeamCodeHandler extends TextHttpResponseHandler {

    final EnrollTeamCodeRequest request;

    EnrollTeamCodeHandler(EnrollTeamCodeRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // HTTP failure passes EnrollTeamCodeResult(false) to post before the stack trace is printed.
        EventBus.getDefault().post(new EnrollTeamCodeResult(false));
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // A malformed body throws in parse and is only printed. In that case post gets nothing, not a
        // success-false result.
        try {
            EventBus.getDefault().post(EnrollTeamCodeResult.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
