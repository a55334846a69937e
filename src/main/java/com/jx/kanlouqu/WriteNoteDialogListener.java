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
		// which follows the dialog's item order: 0 takes a photo and 1 picks from the gallery.
		switch (which) {
			case 0:
				activity.takePhoto();
				break;
			case 1:
				activity.pickFromGallery();
				break;
			default:
				break;
			}
	}
	
	

}
