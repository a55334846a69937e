/*
 * Binds fourteen view fields of WatchTeamDetailActivity from a source through ButterKnife's
 * Finder. It also attaches one listener each to toolbar_back, map_line and process_layout, and all
 * of them end in the activity's onClick. Every lookup is required, so a layout missing any of
 * these ids fails during inject rather than later. reset nulls every field bound here but leaves
 * the click listeners on their views.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;
import com.jx.view.MyListView;

public class WatchTeamDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WatchTeamDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.road_line, "field 'road_line'");
    target.road_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.most_discount, "field 'most_discount'");
    target.most_discount = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg_price, "field 'avg_price'");
    target.avg_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.belong_area, "field 'belong_area'");
    target.belong_area = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_telephone, "field 'house_telephone'");
    target.house_telephone = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) view;
    // The description string only labels this binding in the error raised when the view is
    // missing. This view both fills a field and gets a click listener.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = (ImageView) view;
    view.setOnClickListener(
      new WatchTeamDetailToolbarBackClickListener(target));
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The cast must match the view class used in the layout; a plain ListView there would fail
    // here with ClassCastException.
    target.listView = (MyListView) view;
    view = finder.findRequiredView(source, R.id.apply_end_time, "field 'apply_end_time'");
    target.apply_end_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply_count, "field 'apply_count'");
    target.apply_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.map_line, "field 'map_line' and method 'onClick'");
    target.map_line = (TextView) view;
    view.setOnClickListener(
      new WatchTeamDetailMapLineClickListener(target));
    view = finder.findRequiredView(source, R.id.process_layout, "field 'process_layout' and method 'onClick'");
    target.process_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new WatchTeamDetailProcessLayoutClickListener(target));
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ProgressBar) view;
  }

  /**
   * Nulls each of the fourteen fields set in inject. The listeners attached there stay on their
   * views and still hold the activity.
   */
  public static void reset(WatchTeamDetailActivity target) {
    target.road_line = null;
    target.most_discount = null;
    target.avg_price = null;
    target.belong_area = null;
    target.house_telephone = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.listView = null;
    target.apply_end_time = null;
    target.apply_count = null;
    target.map_line = null;
    target.process_layout = null;
    target.scroll_view = null;
    target.loading = null;
  }
}
