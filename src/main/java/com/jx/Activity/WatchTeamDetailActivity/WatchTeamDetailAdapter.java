/*
 * Fills each row of the team detail list with one WatchTeamItem: an image loaded by Universal
 * Image Loader and six text fields. The base adapter supplies the row layout from getLayoutId and
 * a ViewHolder, and getView only looks up children in that holder and sets them. Image options are
 * built once in the constructor and shared by every row.
 */
package com.jx.Activity.WatchTeamDetailActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate.WatchTeamItem;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qoocc.cancertool.Base.BaseListAdapter;

public class WatchTeamDetailAdapter extends BaseListAdapter {

    /**
     * Kept so getView can read the sold_status string array.
     */
    private Context context;

    protected ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public WatchTeamDetailAdapter(Context context) {
        super(context);
        this.context = context;
        initOptions();
    }

    @Override
    public View getView( int position, View convertView, BaseListAdapter.ViewHolder holder ) {
        // getItem must return WatchTeamItem objects; the presenter hands over event.getItems()
        // through setData.
        WatchTeamItem item = (WatchTeamItem) getItem(position);

        Log.e("getView", "position:"+position);

        ImageView img_pic = (ImageView) holder.findView(R.id.img_house_list_pic);
        TextView tv_name = (TextView) holder.findView(R.id.tv_house_list_name);
        TextView tv_type = (TextView) holder.findView(R.id.tv_house_list_type);
        TextView tv_district = (TextView) holder.findView(R.id.tv_house_list_district);
        TextView tv_price = (TextView) holder.findView(R.id.tv_main_price);
        TextView tv_address = (TextView) holder.findView(R.id.tv_house_list_address);
        TextView tv_mark = (TextView) holder.findView(R.id.tv_house_list_mark);

        // Base and path are joined as they are, so base "img/" and path "a.jpg" give "img/a.jpg".
        // A null part becomes the text "null" in the URL.
        imageLoader.displayImage(item.getImageBaseUrl()+item.getImagePath(), img_pic, displayOptions);
        tv_name.setText(item.getName());
        // getSoldStatus is an index into the sold_status array, so it must lie between 0 and the
        // array length minus one; with three entries, status 1 picks the second string.
        tv_type.setText(context.getResources().getStringArray(R.array.sold_status)[item.getSoldStatus()]);
        tv_district.setText(item.getDistrict());
        // Price and unit are joined with no separator between them.
        tv_price.setText(item.getPrice() + item.getPriceUnit());
        tv_address.setText(item.getAddress());
        tv_mark.setText(item.getMark());

        // Returns convertView unchanged; this method never inflates a row itself.
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.watch_team_detail_item_layout;
    }

    private void initOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.main_activity_logo) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.main_activity_logo) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.main_activity_logo) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(false) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(false) //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .resetViewBeforeLoading(true)  //设置图片在下载前是否重置，复位
                .build();

        // Uses the shared ImageLoader instance, which must be initialised before the first
        // displayImage call.
        imageLoader = ImageLoader.getInstance();
    }

}
