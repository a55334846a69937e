/*
 * Opens the second-hand house detail screen for a tapped related-house row.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RelatedSecondHouseItemClickListener implements OnItemClickListener {

	final RelatedSecondHouseFragment fragment;

	RelatedSecondHouseItemClickListener(RelatedSecondHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the fragment's adapter directly, and the id is sent as a string
		// under extra_house_id, so 42 becomes "42".
		int houseId = fragment.adapter.getHouse(position).getHouseId();
		//二手房详情
		Intent intent = new Intent(fragment.getActivity(), SecondHouseDetailActivity.class);
		intent.putExtra("extra_house_id", houseId + "");
		fragment.startActivity(intent);
	}

}
