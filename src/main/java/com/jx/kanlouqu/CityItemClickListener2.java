/*
 * Returns the tapped City to the screen that started ChooseCityActivity. The city is put in the
 * result intent under extra_selected_city with RESULT_OK, and then the chooser finishes.
 */
package com.jx.kanlouqu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.City;

/**
 * 返回所选城市
 */
class CityItemClickListener2 implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	CityItemClickListener2(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("extra_selected_city", (City) parent.getItemAtPosition(position));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
