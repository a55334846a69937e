package com.jx.kanlouqu;

import android.support.v4.view.ViewPager;

import com.jx.estate2.PhotoListModel;

/**
 * Updates PhotoCollectActivity as pages are swiped. In normal categories it shows a position/total
 * counter and loads more near the halfway point; for category 5 it counts against photoList and
 * shows a label from each photo's category id.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PhotoCollectActivity activity;

	PhotoPageChangeListener(PhotoCollectActivity photoCollectActivity) {
		super();
		this.activity = photoCollectActivity;
	}
	
	@Override
	public void onPageSelected(int position) {
		if (activity.categoryId != 5) {
			activity.countText.setText((position + 1) + "/" + activity.photoPage.getCount());
			// Loads once the position reaches half of the photos held. For example, with 20
			// photos, position 10 gives 20 >= 20 and triggers a load. hasMore and a non-zero total
			// count block further requests.
			if (activity.hasMore && position * 2 >= activity.photoPage.getPhotos().size() && activity.photoPage.getCount() != 0) {
				// The next offset equals the number of pages the pager already holds.
				activity.page = activity.pager.getAdapter().getCount();
				activity.loadPhotos();
			}
		} else {
			activity.countText.setText((position + 1) + "/" + activity.photoList.size());
			String desc = "";
			// Guarded so that a position past photoList leaves the label empty instead of failing.
			if (position < activity.photoList.size()) {
				String category = ((PhotoListModel.Photo) activity.photoList.get(position)).getCateId();
				if ("1".equals(category)) {
					desc = "户型图";
				} else if ("2".equals(category)) {
					desc = "样板间";
				} else if ("3".equals(category)) {
					desc = "外景图";
				} else if ("4".equals(category)) {
					desc = "周边配套";
				} else if ("5".equals(category)) {
					desc = "周边配套";
				}
			}
			activity.descText.setText(desc);
		}
	}
}
