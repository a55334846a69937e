/*
 * Hosts the house ListView and hands list handling to a WatchHousePresenter. After the view exists
 * it builds the presenter, which reads this fragment back through WatchHouseHost to get the
 * activity and list. It then registers itself as the list's click and scroll listener. Each
 * listener callback, and a, is forwarded unchanged to the presenter through
 * WatchHouseEventListener.
 */
package com.jx.Fragment.WatchHouseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;
import com.jx.kanlouqu.R;
import com.qoocc.cancertool.Base.BaseFragment;
import com.qoocc.pull_to_refresh_expandablelist.PullToRefreshBase;

public class WatchHouseFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, WatchHouseHost, PullToRefreshBase.e {

    private WatchHouseEventListener presenter;

    @InjectView(R.id.house_list)
    public ListView house_list;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's constructor calls getHostActivity and getListView, so house_list must
        // already be injected by this point.
        presenter = new WatchHousePresenter(this);
        // Listeners are set after presenter is assigned, because each callback dereferences
        // presenter.
        house_list.setOnItemClickListener(this);
        house_list.setOnScrollListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_house_fragment_layout;
    }

    @Override
    public WatchHouseActivity getHostActivity() {
        // Throws ClassCastException when the fragment is attached to any other activity type.
        return (WatchHouseActivity) getActivity();
    }

    @Override
    public ListView getListView() {
        return house_list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        presenter.onItemClick(adapterView, view, position,id);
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
}
