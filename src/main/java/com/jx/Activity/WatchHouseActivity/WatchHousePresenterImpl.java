/*
 * Builds the two page views for the watch-house screen and handles tab selection. On selection it
 * switches the pager without animation and moves the highlight between the two label views. It
 * writes straight to the activity's public view fields, so those must be bound before
 * onTabSelected runs.
 */
package com.jx.Activity.WatchHouseActivity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.jx.kanlouqu.R;

import it.neokree.materialtabs.MaterialTab;

import java.util.ArrayList;
import java.util.List;

public class WatchHousePresenterImpl implements WatchHousePresenter {
    private static final String TAG = WatchHousePresenterImpl.class.getCanonicalName();
    private WatchHouseActivity activity;

    public WatchHousePresenterImpl(WatchHouseView view) {
        this.activity = view.getActivity();
    }

    @Override
    public List createPages() {
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Both layouts are inflated with no parent so the ViewPager can attach them later. The
        // list layout goes first and the team layout second, and that order sets the page
        // positions.
        View watch_house_fragment = inflater.inflate(R.layout.watch_house_fragment, null);
        View watch_house_team_fragment = inflater.inflate(R.layout.watch_house_team_fragment, null);
        List pages = new ArrayList();
        pages.add(watch_house_fragment);
        pages.add(watch_house_team_fragment);
        return pages;
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        Log.e(TAG, tab.f() + "position");
        // Passing false turns off smooth scrolling, so the page changes at once.
        activity.viewpager.setCurrentItem(tab.f(), false);
        // A value of 0 colours watch_house_list blue, greys the team label, hides gray_line1 and
        // shows gray_line2. Any other value does the reverse.
        if (tab.f() == 0) {
            activity.watch_house_list.setTextColor(activity.getResources().getColor(R.color.blue));
            activity.watch_house_team.setTextColor(activity.getResources().getColor(R.color.gray_mid1));
            activity.gray_line1.setVisibility(View.GONE);
            activity.gray_line2.setVisibility(View.VISIBLE);
        } else {
            activity.watch_house_team.setTextColor(activity.getResources().getColor(R.color.blue));
            activity.watch_house_list.setTextColor(activity.getResources().getColor(R.color.gray_mid1));
            activity.gray_line1.setVisibility(View.VISIBLE);
            activity.gray_line2.setVisibility(View.GONE);
        }
    }
}
