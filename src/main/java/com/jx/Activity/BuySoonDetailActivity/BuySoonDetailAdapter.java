/*
 * Fills each community row of the detail list with a cover thumbnail from the shared image loader,
 * the name, the address, a two-size price span and a sold-status badge. The badge's text and
 * background colour come from parallel resource arrays. The display options are built once per
 * adapter in the constructor and reused for every row.
 */
package com.jx.Activity.BuySoonDetailActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate.BuySoonCommunity;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qoocc.cancertool.Base.BaseListAdapter;

/**
 * List adapter for BuySoonCommunity rows, using the buy_soon_detail_item layout returned by
 * getLayoutId().
 */
public class BuySoonDetailAdapter extends BaseListAdapter{
    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    public BuySoonDetailAdapter(Context context) {
        super(context);
        this.context = context;
        initImageLoader();
    }
    @Override
    public View getItemView(int position, View convertView, BaseListAdapter.ViewHolder holder) {
        // Items must be BuySoonCommunity objects, or this cast throws.
        BuySoonCommunity community=(BuySoonCommunity) this.getItem(position);
        ImageView img_house_list_pic = (ImageView) holder.getView(R.id.img_house_list_pic);
        TextView tv_house_list_name = (TextView) holder.getView(R.id.tv_house_list_name);
        TextView tv_house_list_address = (TextView) holder.getView(R.id.tv_house_list_address);
        TextView tv_house_list_type = (TextView) holder.getView(R.id.tv_house_list_type);
        TextView tv_main_price = (TextView) holder.getView(R.id.tv_main_price);
        // The image URL is the cover prefix concatenated with the getCoverW100 value. While
        // loading, for an empty URI, or on failure, the loading drawable is shown.
        imageLoader.displayImage(community.getCoverPrefix()+community.getCoverW100(), img_house_list_pic,displayOptions);
        tv_house_list_name.setText(community.getName());
        tv_house_list_address.setText(community.getAddress());
        tv_main_price.setText(AppUtils.buildTwoSizeSpan(community.getPrice(),community.getPriceUnit()));
        // getSoldStatus is used as an index into both sold_status_color and sold_status, so it
        // must be in range for both arrays. The colour entry must also be a string that
        // Color.parseColor accepts, or this line throws. For example, status 1 reads the second
        // entry of each array.
        tv_house_list_type.setBackgroundColor(Color.parseColor(context.getResources().getStringArray(R.array.sold_status_color)[community.getSoldStatus()]));
        tv_house_list_type.setText(context.getResources().getStringArray(R.array.sold_status)[community.getSoldStatus()]);
        return convertView;
    }
    @Override
    public int getLayoutId() {
        return R.layout.buy_soon_detail_item;
    }
    /**
     * RGB_565 uses two bytes per pixel instead of four and has no alpha. EXACTLY_STRETCHED decodes
     * to the target size, upscaling if needed, and considerExifParams applies the EXIF
     * orientation. Resetting the view matters because rows are recycled and would otherwise show
     * an old picture while loading.
     */
    private void initImageLoader(){
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        displayOptions = new DisplayImageOptions.Builder()
                // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.loading)
                        // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.loading)
                        // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.loading)
                        // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .considerExifParams(true)
                        // 设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 设置是否重置ImageView
                .resetViewBeforeLoading(true).build(); // 构建完成
        imageLoader = ImageLoader.getInstance();
    }
}
