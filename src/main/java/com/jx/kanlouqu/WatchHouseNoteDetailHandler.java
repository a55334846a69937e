package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CommunityDetail;
import com.jx.estate2.ReviewListResponse;
import com.jx.estate2.SecondHouseDetail;

/**
 * WatchHouseNote Activity异步任务回调
 * 文件名：WatchHouseNoteDetailHandler.java
 * */
class WatchHouseNoteDetailHandler extends Handler {
	
	final WatchHouseNoteDetailActivity activity;

	WatchHouseNoteDetailHandler(WatchHouseNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		//结束下拉刷新
		activity.pullRefreshLayout.setRefreshComplete();
		//结果处理
		switch (msg.what) {
		// The refresh spinner is stopped before any case runs, so every reply ends it.
		case 11://获取小区-成功
			activity.communityInfo = (CommunityDetail) msg.obj;
			activity.fillCommunityInfo();
			break;
		case 23://获取日记列表
			ReviewListResponse res = (ReviewListResponse) msg.obj;
			if (!activity.loadingMore) {//替换
				activity.adapter.replaceNotes(res.getReviews());
			} else {//增加
				activity.loadingMore = false;
				activity.adapter.appendNotes(res.getReviews());
			}
			//更新参数
			activity.offset = res.getStart() + res.getLimit();
			// Updated after the adapter and ahead of updateFooter; for example, start 0 and
			// limit 10 give offset 10.
			activity.total = res.getCount();
			//设置无法刷新，如果 没有更多的话
			activity.updateFooter();
			break;
		case 24://获取二手房详情
			activity.houseInfo = (SecondHouseDetail) msg.obj;
			activity.fillHouseInfo();
			break;
		default:
			break;
		}
	}

}
