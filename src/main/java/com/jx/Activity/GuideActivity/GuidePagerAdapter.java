/*
 * Serves a supplied list of fragments to the guide pager by position. setFragments must run before
 * the adapter is attached, since getCount reads the list.
 */
package com.jx.Activity.GuideActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    public void setFragments(List fragments){
        this.fragments =fragments;
    }
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
