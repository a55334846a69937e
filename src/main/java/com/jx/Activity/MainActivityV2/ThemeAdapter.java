/*
 * Grid adapter that shows one GridItem image per cell from a List, loading each URL with the
 * shared ImageLoader into a reused ThemeViewHolder. Each cell gets a fixed height of a sixth of
 * the screen width, taken from display metrics read once in the constructor. Images are cached
 * neither in memory nor on disc.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jx.estate2.GridItem;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ThemeAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader;
    private List items;
    private int screenHeight;
    private int screenWidth;

    /**
     * items must be non-null and hold only GridItem objects; getCount, getItem and getView read it
     * directly by reference.
     */
    public ThemeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        initDisplay();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder holder;
        // A null convertView means a new cell, which is inflated and given a holder through
        // setTag. Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_theme_item, null);
            holder = new ThemeViewHolder();
            // The width matches the parent, and the height is a sixth of the screen width: 1080 px
            // wide gives 180 px rows. Inflating with a null parent drops the XML root params, so
            // they are set here.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenWidth / 6);
            convertView.setLayoutParams(layoutParams);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
            // Recycled cells get the same fixed height again, so every cell keeps the height
            // screenWidth / 6.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenWidth / 6);
            convertView.setLayoutParams(layoutParams);
        }
        GridItem item = (GridItem) items.get(position);
        // Because resetViewBeforeLoading is set, a recycled cell does not keep showing its
        // previous image while the new one loads.
        imageLoader.displayImage(item.getImageUrl(), holder.image, displayOptions);
        return convertView;
    }

    private void initDisplay() {
        // Unlike in HouseListAdapter, caching is off, so images are loaded again whenever a cell
        // is shown. RGB_565 halves bitmap memory compared with ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(false)
                .cacheOnDisc(false).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Holds the cell's ImageView, so getView skips findViewById for recycled cells.
     */
    public class ThemeViewHolder {
        ImageView image;
    }
}
