/*
 * Keeps the tab strip in step with swipes: whenever the ViewPager selects a page, the tab at the
 * same position is marked selected.
 */
package com.jx.Activity.WatchHouseActivity;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WatchHouseActivity activity;

    PageChangeListener(WatchHouseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setSelectedNavigationItem(position);
    }
}
