/*
 * Binds the detail screen's four views from a source onto the activity's public fields and wires
 * the back button's clicks, and clears those fields again in reset.
 */
package com.jx.Activity.BuySoonDetailActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BuySoonDetailActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, and the quoted
   * description naming the field appears in the error.
   */
  public static void inject(ButterKnife.Finder finder, final BuySoonDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = (ImageView) view;
    view.setOnClickListener(new BuySoonDetailClickListener(target));
    target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.buy_detail_top = (ImageView) finder.findRequiredView(source, R.id.buy_detail_top, "field 'buy_detail_top'");
    target.listview = (PullToRefreshListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
  }

  /**
   * Drops the view references so the activity no longer holds on to the views.
   */
  public static void reset(BuySoonDetailActivity target) {
    target.toolbar_back = null;
    target.toolbar_title = null;
    target.buy_detail_top = null;
    target.listview = null;
  }
}
