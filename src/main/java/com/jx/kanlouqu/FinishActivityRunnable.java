/*
 * Runnable that closes the around-map activity by calling finish whenever it is run.
 */
package com.jx.kanlouqu;

/**
 * 关闭周边地图界面
 * 文件名：FinishActivityRunnable.java
 * */
class FinishActivityRunnable implements Runnable {

	final AroundMapActivity activity;

	FinishActivityRunnable(AroundMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
	
	
	
}
