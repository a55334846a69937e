/*
 * Requests the next page of related second-hand houses once the list stops scrolling at its last
 * row.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 相关二手房翻页
 * 文件名：RelatedSecondHouseScrollListener.java
 * */
class RelatedSecondHouseScrollListener implements OnScrollListener {
	final RelatedSecondHouseFragment fragment;
	
	RelatedSecondHouseScrollListener(RelatedSecondHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requires the final row to be visible, an idle scroll state and loading false; the
		// footer's hasMore then gates loadMore.
		if (view.getLastVisiblePosition() == view.getCount() - 1
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE && !fragment.loading) {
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
