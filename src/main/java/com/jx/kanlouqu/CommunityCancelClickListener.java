/*
 * Dialog click listener bound to a CommunityDetailActivity; it takes no action on a click.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;

class CommunityCancelClickListener implements DialogInterface.OnClickListener {

	final CommunityDetailActivity activity;

	CommunityCancelClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
