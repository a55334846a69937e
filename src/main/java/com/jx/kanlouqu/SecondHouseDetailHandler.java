/*
 * Handles house detail replies on the handler's thread. 24 stores and binds the loaded detail, 25
 * shows the load error, and 19 and 20 report follow results.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.SecondHouseDetail;
import com.jx.util.LocalBroadcasts;
import com.jx.util.ToastUtils;

/**
 * 二手房详情的Handler
 * 文件名：SecondHouseDetailHandler.java
 * */
class SecondHouseDetailHandler extends Handler {
	
	final SecondHouseDetailActivity activity;

	SecondHouseDetailHandler(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 24://刷新UI
			activity.hideProgress();
			// activity.house, which the photo and group click listeners read, is set only here,
			// before bindHouse runs.
			activity.house = (SecondHouseDetail) msg.obj;
			activity.bindHouse();
			break;
		case 25://获取失败
			activity.hideProgress();
			ToastUtils.showToastCancelable(activity, (String)msg.obj, true);
			break;
		case 19://关注成功
			ToastUtils.showToastCancelable(activity, (String)msg.obj, true);
			// Only a new follow broadcasts the success; code 20 just shows the message.
			LocalBroadcasts.broadcastFollowSuccess(activity, false);
			break;
		case 20://已关注
			ToastUtils.showToastCancelable(activity, (String)msg.obj, true);
			break;
		default:
			break;
		}
	}
	
}
