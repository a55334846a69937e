package com.jx.kanlouqu;

import com.imagepicker.core.model.ImageHelper;

class WriteNoteUploadRunnable implements Runnable {

	final WriteNoteActivity activity;
	final ImageHelper task;
	
	WriteNoteUploadRunnable(WriteNoteActivity activity, ImageHelper task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		// Touches the dialog and the adapter, so it must run on the main thread.
		activity.progressDialog.dismiss();
		activity.adapter.add(task);
	}
	
	
}
