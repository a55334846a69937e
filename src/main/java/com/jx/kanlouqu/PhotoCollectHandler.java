package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.util.ToastUtils;

/**
 * Handles results for PhotoCollectActivity. The progress indicator is hidden for every message
 * before the code is checked; 26 and 28 go to handleResult, 27 and 29 show the load-failure toast,
 * and any other code only hides the progress.
 */
class PhotoCollectHandler extends Handler {
	final PhotoCollectActivity activity;
	
	PhotoCollectHandler(PhotoCollectActivity photoCollectActivity) {
		super();
		this.activity = photoCollectActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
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
