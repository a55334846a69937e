/*
 * Pager adapter over a fixed list of already inflated views. Each page object is the view itself,
 * so isViewFromObject compares by identity. instantiateItem adds the stored view at that position
 * to the container and returns the same view.
 */
package com.jx.Activity.WatchHouseActivity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WatchHousePagerAdapter extends PagerAdapter {
    private List pages;
    private Context context;

    public WatchHousePagerAdapter(List pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }
}
