/*
 * Handles a tap in the popup's district list. It checks that row in single-choice mode and shows
 * the district's areas, which also makes that district the selected one.
 */
package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.City;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final DistrictPopupWindow owner;

	DistrictItemClickListener(DistrictPopupWindow popup) {
		owner = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.districtList.setItemChecked(position, true);
		City.District item = (City.District) parent.getItemAtPosition(position);
		owner.showAreas(item);
	}
}
