/*
 * Click listener whose only job is to call ImageChooserActivity.captureImage; which view was
 * clicked is ignored.
 */
package com.jx.kanlouqu;

import android.view.View;

class ImageChooserCaptureListener implements View.OnClickListener {

    final ImageChooserActivity activity;

    ImageChooserCaptureListener(ImageChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.captureImage();
    }
}
