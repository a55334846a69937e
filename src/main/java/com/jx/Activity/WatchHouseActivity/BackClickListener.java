/*
 * Click listener for the toolbar back view. It forwards every click to WatchHouseActivity.onClick,
 * which calls onBackPressed.
 */
package com.jx.Activity.WatchHouseActivity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final WatchHouseActivity activity;

    BackClickListener(WatchHouseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        this.activity.onClick();
    }
}
