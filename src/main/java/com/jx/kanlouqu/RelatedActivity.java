/*
 * Opens a list of related houses. It reads the relation type and the new-or-resale flag from the
 * Intent, sets the action bar title and copies the matching filter extra into a Bundle. It then
 * adds RelatedFragment for new houses or RelatedSecondHouseFragment for resale to the content
 * view. A type of 0, which is also the default when the extra is missing, closes the screen. When
 * the activity is recreated nothing is added, because the fragment manager restores the fragment.
 */
package com.jx.kanlouqu;

import android.os.Bundle;

public class RelatedActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			boolean isNewHouse = getIntent().getBooleanExtra(
					"extra_new_house", false);
			int type = getIntent().getIntExtra("extra_type", 0);
			if (type == 0) {
				finish();
				return;
			} else if (type == 1) {
				getSupportActionBar().setTitle("同价楼盘");
				args.putString(
						"extra_price",
						getIntent().getStringExtra("extra_price"));
				args.putString("extra_price_unit",
						getIntent().getStringExtra(
								"extra_price_unit"));
			} else if (type == 2) {
				args.putInt("extra_developer", getIntent()
						.getIntExtra("extra_developer", -1));
				getSupportActionBar().setTitle("同开发商楼盘");
			} else if (type == 3) {
				// Type 3 depends on the flag: new houses filter by location, while resale filters
				// by the community id.
				if (isNewHouse) {
					getSupportActionBar().setTitle("附近楼盘");
					args.putString(
							"extra_location",
							getIntent().getStringExtra(
									"extra_location"));
				} else {
					getSupportActionBar().setTitle("同小区房源");
					args.putString("extra_second_id", getIntent()
							.getStringExtra("extra_second_id"));
				}
			}
			// Every path stores the type, so the fragment can pick the same filter. A type above 3
			// passes through with only this key and no title change.
			args.putInt("extra_type", type);

			if (isNewHouse) {
				RelatedFragment f = new RelatedFragment();
				f.setArguments(args);
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, f).commit();
			} else {
				RelatedSecondHouseFragment f = new RelatedSecondHouseFragment();
				f.setArguments(args);
				getSupportFragmentManager().beginTransaction()
						.add(android.R.id.content, f).commit();
			}
		}
	}
}
