/*
 * Binds the notice screen's title view and attaches NoticeClickListener to the toolbar back icon,
 * so a tap reaches NoticeActivity.onClick. toolbar_title stays null until inject runs.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jx.Activity.TeamWatchLatestActivity.NoticeActivity target, Object source) {
    target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    View view;
    // No field keeps the back icon, since it is looked up only to attach the listener, so reset
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new NoticeClickListener(target));
  }

  public static void reset(com.jx.Activity.TeamWatchLatestActivity.NoticeActivity target) {
    target.toolbar_title = null;
  }
}
