package com.jx.kanlouqu;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listener of the cover image in the second-hand house detail header.
 */
class CoverImageListener extends SimpleImageLoadingListener {

	final SecondHouseDetailActivity activity;

	CoverImageListener(SecondHouseDetailActivity activity) {
		this.activity = activity;
	}
}
