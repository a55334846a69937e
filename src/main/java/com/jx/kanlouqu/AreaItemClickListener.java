/*
 * Handles a tap in the popup's area list: it passes the district stored by showAreas and the
 * tapped area to the popup's listener, then clears that district and dismisses the popup.
 */
package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.City;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

	final DistrictPopupWindow owner;

	AreaItemClickListener(DistrictPopupWindow popup) {
		owner = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City.District.Area item = (City.District.Area) parent.getItemAtPosition(position);

		// 回调
		if (owner.listener != null) {
			owner.listener.onAreaSelected(owner.selectedDistrict, item);
		}

		// 关闭区域列表
		owner.selectedDistrict = null;
		owner.dismiss();
	}
}
