/*
 * Opens MyNoteActivity for a tapped note in the followed-house detail list.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 关注的房源笔记点击事件处理
 * 文件名：WatchHouseNoteItemClickListener.java
 * */
class WatchHouseNoteItemClickListener implements OnItemClickListener {
	
	final WatchHouseNoteDetailActivity activity;
	
	WatchHouseNoteItemClickListener(WatchHouseNoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第一项没有查看动作
		if (position > 0) {
			Intent intent = new Intent(activity, MyNoteActivity.class);
			intent.putExtra("my_note_data_extra", activity.adapter.getNote(position - 1));
			activity.startActivity(intent);
		}
	}

}
