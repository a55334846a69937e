/*
 * Click handler for one call-history row that places a call for its stored record through
 * AppUtils.makeCall.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.View;

import com.jx.estate2.CallRecord;
import com.jx.util.AppUtils;

class CallClickListener implements View.OnClickListener {
	final CallHistoryAdapter.CallHistoryViewHolder holder;
	final CallRecord record;

	CallClickListener(CallHistoryAdapter.CallHistoryViewHolder holder, CallRecord record) {
		this.holder = holder;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// Casts the adapter's context to Activity, so that context must be an Activity.
		AppUtils.makeCall((Activity) holder.getContext(), record.getName(), record.getTelephone(), 
				record.getCallType(), record.getTypeId());
	}

}
