/*
 * Shows cities with a header row inserted before each new first letter. Header rows are disabled
 * and get the header background color, while city rows are white.
 */
package com.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.City;
import com.jx.kanlouqu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 给定已经排好序的city列表，构造一个分了组的city列表
 *
 */
public class GroupedCityAdapter extends BaseAdapter {
	private List items;

	public GroupedCityAdapter(List list) {
		if (list == null)
			items = new java.util.ArrayList();
		else {
			items = new java.util.ArrayList(list.size() + 26); // extra room for the letter header rows
			// preLetter starts as null, so the first city always gets a header; each city's letter
			// must be non-null for the equals call.
			String preLetter = null;
			for (Object object : list) {
				final City city = (City) object;
				final String letter = city.getLetter();
				// A header is added only when the letter differs from the previous city's, so the
				// letters A, A, B give header A, city A, city A, header B, city B.
				if (!letter.equals(preLetter)) {
					items.add(new City(-1000, letter, letter));
					preLetter = letter;
				}
				items.add(city);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public City getItemAt(int position) {
		return (City) items.get(position);
	}

	public long getItemId(int position) {
		return getItemAt(position).getCityId();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isEnabled(int position) {
		// Rows whose City reports isAll() are disabled, and getView styles them as headers.
		return !getItemAt(position).isAll();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		TextView textView;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		} else
			textView = (TextView) convertView;

		// The background is set on every bind because recycled views may come from either kind of
		// row.
		if (isEnabled(position))
			textView.setBackgroundColor(Color.WHITE);
		else
			textView.setBackgroundColor(context.getResources().getColor(R.color.bg_choose_city_header));

		textView.setText(getItemAt(position).getName());
		return textView;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
}
