/*
 * Stand-in for ActionBar-PullToRefresh's OnRefreshListener (not served by any registry): told when
 * the user's pull starts a refresh, with the view that was pulled.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
	void onRefreshStarted(View view);
}
