/*
 * Drives WriteNoteActivity's note submission step by step on the handler's thread. After message
 * 16 or 21 it advances imageIndex and calls submitNoteData again for the next step. On 22 it
 * reports success, reloads the notes screen and finishes.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.PhotoUploadResponse;
import com.jx.util.AppUtils;
import com.jx.util.ToastUtils;

/**
 * UI线程中更新列表
 * 
 */
class WriteNoteHandler extends Handler {

	final WriteNoteActivity activity;

	WriteNoteHandler(WriteNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		WatchHouseNoteDetailActivity watchHouseNotes;
		switch (msg.what) {
		case 16:
			PhotoUploadResponse upload = (PhotoUploadResponse) msg.obj;
			// Only case 16 adds a photo id; case 21 raises imageIndex alone, so imageIndex can
			// exceed imageList.size().
			activity.imageList.add(String.valueOf(upload.getPhotoId()));
			activity.imageIndex++;
			activity.submitNoteData();
			break;
		
		case 21:
			activity.imageIndex++;
			activity.submitNoteData();
			break;
			
		case 22:
			ToastUtils.showToast(activity, "发表笔记成功");
			// The notes screen is found by name through AppUtils, so its list reloads with the new
			// note before this screen closes.
			watchHouseNotes = (WatchHouseNoteDetailActivity) AppUtils.findActivityByName("WatchHouseNoteDetailActivity");
			watchHouseNotes.loadNotes();
			activity.finish();
			break;
			
		default:
			break;
		}
	}
}
