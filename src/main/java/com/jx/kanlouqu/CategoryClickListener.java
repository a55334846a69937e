/*
 * On a category tap, stores the position in the popup and redraws the category column so the white
 * highlight moves. It then rebuilds the item column with that category's choices.
 */
package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final MorePopup popup ;
	CategoryClickListener(MorePopup morePopup) {
		this.popup = morePopup;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.selectedCategory = position;
		popup.categoryAdapter.notifyDataSetChanged();
		popup.refreshItemAdapter();
	}
}
