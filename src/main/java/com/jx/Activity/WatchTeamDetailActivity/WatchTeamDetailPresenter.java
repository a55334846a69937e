package com.jx.Activity.WatchTeamDetailActivity;

import android.view.View;

import com.jx.estate.TeamDetail;

/**
 * Handles the detail screen's clicks and its TeamDetail results.
 */
public interface WatchTeamDetailPresenter {

    public void onClick(View view);

    public void onEventMainThread(TeamDetail event);

}
