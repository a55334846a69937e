/*
 * Forwards clicks on the toolbar back button to TeamEnrollActivity.onClick, where the presenter
 * calls onBackPressed.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener {
  final TeamEnrollActivity activity;

  ToolbarBackClickListener(TeamEnrollActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    activity.onClick(p0);
  }
}
