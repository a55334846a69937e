/*
 * Writes a price choice into the second-hand search filter, creating the filter for the current
 * city if needed, and reruns the search from offset 0.
 */
package com.jx.kanlouqu;

import com.jx.estate2.City.Price;
import com.jx.estate2.ResaleFilter;

/**
 * 二手房过滤事件监听
 * 文件名：SecondHandHouseFilterListener.java
 * */
class SecondHandHouseFilterListener implements FilterBarFragment.PriceSelectListener {
	
	/**二手房fragment*/
	final SecondHandHouseFragment fragment;
	
	SecondHandHouseFilterListener(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPriceSelected(Price data) {
		if (fragment.searchParams == null) {
			fragment.searchParams = new ResaleFilter(HLHAapplication.getInstance().getCurrentCity().getCityId());
		}
		//占位也要设为全不限
		fragment.searchParams.setPriceId(data.isAll()? -1 : data.getId());
		// A placeholder item supplies its name as the price range, with id -1. Any other choice
		// keeps its id and clears both range and unit.
		if(data.isPlaceholder()){
			fragment.searchParams.setPriceId(-1);
			fragment.searchParams.setPriceRange(data.getName());
		}else{
			fragment.searchParams.setPriceRange("");
			fragment.searchParams.setPriceUnit("");
		}
		fragment.offset = 0;
		fragment.setSearchParams(fragment.searchParams);
	}
	
}
