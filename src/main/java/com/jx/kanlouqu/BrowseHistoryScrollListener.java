/*
 * Loads the next browse-history page when the list comes to rest with its last row visible and the
 * footer reports more data.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;

class BrowseHistoryScrollListener implements AbsListView.OnScrollListener {

	final BrwoserHistoryActivity activity;

	BrowseHistoryScrollListener(BrwoserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both tests must hold, so a list that stops short of the last row loads nothing.
		if (view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
			if (activity.footerView.hasMore()) {
				activity.loadNextPage();
			}
		}
	}
}
