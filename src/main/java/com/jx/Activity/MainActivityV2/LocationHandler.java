/*
 * Receives the outcome of the city-list request and feeds it to the locator. Message 4 carries the
 * fetched list in obj, while message 5 falls back to the list saved on the device. Either list may
 * be null, which applyCityList handles; other codes are ignored.
 */
package com.jx.Activity.MainActivityV2;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.City;
import com.jx.util.CityStorage;

import java.util.List;

 class LocationHandler  extends Handler{
    final CityLocator cityLocator;

    LocationHandler(CityLocator cityLocator){
        this.cityLocator = cityLocator;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 城市列表随消息送达
            case 4:
                cityLocator.dismissProgress();
                List<City> cities = (List<City>) msg.obj;
                cityLocator.applyCityList(cities);
                break;
            case 5:
                cityLocator.dismissProgress();
                //采用本地保存的城市列表
                List<City> localCityList = CityStorage.loadCityList(cityLocator.context.getApplicationContext());
                cityLocator.applyCityList(localCityList);
                break;
        }
    }
}
