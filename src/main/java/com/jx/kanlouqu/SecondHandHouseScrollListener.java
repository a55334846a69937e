/*
 * Loads the next second-hand page when the list stops at its last row and the footer reports more.
 */
package com.jx.kanlouqu;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 二手房翻页事件监听
 * 文件名：SecondHandHouseScrollListener.java
 * */
class SecondHandHouseScrollListener implements OnScrollListener {
	
	/**二手房fragment*/
	final SecondHandHouseFragment fragment;
	
	SecondHandHouseScrollListener(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部并停止时，触发加载更多
		if(view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			if (fragment.footerView.hasMore()) {//列表是否还有更多
				//加载下一页
				fragment.loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
