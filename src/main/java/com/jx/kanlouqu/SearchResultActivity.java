/*
 * Shows search results in a list fragment chosen by search_word_type: 0 for new houses, 1 for
 * resale, 2 for WatchHouseFragment. The search word is passed as an argument and is also used as
 * the fragment tag. A serialized search_params is forwarded only for types 0 and 1.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class SearchResultActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the result list itself.
		if (savedInstanceState != null) {
			return;
		}
		Fragment f = null;
		// The type defaults to 0 when the extra is missing, which gives the new-house list.
		int type = getIntent().getIntExtra("search_word_type", 0);
		switch (type) {
		case 0:
			f = new HouseListFragment();
			break;
		case 1:
			f = new SecondHandHouseFragment();
			break;
		case 2:
			f = new WatchHouseFragment();
			break;
		default:
			break;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Bundle args = new Bundle();
		args.putString("search_word_extra",
				getIntent().getStringExtra("search_word_extra"));
		// Type 2 receives only the search word, even when search_params is present.
		if (type == 0 && getIntent().hasExtra("search_params")) {
			args.putSerializable("search_params",
					getIntent().getSerializableExtra("search_params"));
		} else if (type == 1 && getIntent().hasExtra("search_params")) {
			args.putSerializable("search_params",
					getIntent().getSerializableExtra("search_params"));
		}
		f.setArguments(args);
		// The tag is the search word, so a missing word gives a null tag.
		ft.add(android.R.id.content, f,
				getIntent().getStringExtra("search_word_extra"));
		ft.commit();
	}
}
