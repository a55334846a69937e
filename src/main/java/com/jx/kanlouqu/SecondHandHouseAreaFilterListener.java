/*
 * Turns a district and area choice from the filter bar into the second-hand search filter and
 * restarts the search from the first page.
 */
package com.jx.kanlouqu;

import com.jx.estate2.City.District;
import com.jx.estate2.City.District.Area;
import com.jx.estate2.ResaleFilter;

/**
 * 二手房区域过滤事件监听
 * 文件名：SecondHandHouseAreaFilterListener.java
 * */
class SecondHandHouseAreaFilterListener implements FilterBarFragment.AreaSelectListener {
	
	/**二手房fragment*/
	final SecondHandHouseFragment fragment;
	
	SecondHandHouseAreaFilterListener(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAreaSelected(District district, Area area) {
		//第一次搜索，请求参数为空
		if (fragment.searchParams == null) {
			fragment.searchParams = new ResaleFilter(HLHAapplication.getInstance().getCurrentCity().getCityId());
		}
		//区域
		if (!district.isAll()) {
			fragment.searchParams.setDistrictId(district.getId());
		} else {//不限
			// -1 stands for the unrestricted choice for both district and area.
			fragment.searchParams.setDistrictId(-1);
		}
		//板块
		if (!area.isAll()) {
			fragment.searchParams.setAreaId(area.getId());
		} else {//不限
			fragment.searchParams.setAreaId(-1);
		}
		//重查
		fragment.offset = 0;
		fragment.setSearchParams(fragment.searchParams);
	}
	
}
