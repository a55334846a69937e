package com.jx.kanlouqu;

import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;

/**
 * Applies a price chosen in the filter bar to the new-house search parameters. It creates them for
 * the current city if they are absent, and each choice restarts from page 0.
 */
class HouseListPriceFilterListener implements FilterBarFragment.PriceSelectListener {

    final HouseListFragment fragment;

    HouseListPriceFilterListener(HouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(City.Price price) {
        if (fragment.searchParams == null) {
            HLHAapplication application = HLHAapplication.getInstance();
            City city = application.getCurrentCity();
            fragment.searchParams = new NewHouseFilter(city.getCityId());
        }

        fragment.searchParams.setPriceId(price.isAll() ? -1 : price.getId());
        // A placeholder price overrides the id with -1 and sends its name as a price range. Any
        // other price keeps the id set on the line above and clears both range and unit.
        if (price.isPlaceholder()) {
            fragment.searchParams.setPriceId(-1);
            fragment.searchParams.setPriceRange(price.getName());
        } else {
            fragment.searchParams.setPriceRange("");
            fragment.searchParams.setPriceUnit("");
        }

        fragment.page = 0;
        fragment.setSearchParams(fragment.searchParams);
    }
}
