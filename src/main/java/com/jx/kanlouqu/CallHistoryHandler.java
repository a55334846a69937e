/*
 * Applies loaded call records to CallHistoryActivity on the handler's thread. It replaces the
 * adapter's items and shows a toast when the list is empty; message 121 also hides the progress
 * view, and message 43 does not.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CallRecord;
import com.jx.util.ToastUtils;

import java.util.ArrayList;

/**
 * 拨号记录列表
 * 
 */
class CallHistoryHandler extends Handler {

	final CallHistoryActivity activity;

	CallHistoryHandler(CallHistoryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 43:
			ArrayList<CallRecord> records = (ArrayList<CallRecord>) msg.obj;
			activity.adapter.replaceItems(records);
			if (records.size() == 0) {
				ToastUtils.showToast(activity, "您目前暂无通话记录");
			}
			break;

		case 121:
			// 121 is the code that CallHistoryLoadRunnable sends after it queries a category.
			activity.progressView.hide();

			ArrayList<CallRecord> callRecords = (ArrayList<CallRecord>) msg.obj;
			activity.adapter.replaceItems(callRecords);
			if (callRecords.size() == 0) {
				ToastUtils.showToast(activity, "您目前暂无通话记录");
			}
			break;

		default:
			break;
		}
	}
}
