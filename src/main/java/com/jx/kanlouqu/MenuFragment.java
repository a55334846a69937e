/*
 * Drives the slide menu: vertical tab labels for the new-house, second-hand and watch pages, a
 * user-centre button, the current city's name, summary counts and a short watch list. Clicks are
 * forwarded to the host activity through MenuCallback, and the host calls the select methods back
 * so the highlighted tab matches the page it shows. It listens for local broadcasts on city
 * selection, login, logout and follow success, and owns an ApiClient built on its MenuHandler;
 * updateSummary fills the counts and sizes the watch list to fit the free height.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.api.ApiClient;
import com.jx.estate2.City;
import com.jx.estate2.HouseDetail;
import com.jx.util.AppUtils;
import com.jx.util.AuthPrefs;
import com.jx.util.LocalBroadcasts;

import java.util.List;

public class MenuFragment extends Fragment implements View.OnClickListener {

	private TextView addressView;
	private TextView newHouseView;
	private TextView secondHandView;
	private View watchHouseContainer;
	private TextView watchHouseView;
	private Button mineButton;
	private TextView totalAreaView;
	private TextView totalPriceView;
	private TextView secondTotalAreaView;
	private TextView secondTotalPriceView;

	/**
	 * Set in onAttach from the host activity; every use checks it for null.
	 */
	private MenuCallback callback;
	@SuppressLint("HandlerLeak")
	private Handler handler = new MenuHandler(this);
	
	public interface MenuCallback {
		/** 点击地址时调用 */
		void onAddressClick();

		/** 选择新房或二手房 */
		void onHouseTypeSelected(boolean houseNew);

		/** 选择看房单或我的 */
		void onWatchOrMineSelected(boolean showWatch);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement MenuCallback; any other activity makes this cast throw
		// ClassCastException.
		callback = (MenuCallback) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver stays registered from onCreate to onDestroy, a span that also covers times
		// when the fragment has no view.
		IntentFilter filter = new IntentFilter("com.jx.action.select_city");
		filter.addAction("com.jx.action.login");
		filter.addAction("com.jx.action.logout");
		filter.addAction("com.jx.action.follow_success");
		LocalBroadcasts.registerReceiver(getActivity(), actionReceiver, filter);
		
		watchHouseLoader = new ApiClient(getActivity(), handler);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LocalBroadcasts.unregisterReceiver(getActivity(), actionReceiver);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout params are not applied from the
		// container.
		return inflater.inflate(
				R.layout.layout_of_left_menu_for_mainactivity, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getView already returns the new view here; the text and click setup both need the
		// references bound first.
		bindViews();
		setClickListeners();
	}

	void bindViews() {
		addressView = (TextView) getView().findViewById(
				R.id.tv_left_menu_address);
		newHouseView = (TextView) getView().findViewById(R.id.tv_new_house);
		secondHandView = (TextView) getView().findViewById(
				R.id.tv_second_hand_house);
		watchHouseContainer = getView().findViewById(
				R.id.btn_left_menu_watch_house_container);
		watchHouseView = (TextView) getView().findViewById(
				R.id.btn_left_menu_watch_house);
		mineButton = (Button) getView().findViewById(R.id.btn_left_menu_mine);
		totalAreaView = (TextView) getView().findViewById(R.id.tv_total_area);
		totalPriceView = (TextView) getView().findViewById(R.id.tv_total_price);
		secondTotalAreaView = (TextView) getView().findViewById(
				R.id.tv_second_total_area);
		secondTotalPriceView = (TextView) getView().findViewById(
				R.id.tv_second_total_price);
		watchListView = (ListView)getView().findViewById(R.id.watch_item_list);
		bindTexts();
	}

	void bindTexts() {
		// The HTML line breaks stack each label vertically; the new-house tab starts highlighted,
		// matching the page the host shows by default.
		newHouseView.setText(Html.fromHtml("新<br/><br/>房"));
		newHouseView.setSelected(true);
		secondHandView.setText(Html.fromHtml("二<br/>手<br/>房"));
		watchHouseView.setText(Html.fromHtml("看<br/>房<br/>单"));


		// With no current city yet, the address stays blank until a later setAddress call.
		City city = HLHAapplication.getInstance().getCurrentCity();
		if (city != null) {
			setAddress(city.getName());
		}
	}

	void setClickListeners() {
		addressView.setOnClickListener(this);
		newHouseView.setOnClickListener(this);
		secondHandView.setOnClickListener(this);
		watchHouseContainer.setOnClickListener(this);
		totalAreaView.setOnClickListener(this);
		totalPriceView.setOnClickListener(this);
		secondTotalAreaView.setOnClickListener(this);
		secondTotalPriceView.setOnClickListener(this);
		mineButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each list tab has three click targets: its label and its two summary lines. Watch and
		// user-centre clicks set the highlight here as well as through the host's own call back.
		switch (v.getId()) {
		case R.id.tv_left_menu_address:
			if (callback != null) {
				callback.onAddressClick();
			}
			break;

		case R.id.tv_new_house:
		case R.id.tv_total_area:
		case R.id.tv_total_price:
			openNewHouse();
			break;
		case R.id.tv_second_hand_house:
		case R.id.tv_second_total_area:
		case R.id.tv_second_total_price:
			openSecondHandHouse();
			break;

		case R.id.btn_left_menu_watch_house_container:
			if (callback != null) {
				callback.onWatchOrMineSelected(true);
			}
			selectWatchTab();
			break;

		case R.id.btn_left_menu_mine:
			if (callback != null) {
				callback.onWatchOrMineSelected(false);
			}
			clearTabSelection();
			break;
		}
	}

	public void openNewHouse() {
		if (callback != null) {
			callback.onHouseTypeSelected(true);
		}
	}

	public void openSecondHandHouse() {
		if (callback != null) {
			callback.onHouseTypeSelected(false);
		}
	}

	/**
	 * Each select method highlights exactly one of the three tabs; clearTabSelection, used for the
	 * user centre, highlights none, since the user-centre button gets no selected state.
	 */
	public void selectNewHouseTab() {
		newHouseView.setSelected(true);
		secondHandView.setSelected(false);
		watchHouseContainer.setSelected(false);
	}

	public void selectSecondHandTab() {
		newHouseView.setSelected(false);
		secondHandView.setSelected(true);
		watchHouseContainer.setSelected(false);
	}

	public void selectWatchTab() {
		newHouseView.setSelected(false);
		secondHandView.setSelected(false);
		watchHouseContainer.setSelected(true);
	}

	public void clearTabSelection() {
		newHouseView.setSelected(false);
		secondHandView.setSelected(false);
		watchHouseContainer.setSelected(false);
	}

	/**
	 * Needs the view to exist, since it reads getView and the bound views.
	 */
	void updateSummary(HouseDetail detail) {
		totalAreaView.setText(getString(R.string.total_area,
				detail.getCommunityCount()));
		totalPriceView.setText(getString(R.string.total_area_price,
				detail.getCommunityPrice()));
		secondTotalAreaView.setText(getString(R.string.total_second_area,
				detail.getHouseCount()));
		secondTotalPriceView.setText(getString(R.string.total_second_price,
				detail.getHousePrice()));
		int size = 0;
		int height = 0;
		TextView emptyView = (TextView)getView().findViewById(R.id.watch_item_empty);
		// The empty view is attached once and appears whenever the adapter is null or empty.
		if(watchListView.getEmptyView()==null){
			watchListView.setEmptyView(emptyView);
		}
		
		//右上偏移量
		int padding = AppUtils.dpToPx(getActivity(), 328.0F);
		// Before the first layout the measured height is 0, so listHeight is negative, no row
		// count in the loop below can match, and rows keep their natural height.
		int listHeight = getActivity().findViewById(android.R.id.content).getMeasuredHeight()-padding;
		
		// Without an auth token the list is cleared and the empty view is stretched to fill listHeight.
		if(TextUtils.isEmpty(AuthPrefs.getAuthToken())){
			emptyView.setText("未登录");
			watchListView.setAdapter(null);
			 
			 LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
			 ll.height = listHeight;
			 emptyView.setLayoutParams(ll);
		}else{
			emptyView.setText("暂无看房单");
			
			// 找出使每项高度在45dp到55dp之间的显示条数
			if(detail.getFollows()!=null){
				// Takes the first count i whose integer height listHeight/i falls between 45dp and 55dp.
				// With listHeight=936 at density 3 (135 to 165px), i=5 gives 187 and i=6 gives 156, so 6
				// rows of 156px. With no match, size and height stay 0 and all items show at their
				// natural height.
				for(int i=1;i<detail.getFollows().size();i++){
					if(listHeight/i<=AppUtils.dpToPx(getActivity(), 55.0F)&&listHeight/i>=AppUtils.dpToPx(getActivity(), 45.0F)){
						size = i;
						height = listHeight/i;
						break;
					}
				}
			}
			// The adapter limits its row count only when both size and height are non-zero.
			WatchListAdapter mAdapter = new WatchListAdapter(detail.getFollows(),size,height);
			watchListView.setAdapter(mAdapter);
			watchListView.setOnItemClickListener(new MenuItemClickListener(this));
		}
	}
	
	ApiClient watchHouseLoader;
	private ListView watchListView;
	
	/**
	 * Wraps the follow list, which may be null, and optionally caps the row count and fixes each
	 * row's height.
	 */
	private static class WatchListAdapter extends BaseAdapter {

		private List items;
		
		private int visibleCount;
		private int itemHeight;
		
		@Override
		public Object getItem(int position) {
			return getWatchItem(position);
		}

		public WatchListAdapter(List items,int showSize,int height) {
			this.items = items;
			visibleCount = showSize;
			itemHeight = height;
		}

		@Override
		public int getCount() {
			if (items == null) {
				return 0;
			} else {
				// With 10 items, visibleCount 6 and itemHeight 156 this returns 6; when either
				// limit is 0, every item is counted.
				return items.size() > visibleCount && visibleCount != 0&& itemHeight != 0 ? visibleCount
						: items.size();
			}
		}

		public HouseDetail.FollowItem getWatchItem(int position) {
			return (HouseDetail.FollowItem) items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			Context ctx = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(ctx);
			// Inflating against the parent without attaching gives the row layout params, which
			// the height override below needs; each call builds a new row.
			View v = inflater.inflate(R.layout.item_left_menu_watch, parent,false);
			if(itemHeight!=0){
				v.getLayoutParams().height = itemHeight;
			}
			
			TextView title = (TextView)v.findViewById(R.id.menu_watch_title);
			TextView type = (TextView)v.findViewById(R.id.menu_watch_new_or_second);
			HouseDetail.FollowItem item = getWatchItem(position);
			title.setText(item.getName());
			// Community items are marked 新 on the new-house colour, all others 二 on the
			// second-hand colour.
			type.setText(item.isCommunity()?"新":"二");
			type.setBackgroundColor(item.isCommunity()?ctx.getResources().getColor(R.color.left_menu_watch_item_new):ctx.getResources().getColor(R.color.left_menu_watch_item_second));
			return v;
		}
	}
	
	/**
	 * Needs bindViews to have run, since addressView is bound there.
	 */
	void setAddress(String address) {
		addressView.setText(address);
	}
	
	BroadcastReceiver actionReceiver = new MenuBroadcastReceiver(this);
}
