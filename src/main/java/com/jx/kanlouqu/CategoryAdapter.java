/*
 * Draws the category column of MorePopup. The row whose position equals the popup's shared
 * selectedCategory gets a white background, and every other row gets a transparent one.
 */
package com.jx.kanlouqu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class CategoryAdapter extends ArrayAdapter {
	final MorePopup popup;
	
	CategoryAdapter(MorePopup morePopup, Context context, int resource, int textViewResourceId, String[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.popup = morePopup;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Both branches set a background because super.getView can hand back a recycled row.
		// Without the else branch, a reused row could keep an old white highlight.
		if (popup.selectedCategory == position) {
			v.setBackgroundColor(Color.WHITE);
		} else {
			v.setBackgroundColor(Color.TRANSPARENT);
		}
		return v;
	}
}
