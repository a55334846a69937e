/*
 * Runnable that closes the note screen's loading dialog and then adds the given task object to the
 * image adapter.
 */
package com.jx.kanlouqu;

import com.a.a.a.b_2;

class WriteNoteUploadRunnable implements Runnable {

	final WriteNoteActivity activity;
	final b_2 task;
	
	WriteNoteUploadRunnable(WriteNoteActivity activity, b_2 task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		activity.loadingDialog.dismiss();
		activity.imageAdapter.addPic(task);
	}
	
	
}
