/*
 * Lists house items for a follow list and for the browsing-history screen. The adapter keeps its
 * own copy of the items, and replaceItems and addItems change it and notify the list. getView
 * reuses rows through a FollowViewHolder kept in the view tag. bind fills each row and picks its
 * badge and layout text by the hosting context and by whether the item has a community id above 0.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.HouseListPage.HouseListItem;
import com.jx.kanlouqu.BrwoserHistoryActivity;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class FollowListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	private DisplayImageOptions imageOptions;

	public FollowListAdapter(ArrayList items, Context context) {
		this.context = context;
		// Copied so the adapter owns its list; later changes by the caller appear only through
		// replaceItems or addItems.
		this.items = new ArrayList(items);
		
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.common_list_view_stub_drawable)
		.showImageOnFail(R.drawable.common_list_view_stub_drawable)
		.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void replaceItems(ArrayList list) {
		items.clear();
		items.addAll(list);

		notifyDataSetChanged();
	}

	public void addItems(ArrayList list) {
		// Appends at the end, so rows already shown keep their positions.
		items.addAll(list);
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return items.size();
	}

	public HouseListItem getItemAt(int position) {
		return (HouseListItem) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowViewHolder followViewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_of_follow, null);
			followViewHolder = new FollowViewHolder(convertView);
		} else {
			followViewHolder = (FollowViewHolder) convertView.getTag();
		}

		followViewHolder.bind(position, convertView);
		return convertView;
	}

	class FollowViewHolder {
		private TextView nameText;
		private TextView addressText;
		private TextView fitmentText;
		private TextView layoutText;
		private TextView priceText;
		private TextView reviewText;

		public FollowViewHolder(View itemView) {
			nameText = (TextView) itemView.findViewById(R.id.tv_house_list_name);
			addressText = (TextView) itemView.findViewById(R.id.tv_address);
			layoutText = (TextView) itemView.findViewById(R.id.tv_watch_layout);
			reviewText = (TextView) itemView.findViewById(R.id.tv_house_list_review);
			fitmentText = (TextView) itemView.findViewById(R.id.tv_watch_fit_ment);
			priceText = (TextView) itemView.findViewById(R.id.tv_house_list_price);

			itemView.setTag(this);
		}

		public void bind(int position, View rootView) {
			final HouseListItem houseListItem = FollowListAdapter.this.getItemAt(position);
			nameText.setText(houseListItem.getName());
			// On the browsing-history activity the review slot becomes a colored badge: a
			// communityId above 0 shows 新, any other value shows 二, and the label is white with
			// 8dp by 2dp padding.
			if (context instanceof BrwoserHistoryActivity) {
				reviewText.setText(houseListItem.getCommunityId() > 0
						? "新"
								: "二"
						);
				reviewText.setBackgroundColor(
						Color.parseColor(houseListItem.getCommunityId() == 0
						? "#00D444" // 二手房
						: "#FFB200" // 新房
						));
				final int paddingHorizontal = AppUtils.dpToPx(context, 8);
				final int paddingVertical = AppUtils.dpToPx(context, 2);
				reviewText.setPadding(
						paddingHorizontal, 
						paddingVertical, 
						paddingHorizontal, 
						paddingVertical);
				reviewText.setTextColor(Color.WHITE);
			} else {
				// Elsewhere the slot shows the review count as a two-size span, so a count of 3
				// gives 3 plus the notes suffix; a count of 0 shows a fixed text instead.
				reviewText.setText(houseListItem.getReviewCount()
						== 0
						? "暂无看房笔记"
								: AppUtils.buildTwoSizeSpan(
										String.valueOf(houseListItem.getReviewCount()),
										"篇看房笔记"));
			}
			// For community items the sold_status array is indexed by getSoldStatus, so that value
			// must be a valid index into the array.
			if (houseListItem.getCommunityId() > 0) // 新房
				layoutText.setText(FollowListAdapter.this.context.getResources()
						.getStringArray(R.array.sold_status)[houseListItem.getSoldStatus()]);
			else
				layoutText.setText(houseListItem.getLayout()); // 户型
			fitmentText.setText(houseListItem.getFitment()); // 装修
			addressText.setText(houseListItem.getAddress()); // 区域

			String priceString = houseListItem.getPrice();
			String unitString = houseListItem.getPriceUnit();
			// An empty price or the text 暂无资料 is replaced by 暂无售价 with no unit, so a unit never
			// appears beside a missing price.
			if (TextUtils.isEmpty(houseListItem.getPrice()) || "暂无资料".equals(houseListItem.getPrice())) {
				priceString = "暂无售价";
				unitString = "";
			}

			// Price and unit go through the same two-part span helper as the review count.
			priceText.setText(AppUtils.buildTwoSizeSpan(priceString, unitString));
		}

	}

};
