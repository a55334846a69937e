package com.jx.kanlouqu;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A single tap on a picture closes the owning browser activity.
 */
class PicTapListener implements PhotoViewAttacher.OnViewTapListener {
	final PicBrowser.PicPagerAdapter owner;
	PicTapListener(PicBrowser.PicPagerAdapter picPagerAdapter) {
		this.owner = picPagerAdapter;
	}
	@Override
	public void onViewTap(View view, float x, float y) {
		owner.browser.finish();
	}
}
