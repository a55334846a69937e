/*
 * Butter Knife injector for MainActivityV2. inject looks up each of the activity's 19 views by id
 * in source, casts it to the field's type and stores it. reset sets those 19 fields back to null.
 * The ids and field names mirror the @InjectView annotations, so both lists must change along with
 * them.
 */
package com.jx.Activity.MainActivityV2;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;
import com.jx.view.MyGridView;
import com.jx.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class MainActivityV2$$ViewInjector {
  /**
   * Each findRequiredView call fails with its quoted field description when source has no view
   * with that id. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, com.jx.Activity.MainActivityV2.MainActivityV2 target, Object source) {
    target.gridView = (MyGridView)finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    // The iv_new_house, iv_second_hand and iv_more ids are bound to TextView fields, so the layout
    // must hold TextViews under those ids.
    target.tv_new_house = (TextView)finder.findRequiredView(source, R.id.iv_new_house, "field 'tv_new_house'");
    target.tv_second_hand = (TextView)finder.findRequiredView(source, R.id.iv_second_hand, "field 'tv_second_hand'");
    target.tv_house_list = (TextView)finder.findRequiredView(source, R.id.iv_house_list, "field 'tv_house_list'");
    target.team_watch = (TextView)finder.findRequiredView(source, R.id.team_watch, "field 'team_watch'");
    target.user_center = (TextView)finder.findRequiredView(source, R.id.user_center, "field 'user_center'");
    target.tv_more = (TextView)finder.findRequiredView(source, R.id.iv_more, "field 'tv_more'");
    target.layout_more = (LinearLayout)finder.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
    target.toolbar = (Toolbar)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar_logo = (ImageView)finder.findRequiredView(source, R.id.toolbar_logo, "field 'toolbar_logo'");
    target.et_search_view = (EditText)finder.findRequiredView(source, R.id.et_search_view, "field 'et_search_view'");
    target.location_city = (TextView)finder.findRequiredView(source, R.id.location_city, "field 'location_city'");
    target.location_arrow = (ImageView)finder.findRequiredView(source, R.id.location_arrow, "field 'location_arrow'");
    target.house_news = (TextView)finder.findRequiredView(source, R.id.house_news, "field 'house_news'");
    target.house_loan = (TextView)finder.findRequiredView(source, R.id.house_loan, "field 'house_loan'");
    target.viewpager = (ViewPager)finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewGroup = (LinearLayout)finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    // MyListView and MyGridView are the app's own view classes, so the layout must use exactly
    // those classes for the cast to succeed.
    target.house_list = (MyListView)finder.findRequiredView(source, R.id.house_list, "field 'house_list'");
    target.loading = (ProgressBar)finder.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  /**
   * Drops every view reference the activity holds, so the views are not kept alive through it; the
   * fields stay null until inject runs again.
   */
  public static void reset(com.jx.Activity.MainActivityV2.MainActivityV2 target) {
    target.gridView = null;
    target.tv_new_house = null;
    target.tv_second_hand = null;
    target.tv_house_list = null;
    target.team_watch = null;
    target.user_center = null;
    target.tv_more = null;
    target.layout_more = null;
    target.toolbar = null;
    target.toolbar_logo = null;
    target.et_search_view = null;
    target.location_city = null;
    target.location_arrow = null;
    target.house_news = null;
    target.house_loan = null;
    target.viewpager = null;
    target.viewGroup = null;
    target.house_list = null;
    target.loading = null;
  }
}
