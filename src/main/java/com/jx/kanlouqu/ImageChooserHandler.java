/*
 * Handles the upload result for ImageChooserActivity. On code 16 it hides the progress view that
 * ImageChooserUploadRunnable showed, toasts success, and shows the response prefix as the upload
 * address. Other codes are ignored.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jx.estate2.PhotoUploadResponse;
import com.jx.util.ToastUtils;

class ImageChooserHandler extends Handler {

    final ImageChooserActivity activity;

    ImageChooserHandler(ImageChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                activity.progressView.setVisibility(View.GONE);
                PhotoUploadResponse response = (PhotoUploadResponse) msg.obj;
                ToastUtils.showToast(activity, "图片上传成功");
                activity.urlView.setText("图片上传地址：" + response.getPrefix());
                break;
        }
    }
}
