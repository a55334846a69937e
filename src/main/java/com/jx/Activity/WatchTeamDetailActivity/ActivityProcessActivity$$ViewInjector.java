/*
 * Binds ActivityProcessActivity's views from a source: it fills toolbar_title and sends
 * toolbar_back clicks through an ActivityProcessClickListener to the activity's onClick. reset
 * clears toolbar_title again, and the field stays null until inject has run.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class ActivityProcessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityProcessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) view;
    // The back button is looked up but not stored in a field; only its click listener keeps any
    // tie to the activity.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new ActivityProcessClickListener(target));
  }

  public static void reset(ActivityProcessActivity target) {
    target.toolbar_title = null;
  }
}
