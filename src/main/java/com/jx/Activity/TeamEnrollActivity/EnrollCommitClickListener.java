/*
 * Forwards clicks on the submit button to TeamEnrollActivity.onClick, where the presenter checks
 * the form and sends the enrollment request.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.view.View;

final class EnrollCommitClickListener implements View.OnClickListener {
  final TeamEnrollActivity activity;

  EnrollCommitClickListener(TeamEnrollActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    activity.onClick(p0);
  }
}
