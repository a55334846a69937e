/*
 * List of new houses related by price, developer or location. onActivityCreated builds the
 * adapter, a hidden footer and a NewHouseFilter for the current city. It then sets the filter
 * field that extra_type selects and requests the first page. The paging state is held in the
 * package-visible fields offset, totalCount and loading, and this fragment is passed to the
 * handler, scroll listener and item listener built with it. loadMore marks a request and shows the
 * footer spinner, and onPageLoaded ends it.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;

import com.jx.adapter.HouseListAdapter;
import com.jx.api.ApiClient;
import com.jx.estate2.NewHouseFilter;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

public class RelatedFragment extends ListFragment {

	private ApiClient dataService;

	private NewHouseFilter query; // 定义query变量

	int offset = 0;

	int totalCount;

	HouseListAdapter adapter;

	boolean loading;

	CommonFooterView footerView;

	@SuppressLint("HandlerLeak")
	private Handler handler = new RelatedHandler(this);

	/**
	 * Compares rows held with totalCount. With 20 of 35 loaded the footer offers more, and at 35
	 * of 35 it hides. Both branches clear loading.
	 */
	final void onPageLoaded() {
		if (adapter.getCount() < totalCount) {
			stopLoading();
		} else {
			loading = false;
			footerView.hide();
		}
	}

	private void addFooter() {
		footerView = new CommonFooterView(getActivity());
		// Added before setListAdapter, because older ListView versions accept footers only before
		// an adapter is set. isSelectable false keeps the footer from being selected.
		getListView().addFooterView(footerView, null, false);
		footerView.hide();
	}

	protected void loadMore() {
		loading = true;
		footerView.showLoading();
		// offset is sent as it is currently held, and this method does not change it.
		dataService.loadHouses(query, offset);
	}

	protected void stopLoading() {
		loading = false;
		footerView.showLoadMore();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new HouseListAdapter(new ArrayList<>(), getActivity());
		addFooter();
		setListAdapter(adapter);
		dataService = new ApiClient(getActivity(), handler);
		// The city is read from the application's current city at the moment the fragment is
		// created.
		query = new NewHouseFilter(HLHAapplication.getInstance()
				.getCurrentCity().getCityId());

		// Extract extra data
		int type = getArguments().getInt("extra_type");
		// The keys read here match those RelatedActivity fills for each type. Any other type
		// leaves the filter at the city alone.
		if (type == 1) {
			String price = getArguments().getString(
					"extra_price");
			String priceUnit = getArguments().getString(
					"extra_price_unit");
			query.setPrice(price);
			query.setPriceUnit(priceUnit);
		} else if (type == 2) {
			int developerId = getArguments().getInt(
					"extra_developer");
			query.setDeveloperId(developerId);
		} else if (type == 3) {
			String location = getArguments().getString(
					"extra_location");
			query.setLocation(location);
		}
		// The first request uses offset as initialised, which is 0.
		dataService.loadHouses(query, offset);
		getListView().setOnScrollListener(new RelatedScrollListener(this));
		getListView().setOnItemClickListener(
				new RelatedItemClickListener(this));
	}
}
