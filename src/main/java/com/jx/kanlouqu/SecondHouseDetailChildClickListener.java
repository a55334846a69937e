/*
 * Opens the around-map screen from the first child of the first group in the house detail list.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

/**
 * 二手房详情的子项点击事件处理跳
 * 文件名：SecondHouseDetailChildClickListener.java
 * */
class SecondHouseDetailChildClickListener implements OnChildClickListener{
	
	final SecondHouseDetailActivity activity;

	SecondHouseDetailChildClickListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		//地理位置
		if(groupPosition == 0 && childPosition == 0){
			Intent intent = new Intent(activity, AroundMapActivity.class);
			String location = activity.house.getLocation();
			// The location is split at commas: for "a,b", the first part goes out as extra_lon and
			// the second as extra_lan, both as strings.
			String coordinates[] = location.split(",");
			String longitude = coordinates[0];
			String latitude = coordinates[1];
			
			intent.putExtra("extra_lon", longitude);
			intent.putExtra("extra_lan", latitude);
			activity.startActivity(intent);
		}
		// Returning false leaves the click to the list's default handling.
		return false;
	}

}
