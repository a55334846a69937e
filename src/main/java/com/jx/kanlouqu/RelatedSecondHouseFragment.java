/*
 * onActivityCreated wires a HouseListAdapter2, a hidden footer and a ResaleFilter for the current
 * city. It adds price and unit for type 1 or a community id for type 3, then requests the first
 * page. Any other type loads the city's listings with no extra filter. The paging state sits in
 * the package-visible offset, totalCount and loading fields, and this fragment is handed to the
 * handler and the listeners built with it.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;

import com.jx.adapter.HouseListAdapter2;
import com.jx.api.ApiClient;
import com.jx.estate2.ResaleFilter;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

/**
 * Resale counterpart of RelatedFragment. It uses ResaleFilter and loadSecondHandHouses, and handles
 * only types 1 and 3.
 */
public class RelatedSecondHouseFragment extends ListFragment {

	private ApiClient dataService;

	private ResaleFilter query;

	int offset = 0;

	int totalCount;

	HouseListAdapter2 adapter;

	boolean loading;

	CommonFooterView footerView;

	@SuppressLint("HandlerLeak")
	private Handler handler = new RelatedSecondHouseHandler(this);

	/**
	 * Rows held against totalCount decide what the footer shows. With 10 of 10 it hides, and with
	 * 10 of 25 it offers load more. loading is false after either branch.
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
		// The footer goes in before the adapter is set and is not selectable, so it cannot be
		// picked as a house row.
		getListView().addFooterView(footerView, null, false);
		footerView.hide();
	}

	protected void loadMore() {
		loading = true;
		footerView.showLoading();
		// offset is sent as currently held, and this method does not change it.
		dataService.loadSecondHandHouses(query, offset);
	}

	protected void stopLoading() {
		loading = false;
		footerView.showLoadMore();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new HouseListAdapter2(new ArrayList<>(),
				getActivity());
		addFooter();
		setListAdapter(adapter);
		dataService = new ApiClient(getActivity(), handler);
		query = new ResaleFilter(HLHAapplication.getInstance()
				.getCurrentCity().getCityId());

		// Extract extra data
		int type = getArguments().getInt("extra_type");
		if (type == 1) {
			String price = getArguments().getString(
					"extra_price");
			String priceUnit = getArguments().getString(
					"extra_price_unit");
			query.setPrice(price);
			query.setPriceUnit(priceUnit);
		} else if (type == 3) {
			// The community id comes from extra_second_id, the key RelatedActivity fills for
			// resale type 3.
			String communityId = getArguments().getString(
					"extra_second_id");
			query.setCommunityId(communityId);
		}
		// The first page is requested at the initial offset of 0.
		dataService.loadSecondHandHouses(query, offset);
		getListView().setOnScrollListener(new RelatedSecondHouseScrollListener(this));
		getListView().setOnItemClickListener(
				new RelatedSecondHouseItemClickListener(this));
	}
}
