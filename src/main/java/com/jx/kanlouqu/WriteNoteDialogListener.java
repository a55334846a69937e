package com.jx.kanlouqu;

import android.content.DialogInterface;

/**
 * 用户选择了拍照或选择现有
 * */
class WriteNoteDialogListener implements DialogInterface.OnClickListener {
	
	final WriteNoteActivity activity;

	WriteNoteDialogListener(WriteNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which follows the dialog's item order: 0 picks from the album and 1 takes a photo.
		switch (which) {
			case 0:
				activity.pickFromAlbum();
				break;
			case 1:
				activity.takePhoto();
				break;
			default:
				break;
			}
	}
	
	

}
