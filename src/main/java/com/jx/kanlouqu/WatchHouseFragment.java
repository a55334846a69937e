/*
 * Shows a pull-to-refresh list of followed items loaded through ApiClient, paged by an offset,
 * with a footer that offers more while fewer rows are shown than total. onCreateView finds the
 * views. onViewCreated then builds the client, footer, adapter and pull wiring and starts the
 * first load, so it must run before any load method, since those use apiClient, adapter and
 * footerView. Each load sends the mode of a hosting MainActivity, or 0, as the type. A local
 * receiver for the follow_success action stays registered from onCreate to onDestroy.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jx.adapter.FollowListAdapter;
import com.jx.api.ApiClient;
import com.jx.util.LocalBroadcasts;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class WatchHouseFragment extends Fragment implements
        OnRefreshListener {

    PullToRefreshLayout pullRefreshLayout;
    private ListView listView;

    private ApiClient apiClient;

    FollowListAdapter adapter;
    /**
     * Paging start sent with each load. This class only ever resets it to 0 and never advances it;
     * it also never sets total, which updateFooter compares against.
     */
    int offset = 0;
    int total = 0;

    CommonFooterView footerView;
    /**
     * Set by loadMore; this class never clears it.
     */
    boolean loadingMore;

    BroadcastReceiver followReceiver = new WatchHouseFollowReceiver(this);

    /**
     * The lint suppression covers the Handler-leak warning; the handler is handed to ApiClient in
     * onViewCreated.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new WatchHouseHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_of_watch_house_layout,
                container, false);
        this.pullRefreshLayout = (PullToRefreshLayout) v
                .findViewById(R.id.pull_refresh_layout);
        listView = (ListView) v.findViewById(R.id.watch_house_listview);
        listView.setOnItemClickListener(new WatchHouseItemClickListener(this));
        return v;
    }

    /**
     * Shows load-more only while the adapter holds fewer rows than total. For example, 20 rows of
     * a total of 35 show it, and 35 of 35 hide the footer.
     */
    final void updateFooter() {
        if (adapter.getCount() < total) {
            footerView.showLoadMore();
        } else {
            footerView.hide();
        }
    }

    private void addFooter() {
        footerView = new CommonFooterView(getActivity());
        // Added as a non-selectable footer and hidden at once; onViewCreated calls this before
        // setAdapter.
        listView.addFooterView(footerView, null, false);
        footerView.hide();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.apiClient = new ApiClient(this.getActivity(), handler);

        addFooter();

        adapter = new FollowListAdapter(new ArrayList<>(),
                getActivity());
        listView.setAdapter(adapter);

        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
                .listener(this).setup(pullRefreshLayout);

        listView.setOnScrollListener(new WatchHouseScrollListener(this));

        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the host activity in onCreate and unregistered in onDestroy, so the
        // receiver outlives view recreation.
        IntentFilter filter = new IntentFilter(
                "com.jx.action.follow_success");
        LocalBroadcasts.registerReceiver(getActivity(), followReceiver,
                filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregisterReceiver(getActivity(), followReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    protected void loadMore() {
        loadingMore = true;
        footerView.showLoading();
        apiClient.loadFollowList(offset, getCurrentType());
    }

    /**
     * Resets paging to the first page and turns the spinner on by hand; both onViewCreated and
     * onResume call this.
     */
    public void refresh() {
        offset = 0;
        apiClient.loadFollowList(offset, getCurrentType());
        pullRefreshLayout.setRefreshing(true);
    }

    /**
     * A host that is not a MainActivity, or no host at all, yields type 0.
     */
    final int getCurrentType() {
        int t = 0;
        if (getActivity() != null
                && getActivity() instanceof MainActivity) {
            t = ((MainActivity) getActivity()).mode;
        }
        return t;
    }

    public void loadIfEmpty() {
        // Starts a first-page load only when no refresh is running and the list is empty, so
        // repeated calls do not stack requests.
        if (!pullRefreshLayout.isRefreshing() && adapter.getCount() == 0) {
            pullRefreshLayout.setRefreshing(true);
            offset = 0;
            apiClient.loadFollowList(offset, getCurrentType());
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        // Unlike refresh, setRefreshing is not called here, because a pull gesture triggered this
        // callback.
        offset = 0;
        apiClient.loadFollowList(offset, getCurrentType());
    }
}
