/*
 * Shows a paged list of houses for sale under a filter bar, with pull-to-refresh and a footer for
 * loading more. onViewCreated finds the child FilterBarFragment, builds the adapter and footer,
 * takes search parameters from the current city or the arguments, requests page 0 and shows the
 * refresh indicator. ApiClient is given a HouseListHandler that holds this fragment, and the
 * filter, scroll and item listeners also receive this fragment. They share the package-visible
 * fields loading, page, totalCount and searchParams, and call loadMore, updateFooter and
 * setSearchParams.
 */
package com.jx.kanlouqu;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jx.adapter.HouseListAdapter;
import com.jx.api.ApiClient;
import com.jx.estate2.NewHouseFilter;
import com.jx.view.CommonFooterView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class HouseListFragment extends Fragment implements OnRefreshListener {

	private ApiClient presenter;

	ListView listView;
	HouseListAdapter adapter;
	private FilterBarFragment filterFragment;
	CommonFooterView footerView;
	/**
	 * Set true in loadMore and cleared in onRefreshStarted.
	 */
	boolean loading;
	/**
	 * Starts at 0 and is reset to 0 on refresh and when setSearchParams switches city; loadMore
	 * sends it as it stands, without incrementing it.
	 */
	int page = 0;
	int totalCount;
	PullToRefreshLayout refreshLayout;
	NewHouseFilter searchParams;

	Handler handler = new HouseListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_house_list, container,
				false);
		listView = (ListView) view.findViewById(R.id.house_list_view);
		refreshLayout = (PullToRefreshLayout) view
				.findViewById(R.id.pull_refresh_layout);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		filterFragment = (FilterBarFragment) getChildFragmentManager()
				.findFragmentById(R.id.ft_house_list_filter);
		filterFragment.setForSale(true);
		adapter = new HouseListAdapter(new ArrayList<>(), getActivity());
		// The footer is added before setAdapter, because ListView before API 19 only accepts
		// footers added before the adapter is set.
		initFooter();
		listView.setAdapter(adapter);
		presenter = new ApiClient(getActivity(), handler);

		// City id 1 is used when no current city is known.
		if (HLHAapplication.getInstance().getCurrentCity()!=null) {
			searchParams = new NewHouseFilter(HLHAapplication.getInstance().getCurrentCity()
					.getCityId());
		}else{
			searchParams = new NewHouseFilter(1);
		}
		
		// "search_params" replaces the filter wholesale; the word is then set from
		// "search_word_extra" even when that key is missing, in which case getString gives null.
		if(getArguments()!=null){
			if(getArguments().containsKey("search_params")){
				searchParams=(NewHouseFilter) getArguments().getSerializable("search_params");
			}
			searchParams.setWord(getArguments().getString("search_word_extra"));
			
		}
		
		presenter.loadHouses(searchParams, page);
		ActionBarPullToRefresh.from(getActivity())
				.allChildrenArePullable()
				.listener(this).setup(refreshLayout);
		// The indicator is turned on by hand because this first load does not come from a pull.
		refreshLayout.setRefreshing(true);
		bindListeners();
	}
	public NewHouseFilter getSearchParams(){
		return searchParams;
	}
	private void initFooter() {
		footerView = new CommonFooterView(getActivity());
		// Added as not selectable, so the footer row does not fire item clicks; it stays hidden
		// until updateFooter shows it.
		listView.addFooterView(footerView, null, false);
		footerView.hide();
	}

	/**
	 * The city id is refreshed from the current city, when there is one, before each page request.
	 */
	protected void loadMore() {
		loading = true;
		footerView.showLoading();
		// Without a current city the filter keeps its previous city id.
		if (HLHAapplication.getInstance().getCurrentCity() != null) {
			searchParams.setCityId(HLHAapplication.getInstance().getCurrentCity()
					.getCityId());
		}
		presenter.loadHouses(searchParams, page);
	}

	final void updateFooter() {
		// E.g. 20 rows shown of a total of 35 shows the load-more footer; 35 of 35 hides it.
		if (adapter.getCount() < totalCount) {
			footerView.showLoadMore();
		} else {
			footerView.hide();
		}
	}

	void bindListeners() {
		filterFragment
				.setPriceSelectListener(new HouseListPriceFilterListener(this));
		filterFragment
				.setAreaSelectListener(new HouseListAreaFilterListener(this));
		filterFragment.setMoreSelectListener(new HouseListCallback(this));
		listView.setOnScrollListener(new HouseListScrollListener(this));
		listView.setOnItemClickListener(new HouseListItemClickListener(this));

	}

	@Override
	public void onRefreshStarted(View view) {
		// Building a filter here needs a non-null current city.
		if (searchParams==null) {
			searchParams = new NewHouseFilter();
			searchParams.setCityId(HLHAapplication.getInstance()
					.getCurrentCity().getCityId());
		}
		
		this.loading = false;
		this.page = 0;
		// A refresh always asks for page 0 with the existing filter.
		presenter.loadHouses(searchParams, 0);
	}
	public void setSearchParams(NewHouseFilter filter){
		// With the same city id the old searchParams object is kept and page is unchanged, so
		// later loadMore and refresh calls use it rather than filter; only this one request uses
		// filter.
		if (searchParams==null
				||searchParams.getCityId()!=filter.getCityId()) {
			searchParams= filter;
			page = 0;
		}
		refreshLayout.setRefreshing(true);
		presenter.loadHouses(filter, 0);
	}
	
}
