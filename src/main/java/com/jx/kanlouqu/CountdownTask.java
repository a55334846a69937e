/*
 * Timer task that lowers the registration activity's seconds left by one, then posts message 11111
 * so RegisterHandler redraws the countdown.
 */
package com.jx.kanlouqu;

import java.util.TimerTask;

/**
 * 倒计时任务
 * 文件名：CountdownTask.java
 * */
class CountdownTask extends TimerTask{

	final RegisterActivity activity;

	CountdownTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.secondsLeft--;
		//通知Handler更新倒计时
		activity.sendHandlerMessage(11111, 0, 0, null);
	}
	
	
	
}
