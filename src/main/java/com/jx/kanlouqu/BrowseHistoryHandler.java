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

		// Every message ends the refresh indicator, including errors and unknown codes.
		activity.refreshView.setRefreshComplete();
		switch (msg.what) {
		case 30:
			HouseListPage result = (HouseListPage) msg.obj;
			// The next request starts after this page: start 20 and limit 10 give 30.
			activity.nextStart = result.getStart() + result.getLimit();
			activity.totalCount = result.getCount();
			if (!activity.isLoadingMore) {// 初始加载
				activity.listAdapter.setItems(result.getList());
			} else {// 加载更多
				activity.listAdapter.appendItems(result.getList());
			}
			activity.refreshList();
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
