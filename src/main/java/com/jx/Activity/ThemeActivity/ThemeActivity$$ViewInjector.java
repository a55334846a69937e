/*
 * Binds ThemeActivity's list_view field to the R.id.list_view view found in source, and reset
 * clears it again so the view can be released.
 */
package com.jx.Activity.ThemeActivity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class ThemeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ThemeActivity target, Object source) {
        target.list_view = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    }

    public static void reset(ThemeActivity target) {
        target.list_view = null;
    }
}
