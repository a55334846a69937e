package com.jx.kanlouqu;

import android.os.Message;

/**
 * Loads the page on the thread that runs it and posts the result to the handler as message 121.
 */
class CallHistoryLoadRunnable implements Runnable {

	final CallHistoryActivity activity;
	final int position;

	CallHistoryLoadRunnable(CallHistoryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.obj = activity.callLoader.queryRecords(position);
		msg.what = 121;
		msg.sendToTarget();
	}
}
