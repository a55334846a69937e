/*
 * Calls HouseListFragment.loadMore when scrolling comes to rest with the last row in view.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;

class HouseListScrollListener implements AbsListView.OnScrollListener {

    final HouseListFragment fragment;

    HouseListScrollListener(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All four checks must hold: the last visible position is getCount()-1 (for 21 rows,
        // position 20), the list is idle, loading is false, and the footer reports more.
        if (view.getLastVisiblePosition() == view.getCount() - 1
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !fragment.loading && fragment.footerView.hasMore()) {
            fragment.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
