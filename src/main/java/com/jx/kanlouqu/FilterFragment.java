/*
 * Shows a list of filter conditions taken from the fragment arguments and hands each row click to
 * a listener set from outside. The key "extra_conditions" is read first as a string-array resource
 * id, and when that reads as 0 it is read again as a string list wrapped by FilterFragmentAdapter.
 * With neither, the list gets a null adapter and an error is logged. Clicks are dropped until
 * setOnItemClickListener has been called.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jx.util.Logger;

import java.util.ArrayList;

public class FilterFragment extends ListFragment {
	private static final String TAG = FilterFragment.class.getSimpleName();
	
	private AdapterView.OnItemClickListener itemClickListener;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		ArrayAdapter<String> adapter = null;
		if (bundle != null) {
			// A string list stored under this key makes getInt return the default 0, which sends
			// control to the list branch below.
			int conditionResId = bundle.getInt("extra_conditions", 0);
			if (conditionResId != 0) {
				String[] conditions = getResources()
						.getStringArray(conditionResId);
		
				adapter = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_list_item_1, conditions);
			} else {
				ArrayList<String> conditions = bundle
						.getStringArrayList("extra_conditions");
				adapter = complexAdapter(conditions);
			}
		}
		setListAdapter(adapter);
		if (adapter == null)
			Logger.error(TAG, "没有指定过滤条件");
	}

	/**
	 * Returns null for a null list, so the caller logs the missing-conditions error.
	 */
	private ArrayAdapter<String> complexAdapter(ArrayList<String> conditions) {
		ArrayAdapter<String> adapter = null;
		if (conditions != null) {
			adapter = new FilterFragmentAdapter(this,getActivity(),
					android.R.layout.simple_list_item_1, conditions);
		}
		return adapter;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(l, v, position, id);
		}
	}

	/**
	 * May be called before or after the view exists; a later call replaces the earlier listener.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

}
