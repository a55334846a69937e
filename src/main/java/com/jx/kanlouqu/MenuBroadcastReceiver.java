package com.jx.kanlouqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jx.estate2.City;
import com.jx.util.CityStorage;

/**
 * Every action handled here reloads followed houses for the current city. A city change also
 * stores the city and updates the displayed name. Before any city is known nothing is loaded: the
 * select-city broadcast that settles one loads the menu.
 */
class MenuBroadcastReceiver extends BroadcastReceiver {

    final MenuFragment fragment;

    MenuBroadcastReceiver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        City city = HLHAapplication.getInstance().getCurrentCity();
        if (city == null) {
            return;
        }
        // Calling equals on the constant keeps an intent with no action from throwing.
        if ("com.jx.action.select_city".equals(intent.getAction())) {
            // 保存城市
            CityStorage.saveSelectedCity(fragment.getActivity(), city);
            fragment.setAddress(city.getName());
            fragment.watchHouseLoader.loadCityState(city.getCityId());
        } else if ("com.jx.action.login".equals(intent.getAction())) {
            // 登陆成功之后， 刷新关注数据
            fragment.watchHouseLoader.loadCityState(city.getCityId());
        } else if ("com.jx.action.logout".equals(intent.getAction())) {
            // 注销成功后，刷新关注数据
            fragment.watchHouseLoader.loadCityState(city.getCityId());
        } else if ("com.jx.action.follow_success".equals(intent.getAction())) {
            fragment.watchHouseLoader.loadCityState(city.getCityId());
        }
    }
}
