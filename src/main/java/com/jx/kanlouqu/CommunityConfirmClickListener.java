/*
 * Dialog click listener that passes the confirmed choice to CommunityDetailActivity.callDeveloper,
 * ignoring both the dialog and the button index.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;

class CommunityConfirmClickListener implements DialogInterface.OnClickListener {

	final CommunityDetailActivity activity;

	CommunityConfirmClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any click this listener receives calls the developer.
		activity.callDeveloper();
	}
}
