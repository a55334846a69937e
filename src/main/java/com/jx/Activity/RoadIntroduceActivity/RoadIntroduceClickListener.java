/*
 * Forwards clicks on the bound view to RoadIntroduceActivity.onClick, keeping a reference to the
 * activity for as long as the listener stays attached.
 */
package com.jx.Activity.RoadIntroduceActivity;

import android.view.View;

final class RoadIntroduceClickListener implements View.OnClickListener {
  final RoadIntroduceActivity activity;

  RoadIntroduceClickListener(RoadIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    activity.onClick(p0);
  }
}
