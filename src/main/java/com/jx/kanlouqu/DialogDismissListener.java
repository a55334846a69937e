/*
 * Click handler for a dialog button on the second-hand house detail screen; it runs no code, so
 * pressing it has no effect beyond the dialog's own handling.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * 文件名：DialogDismissListener.java
 * */
class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final SecondHouseDetailActivity activity;

	DialogDismissListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}
	

}
