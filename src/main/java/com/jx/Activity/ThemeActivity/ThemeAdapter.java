/*
 * A list adapter whose row kind is chosen by each ListItem's type. Type 1 rows show a single image
 * loaded by Universal Image Loader, and type 2 rows use the house-list row layout.
 * getItemViewType, getItemLayoutId and createHolder must agree on these type codes. All image rows
 * share one DisplayImageOptions built in the constructor.
 */
package com.jx.Activity.ThemeActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.jx.estate2.ListItem;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qoocc.cancertool.Base.BaseListAdapter;
import com.qoocc.cancertool.Base.BaseViewHolder;

public class ThemeAdapter extends BaseListAdapter {
    private DisplayImageOptions imageOptions;

    public ThemeAdapter(Context context) {
        super(context);
        // RGB_565 uses half the bitmap memory of ARGB_8888 but drops transparency. Images are
        // cached in memory and on disc. The loading drawable is shown while loading, on failure
        // and for an empty URL.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .showImageOnLoading(R.drawable.loading)
                .build();
    }

    /**
     * Reads the type stored on the item. ListView requires a view type to lie in
     * 0..getViewTypeCount()-1, so with a count of 3 the values 1 and 2 are within range.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ListItem)getItem(position)).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemLayoutId(int type) {
        // Any type other than 1 or 2, including 0, falls through and yields layout id 0, and
        // createHolder returns null for that type.
        int layoutId = 0;
        switch (type) {
            case 1:
                layoutId = R.layout.theme_item_image;
                break;
            case 2:
                layoutId = R.layout.item_of_house_list_adapter;
                break;
        }
        return layoutId;
    }

    @Override
    public BaseViewHolder createHolder(View v, int type) {
        BaseViewHolder holder = null;
        switch (type) {
            case 1:
                holder = new ThemeImageHolder(v);
                break;
            case 2:
                holder = new ThemeItemHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Holder for type 1 rows. bind fetches the item at the position and passes its image URL, the
     * iv_theme_top view and the shared options to the ImageLoader singleton.
     */
    class ThemeImageHolder extends BaseViewHolder {
        @InjectView(R.id.iv_theme_top)
        ImageView iv_theme_top;

        public ThemeImageHolder(View v) {
            super(v);
        }

        @Override
        public void bind(int position) {
            ListItem item = (ListItem) getItem(position);
            ImageLoader.getInstance().displayImage(item.getImageUrl(),iv_theme_top,imageOptions);
        }
    }

    /**
     * Holder for type 2 rows. It keeps the picture, name, address, type and price views of the
     * house-list row layout.
     */
    class ThemeItemHolder extends BaseViewHolder {
        @InjectView(R.id.img_house_list_pic)
        ImageView img_house_list_pic;
        @InjectView(R.id.tv_house_list_name)
        TextView tv_house_list_name;
        @InjectView(R.id.tv_house_list_address)
        TextView tv_house_list_address;
        @InjectView(R.id.tv_house_list_type)
        TextView tv_house_list_type;
        @InjectView(R.id.tv_main_price)
        TextView tv_main_price;
        public ThemeItemHolder(View v) {
            super(v);
        }

        @Override
        public void bind(int position) {
        }
    }
}
