/*
 * Confirm button of the delete dialog while writing a note; it removes the picture at the index
 * fixed when the listener was built.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;

class WriteNoteDeleteListener implements DialogInterface.OnClickListener {
	
	final WriteNoteActivity activity;
	final int index;

	WriteNoteDeleteListener(WriteNoteActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.imageAdapter.removePic(index);
	}
	
	

}
