/*
 * Records the district and area chosen in the filter bar and redraws the area label, then hands
 * both to the fragment's areaSelectListener if one is set, so that listener sees the bar already
 * updated.
 */
package com.jx.kanlouqu;

import com.jx.estate2.City;

class FilterBarSelectListener implements FilterBarFragment.AreaSelectListener {

    final FilterBarFragment fragment;

    FilterBarSelectListener(FilterBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaSelected(City.District district, City.District.Area area) {
        fragment.areaFilter = district;
        fragment.subAreaFilter = area;
        fragment.refreshAreaText();

        if (fragment.areaSelectListener != null) {
            fragment.areaSelectListener.onAreaSelected(district, area);
        }
    }
}
