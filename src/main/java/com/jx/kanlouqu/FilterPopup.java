/*
 * Drop-down list of price or area ranges, filled from the current city of the application object.
 * A row tap reaches FilterItemClickListener, which either forwards the chosen City.Price through
 * notifyItemSelected or asks for a custom range first.
 */
package com.jx.kanlouqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jx.adapter.PriceRangeAdapter;
import com.jx.estate2.City;

/**
 * 筛选框下的价格菜单
 * 
 */
public class FilterPopup extends PopupWindow {
	/**
	 * May be null, in which case a selection is simply dropped.
	 */
	private FilterBarFragment.PriceSelectListener listener;
	private ListView listView;
	/**
	 * Package-visible so that FilterItemClickListener can inflate views and build its dialog with
	 * it.
	 */
	Context context;
	
	/**
	 * 构造一个{@code FilterPopup}对象
	 * 
	 * @param context 传入所在的Activity作为Context
	 * @param priceSelectListener 点击价格时的回调，null表示不关心点击行为
	 * @param showPrice 是否显示价格，若为{@code true}显示单价，否则显示面积
	 */
	@SuppressWarnings("deprecation")
	public FilterPopup(Context context, FilterBarFragment.PriceSelectListener priceSelectListener, boolean showPrice) {
		this.context = context;
		this.listener = priceSelectListener;
		
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Together with the background drawable set below, a focusable popup takes key input and
		// can be closed by the back key.
		setFocusable(true);
		setTouchable(true);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_filter_bar_popup));
		
		listView = (ListView) LayoutInflater.from(context).inflate(R.layout.only_listview, null);
		setContentView(listView);
		
		// The application's current city must already be set, because its getPrices or getAreas
		// list is read here. showPrice picks which of the two lists is shown.
		City currentCity = HLHAapplication.getInstance().getCurrentCity();
		listView.setAdapter(new PriceRangeAdapter(showPrice ? currentCity.getPrices() : currentCity.getAreas()));
		listView.setOnItemClickListener(new FilterItemClickListener(this));
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
  /**
   * Forwards the selection only when a listener was given.
   */
  final void notifyItemSelected(City.Price p) {
  	if (listener != null) {
  		listener.onPriceSelected(p);
  	}
	}
}
