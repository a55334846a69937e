package com.jx.kanlouqu;

import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.City;

/**
 * Passes the City at the tapped row to the activity. parent.getItemAtPosition resolves the
 * position through the list's own adapter, so any header rows are already counted.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final NewChooseCityActivity activity;
	
	CityItemClickListener(NewChooseCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.finishWithCity((City) parent.getItemAtPosition(position));
	}
}
