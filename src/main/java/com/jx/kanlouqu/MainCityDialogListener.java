/*
 * Applies a city picked in the location dialog. It makes the city current, broadcasts and saves
 * the choice, and switches MainActivity to the new-house list. Then it gives both house lists new
 * filters built from the city id alone.
 */
package com.jx.kanlouqu;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;
import com.jx.util.CityStorage;
import com.jx.util.LocalBroadcasts;

class MainCityDialogListener implements DialogInterface.OnClickListener {

    final MainActivity.LocationReceiver owner;
    final City city;

    MainCityDialogListener(MainActivity.LocationReceiver owner, City city) {
        this.owner = owner;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HLHAapplication application = HLHAapplication.getInstance();
        application.setCurrentCity(city);
        // broadcast to every one
        LocalBroadcasts.broadcastSelectCity(owner.mainActivity.getApplicationContext());
        CityStorage.saveSelectedCity(owner.mainActivity.getApplicationContext(), city);

        owner.mainActivity.showNewHouseList();
        NewHouseFilter filter = new NewHouseFilter(city.getCityId());
        // The cast assumes the new_house fragment is found once showNewHouseList has run. The
        // second_hand_house list is updated only if its fragment already exists.
        HouseListFragment houseListFragment = (HouseListFragment) owner.mainActivity.getSupportFragmentManager().findFragmentByTag("new_house");
        houseListFragment.setSearchParams(filter);
        Fragment fragment = owner.mainActivity.getSupportFragmentManager().findFragmentByTag("second_hand_house");
        if (fragment != null) {
            ResaleFilter secondFilter = new ResaleFilter(city.getCityId());
            SecondHandHouseFragment secondHandHouseFragment = (SecondHandHouseFragment) fragment;
            secondHandHouseFragment.setSearchParams(secondFilter);
        }
    }
}
