/*
 * Opens the photo collection for the current house when the photo wall is tapped.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 二手房详情的照片墙点击事件
 * 文件名：SecondHouseDetailPhotoListener.java
 * */
class SecondHouseDetailPhotoListener implements OnClickListener{

	final SecondHouseDetailActivity activity;

	SecondHouseDetailPhotoListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PhotoCollectActivity.class);
		// The house id goes under extra_community_id with category 0, and the title comes from the
		// detail that SecondHouseDetailHandler stored.
		intent.putExtra("extra_community_id", activity.houseId);
		intent.putExtra("extra_photo_category_id", 0);
		intent.putExtra("extra_community_title", activity.house.getTitle());
		activity.startActivity(intent);
	}

}
