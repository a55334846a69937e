package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a spinner change, resets paging and starts loading photos for the new category.
 */
class PhotoCollectSelectListener implements AdapterView.OnItemSelectedListener {
	final PhotoCollectActivity activity;
	
	PhotoCollectSelectListener(PhotoCollectActivity photoCollectActivity) {
		this.activity = photoCollectActivity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Spinner positions start at 0 while category ids start at 1, so position 0 selects
		// category 1.
		activity.categoryId = position + 1;
		// Resetting page and hasMore before loadPhotos makes the new category load from the start
		// and allows it to page again.
		activity.page = 0;
		activity.hasMore = true;
		activity.loadPhotos();
		activity.showProgress();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
