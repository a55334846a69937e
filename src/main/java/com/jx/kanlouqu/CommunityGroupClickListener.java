/*
 * Routes taps on the group headers of the community detail list to other screens. Group 1 opens
 * photos and group 2 opens the surroundings map. Groups 3 to 5 open RelatedActivity for new houses
 * with extra_type 1, 2 or 3, to list communities at a similar price, by the same developer, or
 * nearby. Groups 2 to 5 read activity.community, so the detail must already be loaded.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 更多照片\n 周边\n 同价位楼盘\n 发展商楼盘\n 附近楼盘
 * 
 */
class CommunityGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final CommunityDetailActivity activity;

	CommunityGroupClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (groupPosition == 1) { // 更多照片
			activity.openPhotoCollect(1);
		} else if (groupPosition == 2) { // 周边
			Intent intent = new Intent(activity, AroundMapActivity.class);
			String[] locations = activity.community.getLocation().split(",");
			String lon = locations[0];
			String lan = locations[1];
			intent.putExtra("extra_lon", lon);
			intent.putExtra("extra_lan", lan);
			// Unlike the child-row path, this map intent also carries extra_type 1 and the
			// community id.
			intent.putExtra("extra_type", 1);
			intent.putExtra("extra_community_id", activity.communityId);
			activity.startActivity(intent);
		} else if (groupPosition == 3) { // 同价位
			Intent intent = new Intent(activity, RelatedActivity.class);
			intent.putExtra("extra_new_house", true);
			intent.putExtra("extra_type", 1);
			intent.putExtra("extra_price", activity.community.getPrice());
			intent.putExtra("extra_price_unit", activity.community.getPriceUnit());
			activity.startActivity(intent);
		} else if (groupPosition == 4) { // 发展商
			Intent intent = new Intent(activity, RelatedActivity.class);
			intent.putExtra("extra_new_house", true);
			intent.putExtra("extra_type", 2);
			// The developer id arrives as a string and is parsed to an int here; an id that is not
			// numeric throws NumberFormatException out of the click.
			intent.putExtra("extra_developer", Integer.parseInt(activity.community.getDeveloper().getDeveloperId()));
			activity.startActivity(intent);
		} else if (groupPosition == 5) { // 附近
			Intent intent = new Intent(activity, RelatedActivity.class);
			intent.putExtra("extra_new_house", true);
			intent.putExtra("extra_type", 3);
			intent.putExtra("extra_location", activity.community.getLocation());
			activity.startActivity(intent);
		} else {
			// Group 0 and any group past 5 return false, so the list keeps its default expand and
			// collapse handling.
			return false;
		}
		// Returning true consumes the click, so groups 1 to 5 never expand or collapse.
		return true;
	}
}
