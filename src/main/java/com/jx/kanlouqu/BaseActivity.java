package com.jx.kanlouqu;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

/**
 * Base of the app's own screens: an AppCompat activity with the support action bar. The up
 * button of the action bar closes the screen. The @InjectView fields of a screen are bound as
 * soon as it sets its layout.
 */
public class BaseActivity extends AppCompatActivity {

	private ActionBarSettings actionBarSettings;

	/**
	 * Short settings of this screen's action bar.
	 */
	public ActionBarSettings actionBar() {
		if (actionBarSettings == null) {
			actionBarSettings = new ActionBarSettings(getSupportActionBar());
		}
		return actionBarSettings;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static class ActionBarSettings {

		private final ActionBar actionBar;

		ActionBarSettings(ActionBar actionBar) {
			this.actionBar = actionBar;
		}

		public void setShadowHidden() {
			actionBar.setElevation(0);
		}

		public void setShowTitle(boolean show) {
			actionBar.setDisplayShowTitleEnabled(show);
		}

		public void setHomeEnabled(boolean enabled) {
			actionBar.setDisplayHomeAsUpEnabled(enabled);
			actionBar.setHomeButtonEnabled(enabled);
		}
	}
}
