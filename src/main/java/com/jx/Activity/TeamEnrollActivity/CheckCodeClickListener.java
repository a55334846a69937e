/*
 * Forwards clicks on the check code button to TeamEnrollActivity.onClick, which hands them to the
 * presenter to request a verification code.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.view.View;

final class CheckCodeClickListener implements View.OnClickListener {
  final TeamEnrollActivity activity;

  CheckCodeClickListener(TeamEnrollActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    activity.onClick(p0);
  }
}
