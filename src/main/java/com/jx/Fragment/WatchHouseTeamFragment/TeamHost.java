/*
 * Lets TeamPresenter fetch the pull-to-refresh list and the WatchHouseActivity from
 * WatchHouseTeamFragment, which implements it.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

public interface TeamHost {
     public abstract PullToRefreshListView getListView();
     public abstract WatchHouseActivity getHostActivity();

}
