/*
 * Queries the call records for one category through the activity's callLoader and posts the list
 * to the activity's handler as message 121, where CallHistoryHandler shows it.
 */
package com.jx.kanlouqu;

import android.os.Message;

class CallHistoryLoadRunnable implements Runnable {

	final CallHistoryActivity activity;
	final int category;

	CallHistoryLoadRunnable(CallHistoryActivity activity, int category) {
		this.activity = activity;
		this.category = category;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.obj = activity.callLoader.queryRecords(category);
		msg.what = 121;
		msg.sendToTarget();
	}
}
