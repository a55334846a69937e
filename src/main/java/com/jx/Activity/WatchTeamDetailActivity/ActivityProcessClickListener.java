/*
 * Forwards clicks to the ActivityProcessActivity it was built with by calling its onClick with the
 * clicked view.
 */
package com.jx.Activity.WatchTeamDetailActivity;

final class ActivityProcessClickListener implements android.view.View.OnClickListener {
  final ActivityProcessActivity target;

  ActivityProcessClickListener(ActivityProcessActivity target) {
    this.target = target;
  }

  @Override public void onClick(android.view.View view) {
    target.onClick(view);
  }
}
