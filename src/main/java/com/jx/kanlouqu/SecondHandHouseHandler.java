/*
 * Applies a second-hand house list response to SecondHandHouseFragment. It ends pull-to-refresh,
 * stores the next offset and total, replaces or appends the houses, then updates the footer.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.HouseListResponse;

/**
 * 二手房UIHandler
 * 文件名：SecondHandHouseHandler.java
 * */
class SecondHandHouseHandler extends Handler {

	/**二手房fragment*/
	final SecondHandHouseFragment fragment;

	SecondHandHouseHandler(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 14: // 二手房列表响应
			// 结束下拉刷新
			fragment.pullRefreshLayout.setRefreshComplete();
			// 设置数据
			HouseListResponse res = (HouseListResponse) msg.obj;
			// 记录翻页
			fragment.offset = res.getStart() + res.getLimit();
			// 总数
			fragment.totalCount = res.getCount();
			// A fresh query replaces the list and scrolls back to the top. A scroll-triggered page
			// is appended and clears loadingMore, so later responses replace again.
			if (!fragment.loadingMore) {//替换
				fragment.houseAdapter.replaceHouses(res.getHouses());
				// 滚到顶
				fragment.listView.setSelection(0);
			} else { // 滚底的翻页
				fragment.loadingMore = false;
				fragment.houseAdapter.appendHouses(res.getHouses());
			}
			//设置无法刷新，如果没有更多的话
			fragment.updateFooterState();
			break;
		default:
			break;
		}
	}

}
