package com.jx.request;

import com.jx.estate.TeamDetail;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class WatchTeamDetailHandler extends TextHttpResponseHandler {

    final WatchTeamDetailRequest request;

    WatchTeamDetailHandler(WatchTeamDetailRequest request) {
        super();
        this.request = request;
    }

    /**
     * HTTP failure passes TeamDetail(false) to post, but a parse failure below passes nothing.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        EventBus.getDefault().post(new TeamDetail(false));
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // Any exception from TeamDetail.parse, including one from malformed JSON, is only printed,
        // so post is not called.
        try {
            TeamDetail detail = TeamDetail.parse(s);
            EventBus.getDefault().post(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
