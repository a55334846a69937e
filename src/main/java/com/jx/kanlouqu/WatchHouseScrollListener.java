/*
 * Loads the next followed-house page when the list rests on its last row.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 翻页
 * 文件名：WatchHouseScrollListener.java
 * */
class WatchHouseScrollListener implements OnScrollListener {
	
	final WatchHouseFragment fragment;
	
	WatchHouseScrollListener(WatchHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No request starts while loadingMore is true, and WatchHouseHandler clears that flag
		// after appending; the footer's hasMore then gates loadMore.
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& !fragment.loadingMore) {
			if (fragment.footerView.hasMore()) { // 一切就绪，启动加载
				fragment.loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
