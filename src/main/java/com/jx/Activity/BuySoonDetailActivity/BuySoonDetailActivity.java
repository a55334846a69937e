/*
 * Shows one buy-soon activity's community list. start passes a title and an id as extras, and
 * onCreate reads them, fills the title and builds the presenter, which loads the data and takes
 * over the list. Results arrive as BuySoonDetail events on the main thread and are handed to the
 * presenter, so the activity stays registered on the default bus from onCreate to onDestroy.
 */
package com.jx.Activity.BuySoonDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jx.estate.BuySoonDetail;
import com.jx.kanlouqu.BaseActivity;
import com.jx.kanlouqu.R;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

import de.greenrobot.event.EventBus;

public class BuySoonDetailActivity extends BaseActivity implements ActivityProvider {

    @Override
    public BuySoonDetailActivity getActivity() {
        return this;
    }

    @InjectView(R.id.toolbar_back)
    public ImageView toolbar_back;
    @InjectView(R.id.toolbar_title)
    public TextView toolbar_title;
    @InjectView(R.id.buy_detail_top)
    public ImageView buy_detail_top;
    @InjectView(R.id.listview)
    public PullToRefreshListView listview;

    private BuySoonEventListener presenter;

    private String title;
    /**
     * This is null when the extra is absent, and the presenter then skips both the first load and
     * every pull-to-refresh load.
     */
    public String activityId;
    @OnClick(R.id.toolbar_back)
    public void onClick(View v){
        onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_soon_detail_layout);
        getSupportActionBar().hide();
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        activityId = getIntent().getStringExtra("activity_id");
        toolbar_title.setText(title);
        // The presenter is built last because its constructor reads activityId and the list view.
        presenter = new BuySoonDetailPresenter(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void onEventMainThread(BuySoonDetail event) {
        presenter.onEventMainThread(event);
    }
    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, String title,String activityId) {
        Intent i =new Intent(context, BuySoonDetailActivity.class);
        i.putExtra("title",title);
        i.putExtra("activity_id",activityId);
        context.startActivity(i);
    }
}
