package com.jx.kanlouqu;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Listener of the cover image in the community detail header.
 */
class CoverLoadingListener extends SimpleImageLoadingListener {

	final CommunityDetailActivity activity;

	CoverLoadingListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}
}
