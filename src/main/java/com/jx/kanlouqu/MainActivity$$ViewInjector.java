/*
 * Binds MainActivity's six toolbar and search views to its public fields, looking each up by id in
 * the given source; reset clears every field that inject sets.
 */
package com.jx.kanlouqu;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent, so the inflated layout
   * must contain all six views before any activity code reads these fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.jx.kanlouqu.MainActivity target, Object source) {
    target.toolbar_gps = (ImageView) finder.findRequiredView(source, R.id.toolbar_gps, "field 'toolbar_gps'");
    target.toolbar_back_layout = (LinearLayout) finder.findRequiredView(source, R.id.toolbar_back_layout, "field 'toolbar_back_layout'");
    target.toolbar_title = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.search_view = (EditText) finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.toolbar_back_text = (TextView) finder.findRequiredView(source, R.id.toolbar_back_text, "field 'toolbar_back_text'");
    target.search_bottom_layout = (LinearLayout) finder.findRequiredView(source, R.id.search_bottom_layout, "field 'search_bottom_layout'");
  }

  /**
   * Nulls the same six fields that inject assigns, in the same order.
   */
  public static void reset(com.jx.kanlouqu.MainActivity target) {
    target.toolbar_gps = null;
    target.toolbar_back_layout = null;
    target.toolbar_title = null;
    target.search_view = null;
    target.toolbar_back_text = null;
    target.search_bottom_layout = null;
  }
}
