/*
 * Receives conditions from the more-filters popup and runs them as the new second-hand search;
 * new-house conditions are ignored.
 */
package com.jx.kanlouqu;

import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;

/**
 * 二手房条件选择监听
 * 文件名：SecondHandHouseQueryListener.java
 * */
class SecondHandHouseQueryListener implements MorePopup.ConditionListener {
	
	/**二手房fragment*/
	final SecondHandHouseFragment fragment;
	
	SecondHandHouseQueryListener(SecondHandHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNewConditionSelected(NewHouseFilter data) {
		//新房条件查询不处理
	}

	@Override
	public void onSecondConditionSelected(ResaleFilter data) {
		// 复制下SearchParams里面Fragment自己设置的参数
		if (fragment.searchParams != null) {
			data.setPriceId(fragment.searchParams.getPriceId());
			data.setPriceRange(fragment.searchParams.getPriceRange());
			data.setDistrictId(fragment.searchParams.getDistrictId());
			data.setAreaId(fragment.searchParams.getAreaId());
			data.setWord(fragment.searchParams.getWord());
			data.setCityId(fragment.searchParams.getCityId());
		} else {
			//补上城市
			data.setCityId(HLHAapplication.getInstance().getCurrentCity()
					.getCityId());
		}
		
		//查询
		fragment.searchParams = data;
		fragment.offset = 0;
		fragment.setSearchParams(fragment.searchParams);
	}
	
}
