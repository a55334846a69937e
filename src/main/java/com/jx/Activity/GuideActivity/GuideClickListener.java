/*
 * Forwards clicks on the guide's button to the activity's no-argument onClick and drops the view.
 */
package com.jx.Activity.GuideActivity;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
  final GuideActivity activity;
  GuideClickListener(GuideActivity activity) {
    this.activity = activity;
  }
  @Override public void onClick(android.view.View p0) {
    activity.onClick();
  }
}
