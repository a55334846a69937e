/*
 * Opens the second-hand house detail screen for a tapped row, passing the house id as a string
 * along with the title.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 二手房列表项目点击事件
 * 文件名：SecondHandHouseItemClickListener.java
 * */
class SecondHandHouseItemClickListener implements OnItemClickListener {

	/**二手房fragment*/
	final SecondHandHouseFragment fragment;

	SecondHandHouseItemClickListener(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// The position indexes the fragment's houseAdapter directly; the same house is looked up
		// twice, once for the id and once for the title.
		int houseId = fragment.houseAdapter.getHouse(position).getHouseId();
		//启动详细界面
		Intent intent = new Intent(fragment.getActivity(), SecondHouseDetailActivity.class);
		intent.putExtra("extra_house_id", String.valueOf(houseId));
		intent.putExtra("extra_house_title", fragment.houseAdapter.getHouse(position).getTitle());
		fragment.startActivity(intent);
	}

}
