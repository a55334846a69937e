/*
 * Assigns the required team_list view to WatchHouseTeamFragment.listView as a
 * PullToRefreshListView on inject, failing if the id is absent, and nulls it on reset.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

public class WatchHouseTeamFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WatchHouseTeamFragment target, Object source) {
    target.listView = (PullToRefreshListView) finder.findRequiredView(source, R.id.team_list, "field 'listView'");
  }

  public static void reset(WatchHouseTeamFragment target) {
    target.listView = null;
  }
}
