/*
 * Hosts the watch team detail screen. start packs a buy id and a title into the intent, and
 * onCreate reads them, hides the content behind a spinner and creates a
 * WatchTeamDetailPresenterImpl, which requests the detail. Clicks on three views and TeamDetail
 * events delivered by EventBus on the main thread are both handed to the presenter, which writes
 * results straight into the public view fields. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.estate.TeamDetail;
import com.jx.kanlouqu.R;
import com.jx.view.MyListView;
import com.qoocc.cancertool.Base.BaseActivity;

import de.greenrobot.event.EventBus;

public class WatchTeamDetailActivity extends BaseActivity implements WatchTeamDetailView {

    @InjectView(R.id.road_line)
    public TextView road_line;
    @InjectView(R.id.most_discount)
    public TextView most_discount;
    @InjectView(R.id.avg_price)
    public TextView avg_price;
    @InjectView(R.id.belong_area)
    public TextView belong_area;
    @InjectView(R.id.house_telephone)
    public TextView house_telephone;
    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;
    @InjectView(R.id.toolbar_back)
    public ImageView toolbar_back;
    @InjectView(R.id.listView)
    public MyListView listView;
    @InjectView(R.id.apply_end_time)
    public TextView apply_end_time;
    @InjectView(R.id.apply_count)
    public TextView apply_count;
    @InjectView(R.id.map_line)
    public TextView map_line;
    @InjectView(R.id.process_layout)
    public RelativeLayout process_layout;
    @InjectView(R.id.scroll_view)
    public ScrollView scroll_view;
    @InjectView(R.id.loading)
    public ProgressBar loading;

    /**
     * Set at the end of onCreate, so clicks and events only reach it once creation has finished.
     */
    private WatchTeamDetailPresenter presenter;

    /**
     * onCreate overwrites these defaults with the intent extras, and getStringExtra yields null
     * for an extra that is absent.
     */
    public String buyId="";
    public String title="";

    @OnClick({R.id.toolbar_back,R.id.map_line,R.id.process_layout})
    public void onClick(View view){
        presenter.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the presenter is built, because its constructor uses buyId to decide whether
        // to send the request.
        buyId = getIntent().getStringExtra("buy_id");
        title = getIntent().getStringExtra("title");
        // title must be non-null here. An empty title keeps whatever text the layout gives the
        // toolbar.
        if(!title.equals("")){
            toolbar_title.setText(title);
        }

        // Content stays hidden behind the spinner until the presenter handles a TeamDetail.
        scroll_view.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        // Register before creating the presenter, because its constructor starts the request whose
        // result comes back as a TeamDetail.
        EventBus.getDefault().register(this);

        // The constructor sets the list adapter and, for a non-empty buyId, starts loading, so the
        // views above must already be bound.
        presenter = new WatchTeamDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_team_detail_layout;
    }

    @Override
    public WatchTeamDetailActivity getActivity() {
        return this;
    }

    /**
     * While registered, EventBus calls this on the main thread for every posted TeamDetail,
     * whoever posted it. The presenter changes views, which must happen on that thread.
     */
    public void onEventMainThread( TeamDetail event ) {
        presenter.onEventMainThread(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops TeamDetail events from reaching a destroyed activity, so the bus no
        // longer holds it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * id selects which team is loaded. title goes into the toolbar and is later passed on to the
     * map screen.
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, WatchTeamDetailActivity.class);
        intent.putExtra("buy_id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
