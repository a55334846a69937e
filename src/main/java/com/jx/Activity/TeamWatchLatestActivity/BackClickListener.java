/*
 * Forwards clicks from the toolbar back icon to the activity's onClick, which hands them to the
 * presenter.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener {
  final TeamWatchActivity target;

  BackClickListener(TeamWatchActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    this.target.onClick(view);
  }
}
