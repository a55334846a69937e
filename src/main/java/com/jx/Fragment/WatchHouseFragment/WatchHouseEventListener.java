package com.jx.Fragment.WatchHouseFragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

/**
 * Presenter callbacks; the 2 suffix keeps them from clashing with the list listener methods the
 * fragment implements.
 */
public interface WatchHouseEventListener {

    public abstract void onScrollStateChanged2(AbsListView view, int scrollState);

    public abstract void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onItemClick2(AdapterView<?> parent, View view, int position, long id);

    public abstract void onRefresh(PullToRefreshBase base);
}
