/*
 * Refreshes the followed-house list when a follow-success broadcast arrives.
 */
package com.jx.kanlouqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关注广播监听
 * 文件名：WatchHouseFollowReceiver.java
 * */
class WatchHouseFollowReceiver extends BroadcastReceiver {

	final WatchHouseFragment fragment;

	WatchHouseFollowReceiver(WatchHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.jx.action.follow_success".equals(intent.getAction())) {
			int state = fragment.getCurrentType();
			boolean isNew = intent.getBooleanExtra("extra_follow_is_new", true);
			// The two state 1 branches cover both values of the new-house flag, so types 0 and 1
			// refresh whatever the flag says and other types do nothing.
			if(state == 0 
					|| (state == 1 && isNew) 
					|| (state == 1 && !isNew)){
				fragment.refresh();
			}
		}
	}
}
