/*
 * Dialog button handler for note writing that runs no code, so pressing it has no effect beyond
 * the dialog's own handling.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;

class WriteNoteNoOpListener implements DialogInterface.OnClickListener {

	final WriteNoteActivity activity;
	
	WriteNoteNoOpListener(WriteNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//do nothing
	}
	
	

}
