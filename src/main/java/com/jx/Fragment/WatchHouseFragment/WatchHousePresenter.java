/*
 * Backs the house list: the constructor takes the activity and ListView from its WatchHouseHost,
 * attaches a new HouseListAdapter and fills it with a single PlaceholderModel.
 */
package com.jx.Fragment.WatchHouseFragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.estate2.PlaceholderModel;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

public class WatchHousePresenter implements WatchHouseEventListener {

    private WatchHouseActivity activity;
    private HouseListAdapter adapter;

    public WatchHousePresenter(WatchHouseHost host) {
        activity = host.getHostActivity();
        // The host activity serves as the adapter's Context, so getHostActivity must not return
        // null here.
        adapter = new HouseListAdapter(activity);
        host.getListView().setAdapter(adapter);
        PlaceholderModel model = new PlaceholderModel();
        adapter.addItem(model);
        // Notifying after addItem makes the already attached list redraw with its one row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {

    }
}
