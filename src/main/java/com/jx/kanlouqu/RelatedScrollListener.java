/*
 * Requests the next related-communities page when the list comes to rest with its last row
 * visible.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 相关楼盘翻页
 * 文件名：RelatedScrollListener.java
 * */
class RelatedScrollListener implements OnScrollListener {
	
	final RelatedFragment fragment;
	
	RelatedScrollListener(RelatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requires the final row to be visible, scrolling to be idle and no page loading; the
		// footer's hasMore then decides whether loadMore runs.
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& !fragment.loading) {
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
