/*
 * Binds DisclaimerActivity's views: inject fills toolbar_title and wires the toolbar back view to
 * onClick through a DisclaimerClickListener, and reset clears the field. findRequiredView fails
 * with the quoted description when an id is absent.
 */
package com.jx.Activity.userCenterActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class DisclaimerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DisclaimerActivity target, Object source) {
    target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DisclaimerClickListener(target)
    );
  }

  public static void reset(DisclaimerActivity target) {
    target.toolbar_title = null;
  }
}
