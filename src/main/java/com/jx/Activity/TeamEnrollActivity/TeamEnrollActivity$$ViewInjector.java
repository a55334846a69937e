/*
 * Binds the team enrollment screen's text and input views to the activity's public fields and
 * attaches click listeners to the check code, toolbar back and submit views. Every listener
 * forwards to the activity's single onClick, and the presenter then tells the views apart by id.
 * reset nulls each field that inject set.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class TeamEnrollActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamEnrollActivity target, Object source) {
    View view;
    // Each lookup is required, so an id missing from team_watch_enroll_activity fails here with
    // this description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.road_line, "field 'road_line'");
    target.road_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.most_discount, "field 'most_discount'");
    target.most_discount = (TextView) view;
    view = finder.findRequiredView(source, R.id.belong_area, "field 'belong_area'");
    target.belong_area = (TextView) view;
    view = finder.findRequiredView(source, R.id.enroll_name, "field 'enroll_name'");
    target.enroll_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.apply_count, "field 'apply_count'");
    target.apply_count = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobile_num, "field 'mobile_num'");
    target.mobile_num = (EditText) view;
    view = finder.findRequiredView(source, R.id.check_code, "field 'check_code'");
    target.check_code = (EditText) view;
    // check_code_btn is both stored in a field and given a listener, so its description mentions
    // the field and the method.
    view = finder.findRequiredView(source, R.id.check_code_btn, "field 'check_code_btn' and method 'onClick'");
    target.check_code_btn = (TextView) view;
    view.setOnClickListener(new CheckCodeClickListener(target));
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_date, "field 'tv_num_date'");
    target.tv_num_date = (TextView) view;
    // The back and submit views only get listeners, so no field is set for them and reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new ToolbarBackClickListener(target));
    view = finder.findRequiredView(source, R.id.enroll_commit, "method 'onClick'");
    view.setOnClickListener(new EnrollCommitClickListener(target));
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on their views.
   */
  public static void reset(TeamEnrollActivity target) {
    target.road_line = null;
    target.most_discount = null;
    target.belong_area = null;
    target.enroll_name = null;
    target.apply_count = null;
    target.mobile_num = null;
    target.check_code = null;
    target.check_code_btn = null;
    target.toolbar_title = null;
    target.tv_title = null;
    target.tv_num_date = null;
  }
}
