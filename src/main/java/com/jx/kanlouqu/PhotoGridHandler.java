package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jx.util.ToastUtils;

/**
 * Handles results for PhotoGridActivity. The progress bar is hidden for every message; 26 and 28
 * pass the message to handleResult, 27 and 29 show a failure toast, and other codes only hide the
 * bar.
 */
class PhotoGridHandler extends Handler {
	final PhotoGridActivity activity;
	
	PhotoGridHandler(PhotoGridActivity photoGridActivity) {
		super();
		this.activity = photoGridActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 26:
			activity.handleResult(msg);
			break;
		case 27:
			ToastUtils.showToastRes(activity, R.string.get_photo_list_fail);
			break;
		case 28:
			activity.handleResult(msg);
			break;
		case 29:
			ToastUtils.showToastRes(activity, R.string.get_photo_list_fail);
			break;
		}
	}
}
