/*
 * Contract the activity delegates to: click handling and delivery of the loaded team.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

import com.jx.estate.TeamInfo;

public interface TeamWatchPresenter {
    void onClick(View view);
    void onEventMainThread(TeamInfo team);
}
