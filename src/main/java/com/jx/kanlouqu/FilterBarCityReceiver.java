/*
 * Resets the filter bar when the select-city broadcast arrives. District, sub-area and price go
 * back to ALL, both labels are redrawn, filter data is reloaded, and the city label shows the
 * application's current city.
 */
package com.jx.kanlouqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jx.estate2.City;

class FilterBarCityReceiver extends BroadcastReceiver {

    final FilterBarFragment fragment;

    FilterBarCityReceiver(FilterBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.jx.action.select_city")) {
            // The old choices are cleared before loadFilterData runs, so the reload starts from
            // ALL for the new city.
            fragment.areaFilter = City.District.ALL;
            fragment.subAreaFilter = City.District.Area.ALL;
            fragment.priceFilter = City.Price.ALL;
            fragment.refreshAreaText();
            fragment.refreshPriceText();

            fragment.loadFilterData();

            HLHAapplication application = HLHAapplication.getInstance();
            City city = application.getCurrentCity();
            fragment.cityView.setText(city.getName());
        }
    }
}
