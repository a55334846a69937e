/*
 * Passes toolbar back clicks to WatchTeamDetailActivity.onClick, and the presenter turns them into
 * onBackPressed.
 */
package com.jx.Activity.WatchTeamDetailActivity;

final class WatchTeamDetailToolbarBackClickListener implements android.view.View.OnClickListener {
  final WatchTeamDetailActivity target;

  WatchTeamDetailToolbarBackClickListener(WatchTeamDetailActivity target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
    target.onClick(view);
  }
}
