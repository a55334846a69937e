/*
 * Shows district names as centered rows over the caller's list, which is referenced rather than
 * copied. A null list counts as empty, and each district's id is its item id.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.City;
import com.jx.kanlouqu.R;

import java.util.List;

public class LabelAdapter extends BaseAdapter {
	private List items;

	public LabelAdapter(List items) {
		this.items = items;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public City.District getItemAt(int position) {
		// Items must be City.District objects or the cast fails.
		return (City.District) items.get(position);
	}

	public long getItemId(int position) {
		return ((City.District) items.get(position)).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		TextView textView = null;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
			// Centering and background are applied only when a row is inflated, and recycled rows
			// keep them.
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.selectable_background_common);
		} else
			textView = (TextView) convertView;

		textView.setText(getItemAt(position).getName());
		return textView;
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}
}
