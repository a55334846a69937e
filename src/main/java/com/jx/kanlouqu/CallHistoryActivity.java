/*
 * Shows call records in a list under an action-bar drop-down filter. Every resume calls
 * loadCalls(-1), which shows a loading dialog and runs CallHistoryLoadRunnable on a new thread, so
 * records reload whenever the screen returns to the foreground. The adapter, DAO, ApiClient and
 * dialog are package fields, reachable from the helper classes in this package.
 */
package com.jx.kanlouqu;

import android.support.v7.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jx.adapter.CallHistoryAdapter;
import com.jx.adapter.FilterSpinnerAdapter;
import com.jx.api.ApiClient;
import com.jx.db.CallHistoryDao;
import com.jx.view.LoadingDialog;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

public class CallHistoryActivity extends BaseActivity {

    private FilterSpinnerAdapter tabHeader;
    private PullToRefreshLayout refreshLayout;
	private ListView listView;
	CallHistoryAdapter adapter;
	CallHistoryDao callLoader;
	ApiClient houseLoader;
	LoadingDialog progressView;
	
    Handler handler=new CallHistoryHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_of_watch_house_layout);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_refresh_layout);
		listView = (ListView) findViewById(R.id.watch_house_listview);
		listView.setDivider(null);
		// The title is hidden because list navigation mode, set next, puts the drop-down in its
		// place.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// list navigation mode
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		tabHeader = new FilterSpinnerAdapter(this, "通话记录");
		// Choices in the drop-down go to CallHistoryNavigationListener.
		getSupportActionBar().setListNavigationCallbacks(tabHeader, new CallHistoryNavigationListener(this));
		
		
		// Pull-to-refresh is set up without a refresh listener here.
		ActionBarPullToRefresh.from(this)
			.allChildrenArePullable()
			.setup(refreshLayout);
		
		adapter = new CallHistoryAdapter(new ArrayList<>(),this);
		listView.setAdapter(adapter);

		callLoader = new CallHistoryDao(this);
		// Created once and reused by every loadCalls call.
		progressView = new LoadingDialog(this, true);
		houseLoader = new ApiClient(this, handler);
		listView.setOnItemClickListener(new CallHistoryItemClickListener(this));
	}

    @Override
    protected void onResume() {
        super.onResume();
        // -1 is passed on as the category for the runnable.
        loadCalls(-1);
    }

    void loadCalls(int category) {
		progressView.show();
		// Each call starts its own thread; the dialog is shown here but never dismissed in this
		// class.
		new Thread(new CallHistoryLoadRunnable(this, category)).start();
	}
}
