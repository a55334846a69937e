/*
 * Click listener that forwards every click on its view to HouseLoanActivity.onClick, which calls
 * onBackPressed.
 */
package com.jx.Activity.HouseLoanActivity;

import android.view.View;

final class HouseLoanClickListener implements View.OnClickListener {

    final HouseLoanActivity activity;

    HouseLoanClickListener(HouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
