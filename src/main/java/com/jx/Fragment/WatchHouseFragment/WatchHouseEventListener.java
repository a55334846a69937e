/*
 * Contract between WatchHouseFragment and WatchHousePresenter: the fragment receives list scroll,
 * item click and refresh callbacks and passes each one on with the same arguments.
 */
package com.jx.Fragment.WatchHouseFragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

/**
 * Presenter callbacks; the fragment forwards its list listener calls here.
 */
public interface WatchHouseEventListener {

    public abstract void onScrollStateChanged(AbsListView view, int scrollState);

    public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * Receives the PullToRefreshBase passed to the fragment's a callback.
     */
    public abstract void onRefresh(PullToRefreshBase base);
}
