package com.jx.request;

import com.jx.estate.TeamListEvent;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

class WatchTeamListHandler extends TextHttpResponseHandler {

    final WatchTeamListRequest request;

    WatchTeamListHandler(WatchTeamListRequest request) {
        super();
        this.request = request;
    }

    /**
     * HTTP failures are only printed. Unlike the other team handlers, no failure object is passed
     * to post.
     */
    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // Parse exceptions are printed too, so a failed list load never reaches post.
        try {
            TeamListEvent event = TeamListEvent.parse(s);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
