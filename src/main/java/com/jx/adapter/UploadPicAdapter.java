/*
 * Shows up to nine uploaded pictures in a grid, each a b_2 loaded through the shared ImageLoader
 * from its getPath() value. replacePics() swaps in a new list and appends a new empty b_2 when
 * fewer than nine pictures are given. Every row shows the image view, hides the normal view and
 * attaches a StubImageLoadingListener for the stub drawable.
 */
package com.jx.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.a.b_2;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class UploadPicAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    private ArrayList items = new ArrayList();

    public UploadPicAdapter(Activity activity, ArrayList array) {
        this.activity = activity;
        // Items are copied from the given list; no extra empty entry is added here, only in
        // replacePics().
        items.addAll(array);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stub drawable while loading, disk cache only, and RGB_565 decoding scaled down by powers
        // of two.
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .showStubImage(R.drawable.common_list_view_stub_drawable)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(false).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UploadPicViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_of_upload_pic, null);
            holder = new UploadPicViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.common_hw_image);
            holder.normalImage = (ImageView)convertView.findViewById(R.id.normalImage);
            convertView.setTag(holder);
        } else {
            holder = (UploadPicViewHolder)convertView.getTag();
        }

        b_2 pic = getPic(position);
        holder.normalImage.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        // The path is passed to ImageLoader as is, with no scheme prefix added, and each call gets
        // a new listener tied to this row's holder.
        imageLoader.displayImage(pic.getPath(), holder.image, imageOptions, new StubImageLoadingListener(this, holder));

        return convertView;
    }

    /**
     * With eight pictures the result is nine items, the last an empty b_2; with nine or more no
     * extra item is added.
     */
    public void replacePics(ArrayList array) {
        this.items.clear();
        this.items.addAll(array);
        if (this.items.size() < 9) {
            this.items.add(new b_2());
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public b_2 getPic(int position) {
        return (b_2)items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class UploadPicViewHolder {
        ImageView image;
        ImageView normalImage;
    }

}
