package com.jx.kanlouqu;

import android.view.View;

/**
 * Click listener whose only job is to call ImageChooserActivity.pickImage; which view was clicked
 * is ignored.
 */
class ImageChooserPickListener implements View.OnClickListener {

    final ImageChooserActivity activity;

    ImageChooserPickListener(ImageChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }
}
