/*
 * Handles a tap on a team row's line_ask view by passing that team's phone number, with the
 * activity, to PhoneCallHelper.call.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import android.view.View;

import com.jx.Activity.WatchHouseActivity.PhoneCallHelper;
import com.jx.estate.TeamInfo;

class TeamJoinClickListener implements View.OnClickListener {
    final TeamListAdapter adapter;

    TeamJoinClickListener(TeamListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick( View view) {
        // The tag is the row position set in TeamListAdapter.getItemView; a missing tag fails on
        // unboxing.
        int position = (Integer) view.getTag();
        TeamInfo model = (TeamInfo) adapter.presenter.adapter.getItem(position);
        String phoneNumber = model.getPhone();
        PhoneCallHelper.call(adapter.activity, phoneNumber);
    }
}
