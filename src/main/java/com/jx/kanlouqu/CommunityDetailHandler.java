/*
 * Applies the results of community-detail work to CommunityDetailActivity on the handler's thread.
 * Codes 11 and 12 end a detail load with data or with error text, and codes 17 and 18 end a follow
 * request with a message.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CommunityDetail;
import com.jx.util.LocalBroadcasts;
import com.jx.util.ToastUtils;

/**
 * UI线程中更新详情
 * 
 */
class CommunityDetailHandler extends Handler {

	final CommunityDetailActivity activity;

	CommunityDetailHandler(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取小区信息成功
		case 11:
			activity.hideProgress();
			// The click listeners read activity.community for the location, price and developer,
			// so they depend on this message having arrived first.
			activity.community = (CommunityDetail) msg.obj;
			activity.bindDetail();
			break;

		// 获取小区信息失败
		case 12:
			activity.hideProgress();
			// Only this error toast is skipped while the activity is finishing; the follow
			// messages below are always shown.
			if (!activity.isFinishing()) {
				ToastUtils.showToastCancelable(activity, (String) msg.obj, true);
			}
			break;

		// 关注成功
		case 17:
			ToastUtils.showToastCancelable(activity, (String) msg.obj, true);
			// Only a successful follow sends the local follow-success broadcast.
			LocalBroadcasts.broadcastFollowSuccess(activity, true);
			break;

		// 关注失败
		case 18:
			ToastUtils.showToastCancelable(activity, (String) msg.obj, true);
			break;

		default:
			break;
		}
	}
}
