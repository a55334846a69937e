/*
 * Stand-in for com.qoocc.cancertool.Base.f, the qoocc list adapter under its shrunk name (as
 * BuySoonDetailAdapter calls it): a() is the row layout, a(int, View, a_2) binds a row, a(List)
 * and b(List) replace the items, a_2.a(id) finds a row view.
 */
package com.qoocc.cancertool.Base;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class f extends BaseListAdapter {

	public f(Context context) {
		super(context);
	}

	public abstract int a();

	public abstract View a(int position, View convertView, a_2 holder);

	public void a(List data) {
		setData(data);
	}

	public void b(List data) {
		setItems(data);
	}

	@Override
	public int getLayoutId() {
		return a();
	}

	@Override
	ViewHolder createViewHolder(View v) {
		return new a_2(v);
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		return a(position, convertView, (a_2) holder);
	}

	public static class a_2 extends ViewHolder {
		public a_2(View itemView) {
			super(itemView);
		}

		public View a(int id) {
			return getView(id);
		}
	}
}
