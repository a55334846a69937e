/*
 * Routes group taps in the house detail list. Group 1 opens the around-map screen, group 2 the
 * same-community houses and group 3 the same-price houses; other groups fall through to normal
 * expand and collapse.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

/**
 * 二手房详情的组点击事件处理跳
 * 文件名：SecondHouseDetailGroupClickListener.java
 * */
class SecondHouseDetailGroupClickListener implements OnGroupClickListener {

	final SecondHouseDetailActivity activity;

	SecondHouseDetailGroupClickListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the tap so the group does not expand; only unhandled groups set
		// this to false.
		boolean intercepted = true;
		// 地理位置
		if (groupPosition == 1) {
			Intent intent = new Intent(activity, AroundMapActivity.class);
			String location = activity.house.getLocation();
			// The first comma-separated part is sent as extra_lon and the second as extra_lan.
			String location_s[] = location.split(",");
			String latitude = location_s[0];
			String longitude = location_s[1];

			intent.putExtra("extra_lon", latitude);
			intent.putExtra("extra_lan", longitude);
			intent.putExtra("extra_type", 1);
			intent.putExtra("extra_new_house", false);
			// The house id is passed under extra_community_id, with extra_type 1 and
			// extra_new_house false.
			intent.putExtra("extra_community_id", activity.houseId);
			activity.startActivity(intent);
		}
		// 同小区二手房
		else if (groupPosition == 2) {
			Intent intent = new Intent(activity, RelatedActivity.class);
			intent.putExtra("extra_new_house", false);
			intent.putExtra("extra_type", 3);
			// Type 3 with the community id here, and type 1 with price and unit below, are the two
			// RelatedActivity queries sent from this list.
			intent.putExtra("extra_second_id", activity.house.getCommunityId());
			activity.startActivity(intent);
		}
		// 同价二手房
		else if (groupPosition == 3) {
			Intent intent = new Intent(activity, RelatedActivity.class);
			intent.putExtra("extra_new_house", false);
			intent.putExtra("extra_type", 1);
			intent.putExtra("extra_price", activity.house.getPrice());
			intent.putExtra("extra_price_unit", activity.house.getPrice_unit());
			activity.startActivity(intent);
		}else {
			intercepted = false;
		}
		
		return intercepted;
	}

}
