/*
 * Binds every view TeamWatchActivity uses from its layout and attaches click listeners. Each
 * findRequiredView call throws if its id is missing, and the quoted text names the field or method
 * the view was needed for. Four views get a listener that forwards to TeamWatchActivity.onClick:
 * the map image, the toolbar notice text, the toolbar back icon and the phone button. reset nulls
 * the twelve view fields but leaves the listeners on their views.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class TeamWatchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jx.Activity.TeamWatchLatestActivity.TeamWatchActivity target, Object source) {
    // The enroll button gets no listener here; the activity attaches itself to it in onCreate
    // instead.
    target.enroll = (Button) finder.findRequiredView(source, R.id.enroll, "field 'enroll'");
    View view;
    // A single lookup serves both the field and its listener, so the shared view variable is
    // reassigned for each such pair.
    view = finder.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'onClick'");
    target.iv_map = (ImageView) view;
    view.setOnClickListener(new MapClickListener(target));
    target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.toolbar_text, "field 'toolbar_text' and method 'onClick'");
    target.toolbar_text = (TextView) view;
    view.setOnClickListener(new TextClickListener(target));
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.team_latest_top = (TextView) finder.findRequiredView(source, R.id.team_latest_top, "field 'team_latest_top'");
    target.tv_road = (TextView) finder.findRequiredView(source, R.id.tv_road, "field 'tv_road'");
    target.tv_discount = (TextView) finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = (ImageView) view;
    view.setOnClickListener(new BackClickListener(target));
    target.view_group = (LinearLayout) finder.findRequiredView(source, R.id.view_group, "field 'view_group'");
    target.loading = (ProgressBar) finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.scroll_view = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    // The phone button has no field; its view is used only to hang the listener.
    view = finder.findRequiredView(source, R.id.btn_phone, "method 'onClick'");
    view.setOnClickListener(new PhoneClickListener(target));
  }

  public static void reset(com.jx.Activity.TeamWatchLatestActivity.TeamWatchActivity target) {
    target.enroll = null;
    target.iv_map = null;
    target.toolbar_title = null;
    target.toolbar_text = null;
    target.tv_title = null;
    target.team_latest_top = null;
    target.tv_road = null;
    target.tv_discount = null;
    target.toolbar_back = null;
    target.view_group = null;
    target.loading = null;
    target.scroll_view = null;
  }
}
