package com.jx.request;

import com.jx.estate.TeamInfo;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class WatchTeamLatestHandler extends TextHttpResponseHandler {

    final WatchTeamLatestRequest request;

    WatchTeamLatestHandler(WatchTeamLatestRequest request) {
        super();
        this.request = request;
    }

    /**
     * HTTP failure passes TeamInfo(false) to post, but a parse failure below passes nothing.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        EventBus.getDefault().post(new TeamInfo(false));
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // Any exception from TeamInfo.parse is only printed, so post is not called for that reply.
        try {
            EventBus.getDefault().post(TeamInfo.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
