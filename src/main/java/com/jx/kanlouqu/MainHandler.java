/*
 * Finishes city loading for MainActivity. Code 4 passes the list in msg.obj to onCitiesLoaded, and
 * code 5 uses the list kept by CityStorage instead. Both dismiss the loading indicator first;
 * other codes are ignored.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.City;
import com.jx.util.CityStorage;

import java.util.List;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: {
                activity.dismissLoading();
                List<City> cityList = (List<City>) msg.obj;
                activity.onCitiesLoaded(cityList);
                break;
            }

            case 5: {
                activity.dismissLoading();
                List<City> cityList = CityStorage.loadCityList(activity.getApplicationContext());
                activity.onCitiesLoaded(cityList);
                break;
            }
        }
    }
}
