/*
 * Loads the team list a page at a time and keeps the adapter and list footer in step. The
 * constructor requests page 1; replies come back through onEventMainThread, forwarded by the
 * fragment. Reaching the last row while idle requests the next page, and a refresh requests page 1
 * again. hasMore and loadingMore decide whether another page may be fetched and whether a reply
 * replaces or extends the rows.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.Activity.WatchTeamDetailActivity.WatchTeamDetailActivity;
import com.jx.estate.TeamInfo;
import com.jx.estate.TeamListEvent;
import com.jx.manager.ApiRequester;
import com.qoocc.pull_to_refresh_expandablelist.CommonFooterView;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

import java.util.List;

public class TeamPresenter implements TeamEventListener {

    private static final String TAG = TeamPresenter.class.getCanonicalName();

    private WatchHouseActivity activity;
    public TeamListAdapter adapter;
    private ApiRequester loader;
    private PullToRefreshListView listView;
    private String keyword = "";
    private int pageSize = 20;
    private int pageIndex = 1;
    private boolean hasMore = false;
    /**
     * Set when a next page is requested and cleared when its reply arrives or by onRefresh; while
     * set, no other next page is asked for and replies are appended.
     */
    private boolean loadingMore = false;

    public TeamPresenter(TeamHost host) {
        activity = host.getHostActivity();
        adapter = new TeamListAdapter(activity, this);
        listView = host.getListView();
        listView.setAdapter(adapter);

        loader = new ApiRequester(activity);

        listView.setState(CommonFooterView.a_2.HIDE);
        loader.loadWatchTeamList(pageIndex + "", pageSize + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header
        if (position > 0) {
            // Clicking position 3 opens the detail screen for adapter item 2, with its id as a
            // string and its title.
            WatchTeamDetailActivity.start(activity, ((TeamInfo) adapter.getItem(position - 1)).getId() + "", ((TeamInfo) adapter.getItem(position - 1)).getTitle());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // At the end with nothing more to fetch, the footer is hidden whatever the scroll state.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && !hasMore) {
            listView.setState(CommonFooterView.a_2.HIDE);
        } else if (!loadingMore && view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Reached the last item while idle: load the next page
            if (hasMore) {
                loadingMore = true;
                listView.setState(CommonFooterView.a_2.LOADING);
                // Example: with getCount() 21, last visible position 20, hasMore true and the list
                // idle, pageIndex goes from 1 to 2 and page "2" is requested.
                pageIndex += 1;
                loader.loadWatchTeamList(pageIndex + "", pageSize + "");
            } else {
                listView.setState(CommonFooterView.a_2.HIDE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // Clearing loadingMore makes the reply replace the rows when the adapter is not empty.
        loadingMore = false;
        pageIndex = 1;
        loader.loadWatchTeamList(pageIndex + "", pageSize + "");
    }

    @Override
    public void onEventMainThread(TeamListEvent event) {
        listView.setState(CommonFooterView.a_2.HIDE);
        listView.j();
        List items = event.getList();
        int size = event.getCount();
        // A short page means there is nothing more to load
        if (size < pageSize) {
            hasMore = false;
            listView.setState(CommonFooterView.a_2.HIDE);
        } else {
            hasMore = true;
            listView.setState(CommonFooterView.a_2.RESET);
        }
        // A refresh reply with rows present replaces them; a next-page reply, or the first reply
        // into an empty adapter, is appended.
        if (!loadingMore && !adapter.isEmpty()) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        // Cleared only after the append decision, so the reply to a next-page request is appended.
        loadingMore = false;
        adapter.notifyDataSetChanged();
    }
}
