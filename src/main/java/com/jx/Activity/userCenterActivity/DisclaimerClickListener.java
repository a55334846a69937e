/*
 * Forwards a click on the toolbar back view to DisclaimerActivity.onClick; the injector creates
 * one per inject call.
 */
package com.jx.Activity.userCenterActivity;

import android.view.View;

final class DisclaimerClickListener implements View.OnClickListener {
  final DisclaimerActivity activity;
  DisclaimerClickListener(DisclaimerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClick(view);
  }
}
