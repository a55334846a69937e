package com.jx.kanlouqu;

import android.content.DialogInterface;

/**
 * 二手房详情确认对话框的确定按钮
 * 文件名：SecondHouseDetailConfirmListener.java
 * */
class SecondHouseDetailConfirmListener implements DialogInterface.OnClickListener {

	final SecondHouseDetailActivity activity;
	
	SecondHouseDetailConfirmListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positive button of the confirm dialog. The which argument is ignored.
		activity.openConsultation();
	}
	
	

}
