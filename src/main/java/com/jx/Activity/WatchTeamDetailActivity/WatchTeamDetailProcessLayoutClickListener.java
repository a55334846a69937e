/*
 * Passes clicks on the process layout to WatchTeamDetailActivity.onClick, whose presenter then
 * opens the activity-process page.
 */
package com.jx.Activity.WatchTeamDetailActivity;

final class WatchTeamDetailProcessLayoutClickListener implements android.view.View.OnClickListener {
  final WatchTeamDetailActivity target;

  WatchTeamDetailProcessLayoutClickListener(WatchTeamDetailActivity target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
    target.onClick(view);
  }
}
