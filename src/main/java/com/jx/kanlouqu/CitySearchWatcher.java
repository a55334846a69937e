package com.jx.kanlouqu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-filters the activity's city adapter on every text change, using the full current text. When
 * any rows remain, it scrolls back to the first match.
 */
class CitySearchWatcher implements TextWatcher {
	final NewChooseCityActivity activity;
	
	CitySearchWatcher(NewChooseCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.cityAdapter.filter(s.toString());
		// The jump to the top runs only when the filter left at least one row.
		if (activity.cityAdapter.getCount() > 0) {
			activity.cityList.setSelection(0);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void afterTextChanged(Editable s) {}
}
