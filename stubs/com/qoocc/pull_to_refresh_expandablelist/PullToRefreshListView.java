/*
 * Stand-in for com.qoocc.pull_to_refresh_expandablelist.PullToRefreshListView (a qoocc library no
 * registry serves): a ListView with the pull header as its one header view (item positions count
 * it) and a CommonFooterView as its footer. Scroll and click listeners go to the ListView.
 */
package com.qoocc.pull_to_refresh_expandablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase {

	private final ListView listView;
	private final CommonFooterView footer;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		footer = new CommonFooterView(context);
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, false);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected boolean isReadyForPull() {
		return !listView.canScrollVertically(-1);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public void setState(CommonFooterView.a_2 state) {
		footer.setState(state);
	}
}
