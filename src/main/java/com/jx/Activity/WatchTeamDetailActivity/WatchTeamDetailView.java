/*
 * Lets the presenter reach the concrete activity and its public view fields.
 */
package com.jx.Activity.WatchTeamDetailActivity;

public interface WatchTeamDetailView {

    public WatchTeamDetailActivity getActivity();

}
