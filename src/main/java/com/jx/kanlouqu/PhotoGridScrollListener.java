package com.jx.kanlouqu;

import android.widget.AbsListView;

/**
 * Loads the next page of the photo grid when scrolling stops with the last row visible and fewer
 * rows are shown than photoPage reports in total.
 */
class PhotoGridScrollListener implements AbsListView.OnScrollListener {
	final PhotoGridActivity activity;
	
	PhotoGridScrollListener(PhotoGridActivity photoGridActivity) {
		this.activity = photoGridActivity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The photoPage null check keeps an idle scroll before the first result from failing. The
		// count check stops loading once everything is shown.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >=  view.getCount() - 1 && activity.photoPage != null && view.getCount() < activity.photoPage.getCount()) {
			// The offset is the number of rows already loaded. For example, with 20 of 57 shown,
			// page becomes 20.
			activity.page = view.getCount();
			activity.loadPhotos();
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
