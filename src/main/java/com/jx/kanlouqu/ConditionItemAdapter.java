package com.jx.kanlouqu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Draws the choice column of MorePopup. Text is left-aligned, and the row whose position matches
 * the stored choice for the current category is coloured orange.
 */
class ConditionItemAdapter extends ArrayAdapter {
	final MorePopup popup;
	ConditionItemAdapter(MorePopup morePopup, Context context, int resource, int textViewResourceId, String[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.popup = morePopup;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView text = (TextView) v.findViewById(android.R.id.text1);
		text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// SparseIntArray.get returns 0 for a key with no entry, so row 0 is highlighted unless
		// another choice was stored. For example, if selectedValues holds 2 for category 3 and
		// category 3 is showing, only row 2 turns orange. Rows that are not selected are set back
		// to black because views are reused.
		if (popup.selectedValues.get(popup.selectedCategory) == position) {
			text.setTextColor(popup.getResources().getColor(R.color.orange));
		} else {
			text.setTextColor(Color.BLACK);
		}
		return v;
	}
}
