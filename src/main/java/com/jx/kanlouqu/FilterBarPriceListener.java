/*
 * Records a price chosen in the filter bar and redraws its label, then passes the choice on to the
 * fragment's priceSelectListener, which is skipped when null.
 */
package com.jx.kanlouqu;

import com.jx.estate2.City;

class FilterBarPriceListener implements FilterBarFragment.PriceSelectListener {

    final FilterBarFragment fragment;

    FilterBarPriceListener(FilterBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceSelected(City.Price price) {
        fragment.priceFilter = price;
        fragment.refreshPriceText();

        if (fragment.priceSelectListener != null) {
            fragment.priceSelectListener.onPriceSelected(price);
        }
    }
}
