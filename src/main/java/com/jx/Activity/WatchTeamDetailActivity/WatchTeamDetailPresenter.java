package com.jx.Activity.WatchTeamDetailActivity;

import android.view.View;

import com.jx.estate.WatchTeamEvent;

/**
 * Handles the detail screen's clicks and its WatchTeamEvent results.
 */
public interface WatchTeamDetailPresenter {

    public void onClick(View view);

    public void onEventMainThread(WatchTeamEvent event);

}
