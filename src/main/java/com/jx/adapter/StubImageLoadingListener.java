/*
 * Image-load listener bound to one UploadPicAdapter row holder. When a load starts it puts the
 * stub drawable into the holder's image view before the real image arrives.
 */
package com.jx.adapter;

import android.view.View;

import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class StubImageLoadingListener extends SimpleImageLoadingListener {

    final UploadPicAdapter outer;
    final UploadPicAdapter.UploadPicViewHolder holder;

    StubImageLoadingListener(UploadPicAdapter pAdapter, UploadPicAdapter.UploadPicViewHolder pHolder) {
        outer = pAdapter;
        holder = pHolder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        holder.image.setImageResource(R.drawable.common_list_view_stub_drawable);
    }

}
