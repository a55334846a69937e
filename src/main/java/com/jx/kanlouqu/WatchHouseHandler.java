/*
 * Applies followed-house pages to WatchHouseFragment and shows failures as toasts; pull-to-refresh
 * is ended before any message code is examined.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.HouseListPage;
import com.jx.util.ToastUtils;

class WatchHouseHandler extends Handler {

	final WatchHouseFragment fragment;

	WatchHouseHandler(WatchHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		//结束下拉刷新
		fragment.pullRefreshLayout.setRefreshComplete();
		switch (msg.what) {
		case 15://我关注的房源
			// total holds the server count. A scroll-triggered page is appended and clears
			// loadingMore; anything else replaces the list.
			HouseListPage res = (HouseListPage) msg.obj;
			fragment.total = res.getCount();
			//数据
			if (!fragment.loadingMore) {//替换
				fragment.adapter.replaceItems(res.getList());
			} else {//增加
				fragment.loadingMore = false;
				fragment.adapter.addItems(res.getList());
			}
			// offset follows the adapter after each append or replace.
			fragment.offset = fragment.adapter.getCount();
			//设置无法刷新，如果 没有更多的话
			fragment.updateFooter();
			break;
		// Codes 2 and 3 share one toast showing the message object's text.
		case 2://失败
		case 3://异常
			ToastUtils.showToast(fragment.getActivity(), msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
}
