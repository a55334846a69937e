/*
 * Opens PhotoCollectActivity for the current community with photo category 1, passing its id and
 * its name as the title. It reads activity.community, so the detail must already be loaded.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;

class CommunityPhotoClickListener implements View.OnClickListener {

	final CommunityDetailActivity activity;

	CommunityPhotoClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoCollectActivity.class);
		intent.putExtra("extra_community_id", activity.communityId);
		intent.putExtra("extra_photo_category_id", 1);
		intent.putExtra("extra_community_title", activity.community.getName());
		activity.startActivity(intent);
	}
}
