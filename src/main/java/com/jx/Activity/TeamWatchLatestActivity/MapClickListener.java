/*
 * Forwards clicks on the map image to the activity's onClick, which routes them through the
 * presenter.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

final class MapClickListener
  implements View.OnClickListener {
  final TeamWatchActivity target;

  MapClickListener(TeamWatchActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    this.target.onClick(view);
  }
}
