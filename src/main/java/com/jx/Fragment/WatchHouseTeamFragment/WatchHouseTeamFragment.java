/*
 * Hosts the team pull-to-refresh list and passes its work to a TeamPresenter. Once the view exists
 * it subscribes to EventBus and builds the presenter, which reads the list and activity back
 * through TeamHost. It then registers itself as the list's click, scroll and refresh listener.
 * Each callback, a, and each TeamListEvent delivered while the view exists is forwarded unchanged
 * to the presenter, and the subscription ends in onDestroyView.
 */
package com.jx.Fragment.WatchHouseTeamFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.estate.TeamListEvent;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseFragment;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView;

import de.greenrobot.event.EventBus;

public class WatchHouseTeamFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, TeamHost, PullToRefreshBase.e {


    private TeamEventListener presenter;

    @InjectView(R.id.team_list)
    public PullToRefreshListView listView;

    /**
     * EventBus delivers TeamListEvent here on the main thread, matched by this method name.
     */
    public void onEventMainThread(TeamListEvent event) {
        presenter.onEventMainThread(event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so a view made again registers again; EventBus
        // rejects registering the same object twice.
        EventBus.getDefault().register(this);
        // Built after registering, because its constructor already sends the first page request
        // and the fragment should be subscribed before the reply comes.
        presenter = new TeamPresenter(this);
        // Listeners come after presenter is assigned, since every callback dereferences it.
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_house_team_fragment_layout;
    }

    @Override
    public PullToRefreshListView getListView() {
        return listView;
    }

    @Override
    public WatchHouseActivity getHostActivity() {
        // Throws ClassCastException unless the hosting activity is a WatchHouseActivity.
        return (WatchHouseActivity) getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        presenter.onItemClick(adapterView, view, position, id);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        presenter.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        presenter.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void a(PullToRefreshBase pullToRefreshBase) {
        presenter.onRefresh(pullToRefreshBase);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
