/*
 * Loads the next page of notes on the followed-house detail screen once the list stops at its last
 * row.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 关注的房源笔记翻页事件
 * 文件名：WatchHouseNoteScrollListener.java
 * */
class WatchHouseNoteScrollListener implements OnScrollListener {
	
	final WatchHouseNoteDetailActivity activity;
	
	WatchHouseNoteScrollListener(WatchHouseNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部并停止时，触发加载更多
		if(view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			if (activity.footerView.hasMore()) {//列表是否还有更多
				//加载下一页
				activity.loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
