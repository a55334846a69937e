package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.FollowStats;
import com.jx.estate2.ItemListResponse;

class FragmentHandler extends Handler {
	final MyFragment fragment;
	
	FragmentHandler(MyFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 44 carries FollowStats and 45 an ItemListResponse in msg.obj. Other codes are ignored,
		// and so is an answer that comes after the fragment was removed.
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case 44:
			fragment.showCallHistoryCount((FollowStats) msg.obj);
			break;
		case 45:
			fragment.showApps((ItemListResponse) msg.obj);
			break;
		}
	}
}
