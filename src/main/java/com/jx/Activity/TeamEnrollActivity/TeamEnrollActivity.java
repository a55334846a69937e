/*
 * Shows the enrollment form for one team viewing, filled from a TeamInfo passed in the launching
 * intent. launch stores the TeamInfo under the "model" key, and onCreate reads it back, fills the
 * header and detail texts and keeps the team id in buyId for the request. Clicks, and the code and
 * enrollment results that EventBus delivers on the main thread, all go to a
 * TeamEnrollPresenterImpl. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so results reach it only in between.
 */
package com.jx.Activity.TeamEnrollActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.estate.EnrollTeamCodeResult;
import com.jx.estate.EnrollTeamResult;
import com.jx.estate.TeamInfo;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 团队报名详情
 */

public class TeamEnrollActivity extends BaseActivity implements TeamEnrollView
{
    @InjectView(R.id.road_line)
    public TextView road_line;

    @InjectView(R.id.most_discount)
    public TextView most_discount;

    @InjectView(R.id.belong_area)
    public TextView belong_area;

    @InjectView(R.id.enroll_name)
    public EditText enroll_name;

    @InjectView(R.id.apply_count)
    public EditText apply_count;

    @InjectView(R.id.mobile_num)
    public EditText mobile_num;

    @InjectView(R.id.check_code)
    public EditText check_code;

    @InjectView(R.id.check_code_btn)
    public TextView check_code_btn;

    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;

    @InjectView(R.id.tv_title)
    public TextView tv_title;

    @InjectView(R.id.tv_num_date)
    public TextView tv_num_date;

    private TeamEnrollPresenter presenter;
    private TeamInfo model;

    /**
     * The three ids share one handler, and the presenter tells them apart with getId.
     */
    @OnClick({R.id.toolbar_back,R.id.enroll_commit,R.id.check_code_btn})
    public void onClick(View view) {
        presenter.onClick(view);
    }

    /**
     * The team id as text; for example, an id of 42 becomes "42". It stays null when no model was
     * passed.
     */
    public String buyId; //需要报名的那个团队的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the TeamInfo that launch stored under the same "model" key. The null check below
        // covers a missing extra.
        model = (TeamInfo)getIntent().getSerializableExtra("model");
        if (null!=model){
            tv_title.setText(model.getTitle());
            // Fills the watch_team_latest_top format with the head count followed by the character
            // 人 and the date. The result contains HTML, so it is parsed with Html.fromHtml before
            // display.
            String  top = String.format(getResources().getString(R.string.watch_team_latest_top), model.getPeopleCount()+"人",model.getDate());
            tv_num_date.setText(Html.fromHtml(top));
            road_line.setText(model.getRoadLine());
            most_discount.setText(model.getMostDiscount());
            belong_area.setText(model.getBelongArea());
            buyId = model.getId()+"";
        }

        // Subscribes to the two result events handled below; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The presenter takes this activity through getActivity and builds its ApiRequester from
        // it.
        presenter = new TeamEnrollPresenterImpl(this);
        toolbar_title.setText("报名");
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_watch_enroll_activity;
    }

    @Override
    public TeamEnrollActivity getActivity() {
        return TeamEnrollActivity.this;
    }

    /**
     * Starts the screen for one team, passing the TeamInfo as a Serializable under "model", the
     * key onCreate reads back.
     */
    public static void launch(Context context,TeamInfo model) {
        Intent intent = new Intent(context, TeamEnrollActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus picks a handler by the event's type, so these two overloads keep the code result
     * apart from the enrollment result. Both are passed straight to the presenter.
     */
    public void onEventMainThread(EnrollTeamCodeResult codeResult){
        presenter.onEventMainThread(codeResult);
    }

    public void onEventMainThread(EnrollTeamResult enrollResult){
        presenter.onEventMainThread(enrollResult);
    }
}
