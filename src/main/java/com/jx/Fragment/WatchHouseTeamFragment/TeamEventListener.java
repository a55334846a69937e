/*
 * Contract between WatchHouseTeamFragment and TeamPresenter: the fragment passes on list scroll,
 * item click and refresh callbacks, plus each TeamListEvent it gets from EventBus, with the same
 * arguments.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jx.estate.TeamListEvent;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

/**
 * Presenter side of the team fragment; its list listener calls and events arrive forwarded.
 */
public interface TeamEventListener {

    public abstract void onScrollStateChanged(AbsListView view, int scrollState);

    public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    public abstract void onRefresh(PullToRefreshBase base);

    /**
     * Called on the main thread, where TeamPresenter updates the list footer and adapter.
     */
    public abstract void onEventMainThread(TeamListEvent event);

}
