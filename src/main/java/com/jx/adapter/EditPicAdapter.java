/*
 * Shows picked pictures in a grid of up to nine cells for editing. Each item is a b_2; one with a
 * null getPath() is drawn as an add button, the others load the local file through the shared
 * ImageLoader. addPic() inserts new pictures before the list's last item, and removePic() drops
 * one by position.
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

public class EditPicAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    private ArrayList items = new ArrayList();

    public EditPicAdapter(Activity activity, ArrayList array) {
        this.activity = activity;
        // Items are copied, so later changes to the caller's list do not reach the adapter.
        items.addAll(array);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Disk caching only, decoding scaled down by powers of two; resetViewBeforeLoading clears
        // a recycled image before the new one loads.
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheInMemory(false).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EditPicViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_of_upload_pic, null);
            holder = new EditPicViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.common_hw_image);
            holder.normalImage = (ImageView)convertView.findViewById(R.id.normalImage);
            convertView.setTag(holder);
        } else {
            holder = (EditPicViewHolder)convertView.getTag();
        }

        b_2 pic = getPic(position);
        // A null path marks the add cell: the add icon is shown and the photo view hidden.
        if (pic.getPath() == null) {
            holder.normalImage.setImageResource(R.drawable.selector_of_write_note_add);
            holder.normalImage.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.normalImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            imageLoader.displayImage("file://" + pic.getPath(), holder.image, imageOptions, null);
        }

        return convertView;
    }

    /**
     * New pictures go just before the last item. With nine items, index 8 is removed first and the
     * new picture lands at index 7, so the count stays nine; with five items it is inserted at
     * index 4. On an empty list the insert index is -1 and add() throws.
     */
    public void addPic(b_2 image) {
        if (getCount() == 9) {
            items.remove(8);
            items.add(getCount() - 1, image);
        } else {
            items.add(getCount() - 1, image);
        }
        this.notifyDataSetChanged();
    }

    public void removePic(int position) {
        items.remove(position);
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

    class EditPicViewHolder {
        ImageView image;
        ImageView normalImage;
    }

}
