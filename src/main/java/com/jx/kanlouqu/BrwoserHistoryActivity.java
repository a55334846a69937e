/*
 * Lists browsing history with pull-to-refresh, a category menu and paged loading. onCreate
 * requests page 0 for category -1, and choosing a category or pulling to refresh requests page 0
 * again with loading cleared, while loadNextPage asks for the stored page and sets loading.
 * ApiClient is made with the activity's handler, and updateFooter compares the adapter's row count
 * with total to decide whether the footer offers more.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.jx.adapter.FollowListAdapter;
import com.jx.api.ApiClient;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class BrwoserHistoryActivity extends BaseActivity implements OnRefreshListener{

	PullToRefreshLayout refreshLayout;
	private ListView listView;
	CommonFooterView footerView;
	ApiClient houseLoader;
	/**
	 * Number of entries for the current category; not set in this class.
	 */
	int total;
	/**
	 * Page that loadNextPage requests; it reads the value but never advances it.
	 */
	int page;
	boolean loading;
	
	private MenuItem categoryItem;
	FollowListAdapter adapter;
	/**
	 * -1 before any menu choice, then 0 for all, 1 for new and 2 for second-hand, matching the
	 * titles set in selectCategory.
	 */
	private int category=-1;//记录当前选中分类
    Handler handler=new BrowseHistoryHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_of_watch_house_layout);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_refresh_layout);
		listView = (ListView) findViewById(R.id.watch_house_listview);
		// The footer goes in before setAdapter, since older Android versions reject addFooterView
		// once an adapter is set.
		addFooter();
		adapter = new FollowListAdapter(new ArrayList<>(), this);
        listView.setAdapter(adapter);

        ActionBarPullToRefresh.from(this)
        .allChildrenArePullable()
        .listener(this)
        .setup(refreshLayout);

        // The spinner shows at once because the first load is started below.
        refreshLayout.setRefreshing(true);
        listView.setOnItemClickListener(new BrowseHistoryItemClickListener(this));
        listView.setOnScrollListener(new BrowseHistoryScrollListener(this));
        houseLoader = new ApiClient(this, handler);
        houseLoader.loadHistory(-1, 0);
        getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.history, menu);
		categoryItem = menu.findItem(R.id.history_category);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (selectCategory(item.getItemId())) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean selectCategory(int id) {
		switch (id) {
		case R.id.history_all:
			category = 0;
			categoryItem.setTitle("全部");
			break;
		case R.id.history_new:
			category = 1;
			categoryItem.setTitle("新房");
			break;
		case R.id.history_second:
			category = 2;
			categoryItem.setTitle("二手房");
			break;
		default:
			return false;
		}
		// The request below is for page 0, so the next-page flag is cleared.
		loading = false;
		refreshLayout.setRefreshing(true);
		houseLoader.loadHistory(category, 0);
		return true;
	}

	private void addFooter() {
		footerView = new CommonFooterView(this);
		// Added as not selectable, so taps on the footer are not item clicks.
		listView.addFooterView(footerView, null, false);
		footerView.hide();
	}

	protected void loadNextPage() {
		loading = true;
		footerView.showLoading();
		houseLoader.loadHistory(category, page);
	}
	
	final void updateFooter() {
		// With 20 rows shown and a total of 45 the footer offers more; at 45 of 45 it hides.
		if (adapter.getCount() < total) {
			footerView.showLoadMore();
		} else {
			footerView.hide();
		}
	}
	
	@Override
	public void onRefreshStarted(View view) {
		loading = false;
		// A refresh keeps whichever category is selected.
		houseLoader.loadHistory(category, 0);
	}
}
