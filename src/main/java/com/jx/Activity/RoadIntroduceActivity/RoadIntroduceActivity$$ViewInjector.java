/*
 * Binds the route introduction screen's back button to the activity's toolbar_back field and sends
 * its clicks through a RoadIntroduceClickListener to the activity's onClick. reset nulls that
 * field again.
 */
package com.jx.Activity.RoadIntroduceActivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class RoadIntroduceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoadIntroduceActivity target, Object source) {
    View view;
    // The description string names the field and method in ButterKnife's error if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = (ImageView) view;
    view.setOnClickListener(new RoadIntroduceClickListener(target));
  }

  public static void reset(RoadIntroduceActivity target) {
    target.toolbar_back = null;
  }
}
