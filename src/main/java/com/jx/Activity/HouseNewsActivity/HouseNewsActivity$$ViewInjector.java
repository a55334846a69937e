/*
 * Butter Knife injector for HouseNewsActivity. inject binds the title TextView and routes clicks
 * on the back view through HouseNewsClickListener. reset clears the title field again.
 */
package com.jx.Activity.HouseNewsActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

// Generated code from Butter Knife. Do not modify!
public class HouseNewsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.jx.Activity.HouseNewsActivity.HouseNewsActivity target, Object source) {
    View view;
    target.toolbar_title = (TextView)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    // findRequiredView fails with the quoted description when the searched source has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new HouseNewsClickListener(target));
  }

  public static void reset(com.jx.Activity.HouseNewsActivity.HouseNewsActivity target) {
    target.toolbar_title = null;
  }
}
