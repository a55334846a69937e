/*
 * Handles two toolbar buttons. Back defers to onBackPressed. GPS opens AroundMapActivity with
 * extra_type 2 and a flag telling it whether to show new or second-hand houses. Other view ids are
 * ignored.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;

class MainToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_layout:
                activity.onBackPressed();
                break;
            case R.id.toolbar_gps:
                Intent intent = new Intent(activity.context, AroundMapActivity.class);
                // Any houseType other than 1 is passed to the map as new-house.
                intent.putExtra("extra_new_house", activity.houseType != 1);
                intent.putExtra("extra_type", 2);
                activity.startActivity(intent);
                break;
        }
    }
}
