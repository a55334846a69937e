/*
 * List adapter that shows one Community per row. Each row has a cover image loaded by the shared
 * ImageLoader, a name, an address, a price, and a sold-status label. The label's text and
 * background color come from two parallel string arrays indexed by the status. Row inflation and
 * view lookup go through BaseListAdapter, using getLayoutId and its ViewHolder.
 */
package com.jx.Activity.MainActivityV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate.Community;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qoocc.cancertool.Base.BaseListAdapter;

public class HouseListAdapter extends BaseListAdapter {

    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    public HouseListAdapter(Context context) {
        super(context);
        this.context = context;
        initDisplay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_soon_detail_item;
    }

    @Override
    public View getItemView(int position, View convertView, BaseListAdapter.ViewHolder holder) {
        // Each item must be a Community with a non-null cover photo, and getSoldStatus must be a
        // valid index into both sold-status arrays.
        Community community = (Community) getItem(position);
        ImageView image = (ImageView) holder.getView(R.id.img_house_list_pic);
        TextView name = (TextView) holder.getView(R.id.tv_house_list_name);
        TextView address = (TextView) holder.getView(R.id.tv_house_list_address);
        TextView type = (TextView) holder.getView(R.id.tv_house_list_type);
        TextView price = (TextView) holder.getView(R.id.tv_main_price);
        // The image URL is the photo prefix followed directly by its w100 part.
        this.imageLoader.displayImage(community.getCoverPhoto().getPrefix() + community.getCoverPhoto().getW100(),
                image, displayOptions);
        name.setText(community.getName());
        address.setText(community.getAddress());
        price.setText(community.getPrice() + community.getPriceUnit());
        // The color string must parse with Color.parseColor, for example "#FF0000", or the call
        // throws IllegalArgumentException. A status of 2 picks the third entry of both this array
        // and the text array.
        type.setBackgroundColor(Color.parseColor(this.context.getResources().getStringArray(
                R.array.sold_status_color)[community.getSoldStatus()]));
        type.setText(this.context.getResources().getStringArray(R.array.sold_status)[community.getSoldStatus()]);
        return convertView;
    }

    private void initDisplay() {
        // The loading drawable shows while loading, for empty URIs and on failure. Memory and disc
        // caching are on, and RGB_565 uses two bytes per pixel instead of four.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
        this.imageLoader = ImageLoader.getInstance();
    }
}
