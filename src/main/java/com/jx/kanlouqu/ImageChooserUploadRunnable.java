/*
 * Shows a chosen image and starts its upload. It hides progress, then, for non-null info, sets the
 * title, thumbnail and full image from file paths, shows progress again and hands the image file
 * to activity.uploader.
 */
package com.jx.kanlouqu;

import android.net.Uri;
import android.view.View;

import com.a.a.a.b_2;

import java.io.File;

class ImageChooserUploadRunnable implements Runnable {

    final ImageChooserActivity activity;
    final b_2 info;

    ImageChooserUploadRunnable(ImageChooserActivity activity,
                               b_2 info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(View.GONE);
        // With null info the progress view stays hidden and nothing is uploaded.
        if (info != null) {
            activity.titleView.setText(info.getTitle());
            activity.thumbView.setImageURI(Uri.parse(new File(info.getThumbPath())
                    .toString()));
            activity.largeView.setImageURI(Uri.parse(new File(info.getImagePath())
                    .toString()));

            activity.progressView.setVisibility(View.VISIBLE);
            activity.uploader.uploadPicture(new File(info.getImagePath()));
        }
    }
}
