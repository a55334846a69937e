/*
 * Binds the seven views WatchHouseActivity declares by id from source: tab host, pager, two tab
 * labels, two divider images and the back button. reset nulls the same fields. Every lookup is
 * required, so the layout must contain each id. The back view also gets a BackClickListener, which
 * routes its clicks to the activity's onClick.
 */
package com.jx.Activity.WatchHouseActivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

import it.neokree.materialtabs.MaterialTabHost;

public class WatchHouseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WatchHouseActivity target, Object source) {
        target.tabHost = (MaterialTabHost) finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
        target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.watch_house_list = (TextView) finder.findRequiredView(source, R.id.watch_house_list, "field 'watch_house_list'");
        target.watch_house_team = (TextView) finder.findRequiredView(source, R.id.watch_house_team, "field 'watch_house_team'");
        target.gray_line1 = (ImageView) finder.findRequiredView(source, R.id.gray_line1, "field 'gray_line1'");
        target.gray_line2 = (ImageView) finder.findRequiredView(source, R.id.gray_line2, "field 'gray_line2'");
        // The back view is fetched once as a plain View so the same reference both fills
        // toolbar_back and receives the listener.
        View view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = (ImageView) view;
        view.setOnClickListener(new BackClickListener(target));
    }

    /**
     * Clears the view fields only; the click listener stays set on the view itself.
     */
    public static void reset(WatchHouseActivity target) {
        target.tabHost = null;
        target.viewpager = null;
        target.watch_house_list = null;
        target.watch_house_team = null;
        target.gray_line1 = null;
        target.gray_line2 = null;
        target.toolbar_back = null;
    }
}
