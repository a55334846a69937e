/*
 * Hosts the latest viewing-team screen and hands all behavior to TeamWatchPresenterImpl. onCreate
 * registers with the default EventBus and builds the presenter, whose constructor requests the
 * latest team for the current city. It then shows the progress bar and hides the scroll content. A
 * TeamInfo event delivered on the main thread is passed to the presenter, which fills the views.
 * Clicks on the map, toolbar back, notice text, phone and enroll button all go to onClick and on
 * to the presenter.
 */
package com.jx.Activity.TeamWatchLatestActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.estate.TeamInfo;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 最近一个看房团(详细信息)
 */
public class TeamWatchActivity extends BaseActivity implements View.OnClickListener, TeamWatchView {
    private TeamWatchPresenter presenter;

    @InjectView(R.id.enroll)
    Button enroll;

    @InjectView(R.id.iv_map)
    ImageView iv_map;

    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;

    @InjectView(R.id.toolbar_text)
    public TextView toolbar_text;

    @InjectView(R.id.tv_title)
    public TextView tv_title;

    @InjectView(R.id.team_latest_top)
    public TextView team_latest_top;

    @InjectView(R.id.tv_road)
    public TextView tv_road;

    @InjectView(R.id.tv_discount)
    public TextView tv_discount;

    @InjectView(R.id.toolbar_back)
    public ImageView toolbar_back;//回退按钮

    @InjectView(R.id.view_group)
    public LinearLayout view_group;

    @InjectView(R.id.loading)
    public ProgressBar loading;

    @InjectView(R.id.scroll_view)
    public ScrollView scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the presenter is built puts the listener in place before the
        // presenter's constructor sends its request; onDestroy unregisters so events stop reaching
        // this activity.
        EventBus.getDefault().register(this);
        // The presenter copies iv_map in its constructor, so it must be built after the views are
        // bound, or its map image stays null.
        presenter = new TeamWatchPresenterImpl(this);
        // The enroll button is not in the @OnClick list, so it is wired here to the same onClick.
        enroll.setOnClickListener(this);
        toolbar_title.setText("看房团");
        toolbar_text.setText("须知");
        // Content stays hidden until the presenter's event handler swaps the progress bar for the
        // scroll view.
        loading.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.btn_phone, R.id.toolbar_back, R.id.toolbar_text, R.id.iv_map})
    public void onClick(View v){
        presenter.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_watch_activity;
    }

    @Override
    public TeamWatchActivity getActivity() {
        return this;
    }

    /**
     * EventBus calls this on the main thread for each posted TeamInfo, matching it by the onEvent
     * method name prefix.
     */
    public void onEventMainThread(TeamInfo team){
        presenter.onEventMainThread(team);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
