/*
 * Reloads the call records when an action-bar navigation item is chosen.
 */
package com.jx.kanlouqu;

import android.support.v7.app.ActionBar;

class CallHistoryNavigationListener implements ActionBar.OnNavigationListener {

	final CallHistoryActivity activity;

	CallHistoryNavigationListener(CallHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// The position is shifted down by one, so item 0 loads category -1 and item 1 loads
		// category 0.
		activity.loadCalls(itemPosition - 1);
		return true;
	}
}
