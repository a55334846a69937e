/*
 * Backs an expandable detail screen for one SecondHouseDetail, with group titles read from a
 * string array resource. Group 0 has one child showing a static map image, group 1 has five
 * label/value children for nearby places, and all other groups have none. The inner
 * GroupViewHolder formats each group header from the same detail object, adding the address to
 * group 0's title and unit counts to groups 2 and 3.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.estate2.SecondHouseDetail;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityDetailAdapter2 extends BaseExpandableListAdapter {

    private SecondHouseDetail detail;
    private List groups;
    private Context context;
    private DisplayImageOptions imageOptions;

    public CommunityDetailAdapter2(Context context,SecondHouseDetail pDetail) {
        this.context = context;
        this.detail = pDetail;
        // Group count and order come from this array, so child and header logic below is keyed to
        // its positions.
        String[] tempGroups = context.getResources().getStringArray(R.array.house_detail_group);
        groups = new ArrayList(tempGroups.length);
        groups.addAll(Arrays.asList(tempGroups));
        // RGB_565 halves bitmap memory versus ARGB_8888; loading_large is shown while loading, on
        // failure and for an empty URI.
        imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true).showImageForEmptyUri(R.drawable.loading_large).showImageOnFail(R.drawable.loading_large).showImageOnLoading(R.drawable.loading_large).build();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Combines both positions into one key, e.g. group 1, child 3 gives 103; keys stay
        // distinct only while a group has fewer than 100 children.
        return groupPosition * 100 + childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 100 + childPosition;
    }

    /**
     * Groups other than 0 and 1 fall through the switch and report no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int numChildren = 0;
        switch (groupPosition) {
            case 0:
                numChildren = 1;
                break;
            case 1:
                numChildren = 5;
                break;
        }
        return numChildren;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    public String getGroupName(int groupPosition) {
        return (String)groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_detail_group,
                    parent, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.group_title);
            holder.indicatorView = (ImageView)convertView.findViewById(R.id.group_indicator);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.group_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        holder.bind(getGroupName(groupPosition), groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View child;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (groupPosition == 0) {
            child = inflater.inflate(R.layout.item_community_detail_map, parent, false);

            ImageView mapView = (ImageView)child.findViewById(R.id.item_community_detail_mapimage);
            String location = detail.getLocation();
            // The map URL appends the detail's location twice: once as the center parameter after
            // the base URL, once as the marker.
            String map_url = com.jx.util.AppUtils.getAppString(R.string.static_map_url) + location
                    + "&width=350&height=250&zoom=14&&copywrite=1&scale=2&markers=" + location;
            ImageLoader.getInstance().displayImage(map_url, mapView, imageOptions);

        } else if (groupPosition == 1) {
            child = inflater.inflate(R.layout.item_more_condition, parent, false);
            TextView label = (TextView)child.findViewById(android.R.id.text1);
            TextView value = (TextView)child.findViewById(android.R.id.text2);

            // Row labels come from this array by child index, so it needs at least five entries to
            // match the five children of group 1.
            String[] keys = context.getResources().getStringArray(R.array.more_condition_about_life);
            label.setText(keys[childPosition]);

            // Child index sets the value field: 0 station, 1 shop, 2 hospital, 3 school, 4 park.
            if (childPosition == 0) {
                value.setText(detail.getNear_station());
            } else if (childPosition == 1) {
                value.setText(detail.getNear_shop());
            } else if (childPosition == 2) {
                value.setText(detail.getNear_hospital());
            } else if (childPosition == 3) {
                value.setText(detail.getNear_school());
            } else if (childPosition == 4) {
                value.setText(detail.getNear_park());
            }
        } else {
            // Any other group gets a plain TextView showing the combined child key.
            child = new TextView(parent.getContext());
            ((TextView)child).setText(getChild(groupPosition,childPosition).toString());
        }

        return child;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only children of group 6 are not selectable.
        return groupPosition != 6;
    }

    /**
     * Holds one group header's views and is stored as the view tag so recycled headers skip
     * findViewById.
     */
    private class GroupViewHolder {
        private TextView titleView;
        private ImageView indicatorView;
        private TextView subtitleView;

        /**
         * Group 0's title becomes the group name followed by the address, with only the address
         * part drawn at 15sp in dark gray.
         */
        private void bind(String pTitle, int groupPosition, boolean isExpanded) {
            CharSequence title = pTitle;
            if (groupPosition == 0) {
                title = pTitle + detail.getAddress();
                SpannableString span = new SpannableString(title);
                span.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(context, 15)), pTitle.length(),
                        title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.DKGRAY), pTitle.length(), title.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                title = span;
            }
            titleView.setText(title);

            // Group 1's indicator stays collapsed even when expanded.
            if (groupPosition == 1) {
                indicatorView.setImageResource(R.drawable.group_indicator_collapsed);
            } else {
                indicatorView.setImageResource(isExpanded ? R.drawable.group_indicator_expanded
                        : R.drawable.group_indicator_collapsed);
            }

            // Groups 2 and 3 show a count subtitle, e.g. a count of 12 gives "共12套"; the subtitle
            // is hidden elsewhere so recycled headers do not keep a stale one.
            if (groupPosition == 2) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("共" + detail.getSameLocCount() + "套");
            } else if (groupPosition == 3) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("共" + detail.getSamePriceCount() + "套");
            } else {
                subtitleView.setVisibility(View.GONE);
            }

        }
    }

}
