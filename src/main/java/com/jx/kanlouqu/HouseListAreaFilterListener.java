/*
 * Turns a district and area chosen in the filter bar into new-house search parameters. On first
 * use it creates a filter for the current city, and each choice restarts the search from page 0.
 */
package com.jx.kanlouqu;

import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;

class HouseListAreaFilterListener implements FilterBarFragment.AreaSelectListener {

    final HouseListFragment fragment;

    HouseListAreaFilterListener(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaSelected(City.District district, City.District.Area area) {
        if (fragment.searchParams == null) {
            HLHAapplication application = HLHAapplication.getInstance();
            City city = application.getCurrentCity();
            fragment.searchParams = new NewHouseFilter(city.getCityId());
        }

        // ALL clears the constraint with -1. For example, a real district with area ALL sets that
        // district's id and an area id of -1.
        if (!district.isAll()) {
            fragment.searchParams.setDistrictId(district.getId());
        } else {
            fragment.searchParams.setDistrictId(-1);
        }

        if (!area.isAll()) {
            fragment.searchParams.setAreaId(area.getId());
        } else {
            fragment.searchParams.setAreaId(-1);
        }
        fragment.page = 0;
        fragment.setSearchParams(fragment.searchParams);
    }
}
