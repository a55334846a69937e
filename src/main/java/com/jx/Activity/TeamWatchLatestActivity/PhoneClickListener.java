/*
 * Forwards clicks on the phone button to the activity's onClick; the presenter then dials the
 * team's number once loaded.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

final class PhoneClickListener
  implements View.OnClickListener {
  final TeamWatchActivity target;

  PhoneClickListener(TeamWatchActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    this.target.onClick(view);
  }
}
