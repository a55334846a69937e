/*
 * Opens the detail screen for a tapped browse-history entry: community detail when the entry has a
 * positive community id, and second-hand house detail otherwise.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.HouseListPage;

class BrowseHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final BrwoserHistoryActivity activity;

	BrowseHistoryItemClickListener(BrwoserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HouseListPage.HouseListItem item = activity.adapter.getItemAt(position);
		Class<?> clazz = item.getCommunityId() > 0 ? CommunityDetailActivity.class : SecondHouseDetailActivity.class;
		Intent intent = new Intent(activity, clazz);
		// The value is sent as a string, e.g. community 15 sends "15" under extra_community_id,
		// while community 0 with house 8 sends "8" under extra_house_id.
		intent.putExtra(item.getCommunityId() > 0 ? "extra_community_id" : "extra_house_id", String
				.valueOf((item.getCommunityId() == 0) ? item.getHouseId() : item.getCommunityId()));
		activity.startActivity(intent);
	}
}
