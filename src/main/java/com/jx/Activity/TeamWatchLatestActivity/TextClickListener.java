/*
 * Forwards clicks on the toolbar notice text to the activity's onClick; the presenter then opens
 * the notice screen.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

final class TextClickListener
  implements View.OnClickListener {
  final TeamWatchActivity target;

  TextClickListener(TeamWatchActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    this.target.onClick(view);
  }
}
