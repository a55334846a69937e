package com.jx.kanlouqu;

import android.view.View;
import android.widget.Toast;

/**
 * Hides the activity's progress view and shows the stored message as a long toast. It touches
 * views, so it must run on the UI thread.
 */
class ImageChooserToastRunnable implements Runnable {

    final ImageChooserActivity activity;
    final String message;

    ImageChooserToastRunnable(ImageChooserActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
