/*
 * Opens the note detail screen for a tapped followed-house row, passing the row's id, community id
 * and house id.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jx.estate2.HouseListPage.HouseListItem;

/**
 * 查看房源条目点击
 * 文件名：WatchHouseItemClickListener.java
 * */
class WatchHouseItemClickListener implements OnItemClickListener {
	
	final WatchHouseFragment fragment;
	
	WatchHouseItemClickListener(WatchHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//启动日记详情
		HouseListItem item = fragment.adapter.getItemAt(position);
		Intent intent = new Intent(fragment.getActivity(), WatchHouseNoteDetailActivity.class);
		intent.putExtra("id", item.getId());
		intent.putExtra("commnutity_id", item.getCommunityId());
		intent.putExtra("house_id", item.getHouseId());
		fragment.startActivity(intent);
	}

}
