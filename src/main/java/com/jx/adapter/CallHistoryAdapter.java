/*
 * Feeds call records to a list. The adapter keeps its own copy of the record list, and getView
 * inflates or reuses a row whose CallHistoryViewHolder is stored as the view tag. bind fills that
 * row and attaches a CallClickListener. replaceItems swaps the whole content and notifies the
 * list, so the visible rows are rebuilt.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.estate2.CallRecord;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class CallHistoryAdapter extends BaseAdapter {

	Context context;
	private ArrayList items;
	private DisplayImageOptions imageOptions;

	public CallHistoryAdapter(ArrayList items, Context context) {
		this.context = context;
		// Copied so that later changes to the caller's list show only after replaceItems.
		this.items = new ArrayList(items);
		
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.common_list_view_stub_drawable)
		.showImageOnFail(R.drawable.common_list_view_stub_drawable)
		.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void replaceItems(ArrayList list) {
		// Clears and then adds, so the content equals the given list; notifyDataSetChanged makes
		// the list redraw the visible rows.
		items.clear();
		items.addAll(list);

		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public CallRecord getItemAt(int position) {
		return (CallRecord) items.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they change when replaceItems reorders the content.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CallHistoryViewHolder callHistoryViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_of_call_history, null);
			callHistoryViewHolder = new CallHistoryViewHolder(convertView);
		} else {
			// Recycled rows carry their holder in the tag set by the holder's constructor.
			callHistoryViewHolder = (CallHistoryViewHolder) convertView.getTag();
		}

		callHistoryViewHolder.bind(position, convertView);
		return convertView;
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	class CallHistoryViewHolder {

		private TextView companyText;
		private TextView telText;
		private TextView timeText;
		private View callLayout;

		public CallHistoryViewHolder(View itemView) {
			companyText = (TextView) itemView
					.findViewById(R.id.tv_product_company);
			telText = (TextView) itemView.findViewById(R.id.tv_product_tel);
			timeText = (TextView) itemView.findViewById(R.id.tv_create_time);
			callLayout = itemView.findViewById(R.id.layout_call);

			itemView.setTag(this);
		}


		Context getContext() {
			return context;
		}
		
		public void bind(int index, View rootView) {
			final CallRecord record = CallHistoryAdapter.this.getItemAt(index);
			companyText.setText(record.getName());
			telText.setText(record.getTelephone());
			timeText.setText(record.getCallTime());

			// A new listener on each bind ties the click to the record now shown, since recycled
			// rows move between positions.
			callLayout.setOnClickListener(new CallClickListener(this, record));
		}
	}

}
