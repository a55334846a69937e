/*
 * Handles taps on the note's picture grid: the camera slot opens the image source dialog, and any
 * stored picture asks for confirmation before deletion.
 */
package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 撰写日记图库
 * 文件名：WriteNoteItemClickListener.java
 * */
class WriteNoteItemClickListener implements OnItemClickListener {
	
	final WriteNoteActivity activity;
	
	WriteNoteItemClickListener(WriteNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.imageAdapter.getPic(position).getPath() == null) {// 点击的是“拍照”项目
			activity.showImageDialog();
		} else {// 预览，并确定是否删除
			// The tapped position is passed on so the delete dialog targets that picture.
			activity.confirmDelete(position);
		}
	}

}
