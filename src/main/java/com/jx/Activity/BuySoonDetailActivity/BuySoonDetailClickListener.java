/*
 * Forwards the back button's clicks to the detail activity's onClick, passing the clicked view
 * along.
 */
package com.jx.Activity.BuySoonDetailActivity;

import android.view.View;

final class BuySoonDetailClickListener implements View.OnClickListener {
  final BuySoonDetailActivity activity;
  BuySoonDetailClickListener(BuySoonDetailActivity activity) {
    this.activity = activity;
  }
  @Override public void onClick(android.view.View p0) {
    activity.onClick(p0);
  }
}
