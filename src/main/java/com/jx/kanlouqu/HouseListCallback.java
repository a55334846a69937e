package com.jx.kanlouqu;

import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;

class HouseListCallback implements MorePopup.ConditionListener {

    final HouseListFragment fragment;

    HouseListCallback(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewConditionSelected(NewHouseFilter filter) {
        // The popup supplies a fresh filter, so city, district, area, price, price range and
        // keyword are copied in from the current search. Without one, only the current city is set.
        if(fragment.searchParams != null) {
            filter.setCityId(fragment.searchParams.getCityId());
            filter.setDistrictId(fragment.searchParams.getDistrictId());
            filter.setAreaId(fragment.searchParams.getAreaId());
            filter.setPriceId(fragment.searchParams.getPriceId());
            filter.setPriceRange(fragment.searchParams.getPriceRange());
            filter.setWord(fragment.searchParams.getWord());
        } else {
            HLHAapplication application = HLHAapplication.getInstance();
            City city = application.getCurrentCity();
            filter.setCityId(city.getCityId());
        }

        // The popup's filter replaces the old one and paging restarts.
        fragment.searchParams = filter;
        fragment.page = 0;
        fragment.setSearchParams(fragment.searchParams);
    }

    @Override
    public void onSecondConditionSelected(ResaleFilter filter) {

    }
}
