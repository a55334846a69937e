/*
 * Handles taps on child rows of the community detail list. The first child of group 0 opens the
 * surroundings map, and any child of group 1 opens the photo collection.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class CommunityChildClickListener implements ExpandableListView.OnChildClickListener {

	final CommunityDetailActivity activity;

	CommunityChildClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (groupPosition == 0 && childPosition == 0) {
			Intent intent = new Intent(activity, AroundMapActivity.class);
			// The location is split on a comma with longitude first, e.g. "113.3,23.1" gives lon
			// "113.3" and lan "23.1".
			String[] locations = activity.community.getLocation().split(",");
			String lon = locations[0];
			String lan = locations[1];
			intent.putExtra("extra_lon", lon);
			intent.putExtra("extra_lan", lan);
			activity.startActivity(intent);
		} else if (groupPosition == 1) {
			// 打开照片集合。
			activity.openPhotoCollect(1);
		}
		// Returning false leaves the click unconsumed.
		return false;
	}
}
