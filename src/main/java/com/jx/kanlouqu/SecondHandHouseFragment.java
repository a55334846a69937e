/*
 * onCreateView inflates the list and the pull layout and creates a FilterBarFragment.
 * onViewCreated then builds the ApiClient and a ResaleFilter, taking the city from the application
 * and the params and word from the arguments. It requests page 0, attaches the footer and adapter,
 * adds the filter bar as a child fragment and turns on the refresh spinner. The handler, the
 * scroll and item listeners and the filter bar listeners all receive this fragment. searchParams,
 * offset and totalCount are the paging state they share, and a pull refresh resets offset to 0.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jx.adapter.HouseListAdapter2;
import com.jx.api.ApiClient;
import com.jx.estate2.ResaleFilter;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Resale house list with a filter bar, pull-to-refresh and paging through loadSecondHandHouses.
 */
public class SecondHandHouseFragment extends Fragment implements
		OnRefreshListener {

	// View
	PullToRefreshLayout pullRefreshLayout;
	ListView listView;
	private FilterBarFragment filterBar;
	CommonFooterView footerView;

	// Services
	private ApiClient dataService;

	// Search parameters
	ResaleFilter searchParams;
	int offset = 0;
	int totalCount;

	// State flag
	boolean loadingMore;

	// Adapter
	HouseListAdapter2 houseAdapter;

	// Handler
	Handler handler = new SecondHandHouseHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_layout_second_hand, container, false);
		filterBar = new FilterBarFragment();
		filterBar.setForSale(false);
		listView = (ListView) rootView.findViewById(R.id.house_list_view);
		pullRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_refresh_layout);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		dataService = new ApiClient(getActivity(), handler);
		searchParams = new ResaleFilter();
		if (HLHAapplication.getInstance().getCurrentCity() != null) {
			searchParams.setCityId(HLHAapplication.getInstance()
					.getCurrentCity().getCityId());
		} else {
			// 1 is the fallback city id when the application has no current city.
			searchParams.setCityId(1);
		}
		// Search word and params come in the fragment arguments.
		if (getArguments() != null) {
			if (getArguments().containsKey("search_params")) {
				// A serialized filter from the arguments replaces the one built above, including
				// its city id. The word is then set on whichever filter is kept.
				searchParams = (ResaleFilter) getArguments().getSerializable("search_params");
			}
			searchParams.setWord(getArguments().getString(
					"search_word_extra"));
		}
		// Page 0 is requested with the filter as it is now.
		dataService.loadSecondHandHouses(searchParams, 0);
		addFooter();
		houseAdapter = new HouseListAdapter2(
				new ArrayList<>(), getActivity());
		listView.setAdapter(houseAdapter);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.add(R.id.ft_house_list_filter, filterBar, "FilterBar");
		ft.commit();
		ActionBarPullToRefresh.from(getActivity())
			.allChildrenArePullable()
			.listener(this)
			.setup(pullRefreshLayout);
		bindListeners();
		// The spinner is turned on by hand because this first load was not started by a pull.
		pullRefreshLayout.setRefreshing(true);
	}

	/**
	 * Returns the live filter, not a copy, so a caller's changes affect the next request.
	 */
	public ResaleFilter getSearchParams() {
		return searchParams;
	}

	void bindListeners() {
		listView.setOnScrollListener(new SecondHandHouseScrollListener(this));
		listView.setOnItemClickListener(new SecondHandHouseItemClickListener(
				this));
		filterBar
				.setMoreSelectListener(new SecondHandHouseQueryListener(this));
		filterBar
				.setAreaSelectListener(new SecondHandHouseAreaFilterListener(this));
		filterBar
				.setPriceSelectListener(new SecondHandHouseFilterListener(this));
	}

	private void addFooter() {
		footerView = new CommonFooterView(getActivity());
		listView.addFooterView(footerView, null, false);
		footerView.hide();
	}

	protected void loadMore() {
		loadingMore = true;
		footerView.showLoading();
		// loadMore passes the same filter object, so the city ids always match in setSearchParams.
		// The offset is kept, and the next page is requested. Without a current city the filter's
		// own city stays.
		if (HLHAapplication.getInstance().getCurrentCity() != null) {
			searchParams.setCityId(HLHAapplication.getInstance().getCurrentCity()
					.getCityId());
		}
		setSearchParams(searchParams);
	}

	/**
	 * Example: with 30 rows and totalCount 30 the footer hides, and with 20 of 30 it offers more.
	 * loadingMore is left as it is.
	 */
	final void updateFooterState() {
		if (houseAdapter.getCount() < totalCount) {
			footerView.showLoadMore();
		} else {
			footerView.hide();
		}
	}

	@Override
	public void onRefreshStarted(View view) {
		if (searchParams == null) {
			searchParams = new ResaleFilter(HLHAapplication.getInstance()
					.getCurrentCity().getCityId());
		}
		// Paging restarts at 0 for a refresh, and loadingMore is cleared as well.
		offset = 0;
		loadingMore = false;
		dataService.loadSecondHandHouses(searchParams, 0);
	}

	/**
	 * The first filter, or one whose city differs, replaces the current filter and restarts at
	 * offset 0. A filter with the same city keeps the existing object and offset and only triggers
	 * a reload. Example: with the current city 1, a query for city 2 swaps the filter and sets
	 * offset to 0, while a query for city 1 reloads the old filter at the current offset.
	 */
	public void setSearchParams(ResaleFilter query) {
		if (searchParams == null
				|| searchParams.getCityId() != query.getCityId()) {
			searchParams = query;
			offset = 0;
		}
		pullRefreshLayout.setRefreshing(true);
		dataService.loadSecondHandHouses(searchParams, offset);
	}
}
