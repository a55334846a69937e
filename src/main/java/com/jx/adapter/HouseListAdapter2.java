/*
 * Lists house summaries in a scrolling view, one row per HouseSummary. The adapter keeps the
 * caller's list object and replaceHouses()/appendHouses() edit that same list in place before
 * refreshing. Each row's views are held by a HouseViewHolder stored as the view tag, and bind()
 * fills them from the house at that position.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate2.HouseListResponse.HouseSummary;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HouseListAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy, so the caller sees replaceHouses() and appendHouses()
     * changes and vice versa.
     */
    private ArrayList<HouseSummary> houses;
    private DisplayImageOptions imageOptions;

    public HouseListAdapter2(ArrayList<HouseSummary> houses, Context context) {
        this.context = context;
        this.houses = houses;
        // The loading drawable stands in while loading, on failure and for an empty URI; results
        // are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.loading)
                .showImageOnLoading(R.drawable.loading).showImageOnFail(R.drawable.loading).cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    /**
     * Clears and refills the existing list so any other holder of that list sees the new contents.
     */
    public void replaceHouses(ArrayList<HouseSummary> houses) {
        this.houses.clear();
        this.houses.addAll(houses);
        this.notifyDataSetChanged();
    }

    public void appendHouses(ArrayList<HouseSummary> houses) {
        this.houses.addAll(houses);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    public HouseSummary getHouse(int position) {
        return houses.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_house_list_adapter, null);
            // The holder's constructor sets itself as the view's tag, which the reuse branch
            // relies on.
            holder = new HouseViewHolder(convertView);
        } else {
            holder = (HouseViewHolder)convertView.getTag();
        }
        holder.bind(position, convertView);
        return convertView;
    }

    class HouseViewHolder {
        private ImageView picView;
        private TextView nameView;
        private TextView addressView;
        private TextView typeView;
        private TextView priceView;
        private TextView sizeView;

        /**
         * Looks up each child view once and tags the row with this holder.
         */
        public HouseViewHolder(View view) {
            picView = (ImageView)view.findViewById(R.id.img_house_list_pic);
            nameView = (TextView)view.findViewById(R.id.tv_house_list_name);
            addressView = (TextView)view.findViewById(R.id.tv_house_list_address);
            typeView = (TextView)view.findViewById(R.id.tv_house_list_type);
            priceView = (TextView)view.findViewById(R.id.tv_main_price);
            sizeView = (TextView)view.findViewById(R.id.tv_house_list_size);
            view.setTag(this);
        }

        public void bind(int position, View view) {
            HouseSummary house = getHouse(position);
            // The image URL is the house's prefix joined with its w100 path.
            ImageLoader.getInstance().displayImage(house.getPrefix() + house.getW100(), picView,
                    imageOptions);
            nameView.setText(house.getTitle());
            addressView.setText(house.getAddress());
            String price = house.getPrice();
            String unit = house.getPriceUnit();
            // An empty price or "暂无资料" shows "暂无售价" with no unit; otherwise the price and its unit
            // go to buildTwoSizeSpan together.
            if (TextUtils.isEmpty(house.getPrice()) || "暂无资料".equals(house.getPrice())) {
                price = "暂无售价";
                unit = "";
            }
            priceView.setText(AppUtils.buildTwoSizeSpan(price, unit));

            // The size view is hidden when empty and shown otherwise, so a recycled row never
            // keeps the wrong visibility.
            if (TextUtils.isEmpty(house.getSize())) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setVisibility(View.VISIBLE);
            }
            sizeView.setText(house.getSize());

            // Every row uses entry 1 of sold_status_color; Color.parseColor throws
            // IllegalArgumentException if that entry is not a valid color string.
            typeView.setBackgroundColor(Color.parseColor(context.getResources().getStringArray(
                    R.array.sold_status_color)[1]));
            typeView.setText(house.getLayout());
        }
    }
}
