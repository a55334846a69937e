/*
 * Forwards clicks on the notice screen's toolbar back icon to NoticeActivity.onClick, which closes
 * the screen.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;

final class NoticeClickListener
  implements View.OnClickListener {
  final NoticeActivity target;

  NoticeClickListener(NoticeActivity activity) {
    this.target = activity;
  }

  @Override
  public void onClick(View view) {
    this.target.onClick(view);
  }
}
