/*
 * Drives an expandable community-detail page whose group titles come from the
 * community_detail_group string array and whose children are built from one CommunityDetail.
 * getChildrenCount fixes how many children each group position has. getGroupView fills a recycled
 * header through GroupViewHolder. getChildView builds each child by group position: a static map
 * image, layout photos, five nearby-facility rows, or an HTML description. Images load through the
 * shared ImageLoader with the options built in the constructor.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate2.CommunityDetail;
import com.jx.estate2.CommunityDetail.LayoutPhoto;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityDetailAdapter extends BaseExpandableListAdapter {
	private Context context;
	private CommunityDetail detail;
	private List groups;
	private DisplayImageOptions imageOptions;

	public CommunityDetailAdapter(Context context, CommunityDetail detail) {
		this.context = context;
		this.detail = detail;

		// Group titles are read once here, and their order must match the position numbers that
		// getChildrenCount, getChildView and GroupViewHolder switch on.
		final String[] stringArray = context.getResources().getStringArray(R.array.community_detail_group);
		groups = new ArrayList(stringArray.length);
		groups.addAll(Arrays.asList(stringArray));

		// RGB_565 uses half the bitmap memory of ARGB_8888; the loading drawable shows while an
		// image loads, for an empty URI and on failure.
		imageOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true).cacheOnDisc(true)
		.showImageForEmptyUri(R.drawable.loading)
		.showImageOnFail(R.drawable.loading)
		.showImageOnLoading(R.drawable.loading)
		.build();
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		// Positions outside 0 to 6 fall through with a count of 0.
		switch (groupPosition) {
		case 0:
			count = 1; // 地图
			break;
		case 1:
			// Caps the photo children at three: 5 photos give 3 and 2 photos give 2, while the
			// header still shows the full total from getLayoutPhotoCount.
			count = detail.getLayoutPhotos().size() <= 3 ? detail.getLayoutPhotos().size() : 3; // 最多3个
			break;
		case 2:
			count = 5; // 周边配套.
			break;
		case 3:
			count = 0; // 同价位
			break;
		case 4:
			count = 0; // 同开发商
			break;
		case 5:
			count = 0; // 同区域
			break;
		case 6:
			count = 1; // 楼盘详情.
			break;
		}
		return count;
	}

	public String getGroupName(int groupPosition) {
		return (String) groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Encodes the pair as group*100+child, so group 4, child 2 gives 402; the codes stay
		// distinct only while a group has fewer than 100 children.
		return groupPosition * 100 + childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition * 100 + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids depend on positions, not on data, so they are not reported as stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_community_detail_group, parent, false);
			groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.group_title);
			groupViewHolder.indicator = (ImageView) convertView.findViewById(R.id.group_indicator);
			groupViewHolder.subtitleText = (TextView) convertView.findViewById(R.id.group_subtitle);
			convertView.setTag(groupViewHolder);
		}
		else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}


		groupViewHolder.bind(getGroupName(groupPosition), groupPosition, isExpanded);
		return convertView;
	}


	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is never reused here; each call inflates or creates a new view.
		View view = null;
		LayoutInflater layoutInflater = LayoutInflater.from(context);

		if (groupPosition == 0) { // 地图
			view = layoutInflater.inflate(R.layout.item_community_detail_map, parent, false);
			final ImageView mapImage = (ImageView) view.findViewById(R.id.item_community_detail_mapimage);
			final String center = detail.getLocation();
			// The URL appends the location to the static_map_url base twice, once as the center
			// and once as the marker, with a fixed size of 350x250, zoom 14 and scale 2.
			final String iconUrl = com.jx.util.AppUtils.getAppString(R.string.static_map_url) 
					+ center + "&width=350&height=250&zoom=14&&copywrite=1&scale=2&markers="
					+ center;
			ImageLoader.getInstance().displayImage(iconUrl, mapImage, imageOptions);

		} else if (groupPosition == 1) { // 房型图
			view = layoutInflater.inflate(R.layout.item_house_layout, null, false);

			final ImageView imageView = (ImageView) view.findViewById(R.id.house_layout_image);
			final TextView titleView = (TextView) view.findViewById(R.id.house_layout_title);
			final TextView descriptionView = (TextView) view.findViewById(R.id.house_layout_description);
			// childPosition stays below the capped count from getChildrenCount, so at most the
			// first three photos are read.
			final LayoutPhoto layoutPhoto = (LayoutPhoto) detail.getLayoutPhotos().get(childPosition);
			// The thumbnail URL is the photo's prefix joined with its W100 value.
			ImageLoader.getInstance().displayImage(layoutPhoto.getPrefix() + layoutPhoto.getW100(), imageView, imageOptions);
			titleView.setText(layoutPhoto.getTitle()); // 户型
			descriptionView.setText(layoutPhoto.getLayout());

		} else if (groupPosition == 2) { // 周边配套
			view = layoutInflater.inflate(R.layout.item_more_condition, parent, false);

			TextView title = (TextView) view.findViewById(android.R.id.text1);
			TextView valueTextView = (TextView) view.findViewById(android.R.id.text2);

			// The more_condition_about_life array must hold at least five titles, one for each
			// child 0 to 4, in the same order as the near-facility getters below.
			title.setText(context.getResources().getStringArray(R.array.more_condition_about_life)[childPosition]);
			if (childPosition == 0)
				valueTextView.setText(detail.getNearStation());
			else if (childPosition == 1)
				valueTextView.setText(detail.getNearShop());
			else if (childPosition == 2)
				valueTextView.setText(detail.getNearHospital());
			else if (childPosition == 3)
				valueTextView.setText(detail.getNearSchool());
			else if (childPosition == 4)
				valueTextView.setText(detail.getNearPark());

		} else if (groupPosition == 6) { // 楼盘详情
			// Text size and padding are raw pixels, so they do not scale with screen density.
			TextView description = new TextView(context);
			view = description;
			description.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
			description.setTextColor(Color.parseColor("#333333"));
			description.setPadding(25, 25, 25, 25);
			// getInfo is parsed as HTML, so markup in the description renders as styled text.
			description.setText(Html.fromHtml(detail.getInfo()));

		} else {
			// Covers groups 3 to 5 and any other position. getChildrenCount gives 0 for all of
			// these, so this branch runs only if those counts change, and it shows the encoded
			// child id, such as 302.
			TextView placeHolder = new TextView(parent.getContext());
			view = placeHolder;
			placeHolder.setText(getChild(groupPosition, childPosition).toString());
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Only the description child in group 6 cannot be selected.
		return 6 != groupPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	/**
	 * Holds the three header views so that getGroupView looks them up once per inflated header.
	 */
	private class GroupViewHolder {
		private TextView titleText;
		private ImageView indicator;
		private TextView subtitleText;

		private void bind(String name, int groupPosition, boolean isExpanded) {
			// For groups 0 and 1 the text after the group name is styled at 15sp in dark gray:
			// with a 3-character name, the spans run from index 3 to the end of the combined
			// string.
			CharSequence wrappedTitle = name;
			if (groupPosition == 0) { // 楼盘位置(地址)
				// Group 0 appends the address to its title.
				wrappedTitle = name + detail.getAddress();
				SpannableString spannableString = new SpannableString(wrappedTitle);
				spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(context, 15)), name.length(), wrappedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(Color.DKGRAY), name.length(), wrappedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				wrappedTitle = spannableString; 

			} else if (groupPosition == 1) { // 房型图
				// Group 1 appends the total photo count, which may exceed the three children
				// shown.
				wrappedTitle = name + "(共" + detail.getLayoutPhotoCount() + "个户型)"; // 户型图数量
				SpannableString spannableString = new SpannableString(wrappedTitle);
				spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(context, 15)), name.length(), wrappedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(Color.DKGRAY), name.length(), wrappedTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				wrappedTitle = spannableString; 
			}
			titleText.setText(wrappedTitle);

			// 准备副标题
			if (groupPosition == 3) { // 同价位楼盘
				// Groups 3 to 5 have no children, so the indicator always shows collapsed and the
				// subtitle shows a count taken from the detail.
				indicator.setImageResource(R.drawable.group_indicator_collapsed);
				subtitleText.setText("共" + detail.getSamePriceCount() + "套");
				subtitleText.setVisibility(View.VISIBLE);

			} else if (groupPosition == 4) { // 同开发商楼盘
				indicator.setImageResource(R.drawable.group_indicator_collapsed);
				subtitleText.setText("共" + detail.getSameDeveloperCount() + "套");
				subtitleText.setVisibility(View.VISIBLE);

			} else if (groupPosition == 5) { // 同区域楼盘
				indicator.setImageResource(R.drawable.group_indicator_collapsed);
				subtitleText.setText("共" + detail.getSameLocationCount() + "套");
				subtitleText.setVisibility(View.VISIBLE);
			} else {
				// Every branch sets the subtitle visibility, so a recycled header never keeps a
				// subtitle from another group.
				subtitleText.setVisibility(View.GONE);

				indicator.setImageResource(isExpanded 
						? R.drawable.group_indicator_expanded 
								: R.drawable.group_indicator_collapsed); // 根据折叠状态来定图标
			}
		}

	}

}
