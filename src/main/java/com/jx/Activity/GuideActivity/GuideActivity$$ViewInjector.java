/*
 * Binds the guide screen's pager, button and indicator onto the activity's fields, routes button
 * clicks to its onClick, and clears the fields in reset.
 */
package com.jx.Activity.GuideActivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuideActivity$$ViewInjector {
  /**
   * Each view is required, so a missing id fails with the quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guidePagerId, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.button1, "field 'mBtn' and method 'onClick'");
    target.mBtn = (Button) view;
    view.setOnClickListener(new GuideClickListener(target));
    target.mIndicator = (CircleIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Clears the references so the activity no longer pins the views.
   */
  public static void reset(GuideActivity target) {
    target.mViewPager = null;
    target.mBtn = null;
    target.mIndicator = null;
  }
}
