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
		// The refresh spinner stops for every message, failures included.
		switch (msg.what) {
		case 15://我关注的房源
			HouseListPage res = (HouseListPage) msg.obj;
			fragment.totalCount = res.getCount();
			//数据
			if (!fragment.loading) {//增加
				fragment.adapter.append(res.getList());
			} else {//替换
				fragment.loading = false;
				fragment.adapter.replace(res.getList());
			}
			// itemCount follows the adapter after each append or replace.
			fragment.itemCount = fragment.adapter.getCount();
			//设置无法刷新，如果 没有更多的话
			fragment.updateFooterState();
			break;
		case 2://失败
		case 3://异常
			// obj must be non-null for both failure cases.
			ToastUtils.showToast(fragment.getActivity(), msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
}
