/*
 * Lists community items with a thumbnail, name, address, price and a colored sale-status tag. The
 * adapter keeps its own copy of the items, and replaceItems and addItems change it and notify the
 * list. getView reuses rows through a HouseViewHolder stored in the view tag.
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

import com.jx.estate2.CommunityPage.CommunityItem;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HouseListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	private DisplayImageOptions imageOptions;
	
	public HouseListAdapter(ArrayList items, Context context) {
		this.context = context;
		this.items = new ArrayList(items);
		
		// The loading drawable shows while an image loads, for an empty URI and on failure.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.loading)
		.showImageOnLoading(R.drawable.loading)
		.showImageOnFail(R.drawable.loading)
		.cacheInMemory(true)
		.cacheOnDisc(true).build();
	}

	public void replaceItems(ArrayList list) {
		// A null list leaves both the content and the list unchanged.
		if (list != null) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	public void addItems(ArrayList list) {
		// Appends without a null check, so the list must not be null.
		items.addAll(list);	
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public CommunityItem getItemAt(int position) {
		return (CommunityItem) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseViewHolder houseViewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_of_house_list_adapter, null);
			houseViewHolder = new HouseViewHolder(convertView);
		} else
			houseViewHolder = (HouseViewHolder) convertView.getTag();

		houseViewHolder.bind(position, convertView);
		return convertView;
	}

	class HouseViewHolder {
		private ImageView pictureView;
		private TextView nameText;
		private TextView addressText;
		private TextView typeText;
		private TextView priceText;

		public HouseViewHolder(View view) {
			pictureView = (ImageView) view.findViewById(R.id.img_house_list_pic);
			nameText = (TextView) view.findViewById(R.id.tv_house_list_name);
			addressText = (TextView) view.findViewById(R.id.tv_house_list_address);
			typeText = (TextView) view.findViewById(R.id.tv_house_list_type);
			priceText = (TextView) view.findViewById(R.id.tv_main_price);

			view.setTag(this);
		}

		public void bind(int position, View view) {
			final CommunityItem house = HouseListAdapter.this.getItemAt(position);
			// The thumbnail URL joins the item's prefix and its W100 value, and a recycled row
			// requests the new image on each bind.
			ImageLoader.getInstance().displayImage(
					house.getPrefix() + house.getW100(),
					pictureView, imageOptions);

			nameText.setText(house.getName());
			addressText.setText(house.getAddress());
			
			String priceString = house.getPrice();
			String unitString = house.getPriceUnit();
			// Uses the same price fallback as FollowListAdapter, but here the price and unit are
			// joined as plain text.
			if (TextUtils.isEmpty(house.getPrice()) || "暂无资料".equals(house.getPrice())) {
				priceString = "暂无售价";
				unitString = "";
			}
			
			priceText.setText(priceString + unitString);
			// sold_status_color and sold_status are indexed by the same getSoldStatus value, so
			// the value must be a valid index into both arrays. Each color entry must also be a
			// string that Color.parseColor accepts.
			typeText.setBackgroundColor(Color.parseColor(
					context.getResources().getStringArray(R.array.sold_status_color)[house.getSoldStatus()]));
			typeText.setText(context.getResources().getStringArray(R.array.sold_status)[house.getSoldStatus()]);
		}

	}

};
