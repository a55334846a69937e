/*
 * Stand-in for com.qoocc.cancertool.Base.BaseListAdapter (a qoocc library no registry serves): a
 * list adapter that holds its items and inflates one row layout per view type. A row is bound by
 * the BaseViewHolder createHolder gives for its type, or else by getView/getItemView with a
 * ViewHolder that finds and caches the row's views.
 */
package com.qoocc.cancertool.Base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List items = new ArrayList();

	public BaseListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getLayoutId() {
		return 0;
	}

	public int getItemLayoutId(int type) {
		return getLayoutId();
	}

	public BaseViewHolder createHolder(View v, int type) {
		return null;
	}

	ViewHolder createViewHolder(View v) {
		return new ViewHolder(v);
	}

	public View getView(int position, View convertView, ViewHolder holder) {
		return getItemView(position, convertView, holder);
	}

	public View getItemView(int position, View convertView, ViewHolder holder) {
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			int type = getItemViewType(position);
			convertView = inflater.inflate(getItemLayoutId(type), parent, false);
			BaseViewHolder holder = createHolder(convertView, type);
			convertView.setTag(holder != null ? holder : createViewHolder(convertView));
		}
		Object tag = convertView.getTag();
		if (tag instanceof BaseViewHolder) {
			((BaseViewHolder) tag).bind(position);
			return convertView;
		}
		return getView(position, convertView, (ViewHolder) tag);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Uses the given list itself as the items. */
	public void setData(List data) {
		items = data;
	}

	/** Replaces the items by a copy of the given ones. */
	public void setItems(List data) {
		items = new ArrayList(data);
	}

	public void addItems(List data) {
		items.addAll(data);
	}

	public void addItem(Object item) {
		items.add(item);
	}

	public static class ViewHolder {
		private final View itemView;
		private final SparseArray<View> views = new SparseArray<View>();

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public View getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = itemView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}

		public View findView(int id) {
			return getView(id);
		}
	}
}
