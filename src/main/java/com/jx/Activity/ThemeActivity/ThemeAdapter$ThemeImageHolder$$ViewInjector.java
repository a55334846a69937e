/*
 * Looks up the iv_theme_top image view inside source for a ThemeImageHolder. The lookup is
 * required, so a row layout without that id fails at bind time.
 */
package com.jx.Activity.ThemeActivity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jx.kanlouqu.R;

public class ThemeAdapter$ThemeImageHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ThemeAdapter.ThemeImageHolder target, Object source) {
        target.iv_theme_top = (ImageView) finder.findRequiredView(source, R.id.iv_theme_top, "field 'iv_theme_top'");
    }

    public static void reset(ThemeAdapter.ThemeImageHolder target) {
        target.iv_theme_top = null;
    }
}
