package com.jx.kanlouqu;

import com.jx.indexlistview.SideBar;

/**
 * Scrolls the city list to the section of the tapped side-bar letter, using the letter's first
 * character as the section key.
 */
class CitySideBarListener implements SideBar.OnLetterChangedListener {
	final NewChooseCityActivity activity;
	
	CitySideBarListener(NewChooseCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLetterSelected(String letter) {
		int index = activity.cityAdapter.getPositionForSection(letter.charAt(0));
		if (index != -1) {
			// Adapter positions do not count header views, so they are added. For example, section
			// index 5 with 1 header selects list row 6. A letter with no section (-1) goes to the
			// top instead.
			activity.cityList.setSelection(index + activity.cityList.getHeaderViewsCount());
		} else {
			activity.cityList.setSelection(0);
		}
	}
}
