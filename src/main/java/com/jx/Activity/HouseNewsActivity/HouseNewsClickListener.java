/*
 * Click listener that forwards every click on its view to HouseNewsActivity.onClick, which calls
 * onBackPressed.
 */
package com.jx.Activity.HouseNewsActivity;

import android.view.View;

final class HouseNewsClickListener implements View.OnClickListener {

    final HouseNewsActivity activity;

    HouseNewsClickListener(HouseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
