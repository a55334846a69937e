/*
 * Stand-in for ActionBar-PullToRefresh's setup chain (not served by any registry):
 * from(activity).allChildrenArePullable().listener(l).setup(layout) makes the layout's children
 * pullable and gives it the listener.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

	public static SetupWizard from(Activity activity) {
		return new SetupWizard();
	}

	public static class SetupWizard {
		private boolean allPullable;
		private OnRefreshListener listener;

		public SetupWizard allChildrenArePullable() {
			allPullable = true;
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setPullable(allPullable);
			layout.setOnRefreshListener(listener);
		}
	}
}
