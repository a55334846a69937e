/*
 * Applies browse-history results to BrwoserHistoryActivity on the handler's thread. Message 30
 * carries a HouseListPage, and messages 2 and 3 carry text that is shown as a toast.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.HouseListPage;
import com.jx.util.ToastUtils;

/**
 * 房源列表
 * 
 */
class BrowseHistoryHandler extends Handler {
	final BrwoserHistoryActivity activity;

	BrowseHistoryHandler(BrwoserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		activity.refreshLayout.setRefreshComplete();
		switch (msg.what) {
		case 30:
			HouseListPage result = (HouseListPage) msg.obj;
			// The next request offset is the page's start plus its limit, so start 20 with limit
			// 10 gives 30.
			activity.page = result.getStart() + result.getLimit();
			activity.total = result.getCount();
			if (!activity.loading) {// 初始加载
				activity.adapter.replaceItems(result.getList());
			} else {// 加载更多
				activity.adapter.addItems(result.getList());
			}
			activity.updateFooter();
			break;
		case 2:
		case 3:
			ToastUtils.showToast(activity, msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
