package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a choice tap, stores the tapped row for the current category, redraws the orange mark, and
 * immediately submits the full set of conditions.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MorePopup popup ;
	ItemClickListener(MorePopup morePopup) {
		this.popup = morePopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.selectedValues.put(popup.selectedCategory, position);
		popup.itemAdapter.notifyDataSetChanged();
		popup.submitCondition();
	}
}
