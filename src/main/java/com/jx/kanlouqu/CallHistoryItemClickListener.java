/*
 * Opens the detail screen for a tapped call record. Call type 0 leads to community detail under
 * extra_community_id, and any other type leads to second-hand house detail under extra_house_id;
 * in both cases the value is the record's type id as a string.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.CallRecord;

/**
 * 访问详情
 * 
 */
class CallHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final CallHistoryActivity activity;

	CallHistoryItemClickListener(CallHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CallRecord item = activity.adapter.getItemAt(position);
		Class<?> clazz = item.getCallType() == 0 ? CommunityDetailActivity.class : SecondHouseDetailActivity.class;
		Intent intent = new Intent(activity, clazz);
		intent.putExtra(item.getCallType() == 0 ? "extra_community_id" : "extra_house_id", String.valueOf(item
				.getTypeId()));
		activity.startActivity(intent);
	}
}
