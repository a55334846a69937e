package com.jx.Activity.WatchTeamDetailActivity;

/**
 * Forwards map_line clicks to WatchTeamDetailActivity.onClick.
 */
final class WatchTeamDetailMapLineClickListener implements android.view.View.OnClickListener {
  final WatchTeamDetailActivity target;

  WatchTeamDetailMapLineClickListener(WatchTeamDetailActivity target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
    target.onClick(view);
  }
}
