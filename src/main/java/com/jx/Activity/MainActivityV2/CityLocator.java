/*
 * Decides the app's current city. The constructor asks the API client for the city list,
 * LocationHandler passes the result to applyCityList, and that method stores the list and starts a
 * Baidu location request. LocationReceiver then matches the located city name against the stored
 * list. When no list, location or match is available and no current city exists yet,
 * useInitialCity falls back to a city read from resources. The chosen or kept city is posted on
 * the default EventBus, and the application object holds the shared list and the current and
 * selected cities.
 */
package com.jx.Activity.MainActivityV2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jx.api.ApiClient;
import com.jx.estate2.City;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.jx.util.CityStorage;
import com.jx.util.CityUtils;
import com.jx.util.LocalBroadcasts;
import com.jx.util.Logger;
import com.jx.util.ToastUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

public class CityLocator{
    private static final String TAG = CityLocator.class.getCanonicalName();

    Context context;
    private BDLocationListener locationListener = new LocationReceiver();
    private LocationClient locationClient = null;

    private ApiClient cityFetcher;
    private ProgressDialog progressDialog;

    /**
     * This field is initialised before the constructor body runs, so the API client created below
     * receives a handler that already points back at this locator.
     */
    Handler handler = new LocationHandler(this);

    public CityLocator(Context context) {
        this.context = context;
        cityFetcher = new ApiClient(context, handler);
        cityFetcher.loadCities();
    }

    /**
     * A null list, whether from the message or from local storage, keeps any city list already
     * held. The default city is used only when the application has no list at all, and no location
     * request is made. A non-null list replaces the stored one before locating starts, so the
     * receiver matches against the new list.
     */
    void applyCityList(List<City> cities){
        if(cities == null){
            Logger.error(TAG, "获取城市列表失败");
            // 当城市列表获取失败，使用默认城市
            if (HLHAapplication.getInstance().getCities() == null) {
                useInitialCity();
            }
            dismissProgress();
            return;
        }
        HLHAapplication.getInstance().setCities(cities);
        // The client and its listener are created once and reused by later calls, so this instance
        // never registers the listener twice.
        if (locationClient == null) {
            locationClient = new LocationClient(context.getApplicationContext());
            locationClient.registerLocationListener(locationListener);
        }
        locationClient.start();
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.requestLocation();
        // The locating dialog appears only when no city has been chosen yet; otherwise locating
        // runs without it.
        if (HLHAapplication.getInstance().getCurrentCity() == null) {
            showProgressById(R.string.locating);
        }else{
            dismissProgress();
        }
    }

    private void showProgressById(int resId) {
        showProgress(context.getString(resId));
    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.show();

        System.out.println("------xy+load");
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * 百度位置监听器
     */
    class LocationReceiver implements BDLocationListener {
        // enclosing locator, read by CitySwitchListener
        final CityLocator locator = CityLocator.this;

        /**
         * Progress is dismissed and the client stopped before any branching, so each request ends
         * after one result. With no fix and no current city, a toast is shown and the default city
         * is used. A fix whose city is in the list sets the selected city. An unmatched fix keeps
         * the current city, or uses the default city when there is none. No fix with a current
         * city simply reposts that city.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            dismissProgress();
            locationClient.stop();
            City currentCity = HLHAapplication.getInstance().getCurrentCity();
            if (bdLocation == null && currentCity == null) {
                ToastUtils.showToastRes(context, R.string.locate_failed);
                useInitialCity();
            } else if (bdLocation != null) {
                String bdCity = bdLocation.getCity();
                // A name ending in 市 or 县 loses that last character, so a four-character name is
                // looked up by its first three.
                if(!TextUtils.isEmpty(bdCity) && (bdCity.endsWith("市") || bdCity.endsWith("县"))){
                    bdCity = bdCity.substring(0, bdCity.length() - 1);
                }
                City city = CityUtils.findCityByName(bdCity, HLHAapplication.getInstance().getCities());
                if (city != null) {
                    HLHAapplication.getInstance().setSelectedCity(city);
                    if (currentCity == null) {// 定位过程中，临时城市为空，没有选择过城市，采用定位城市
                        HLHAapplication.getInstance().setCurrentCity(city);
                        LocalBroadcasts.broadcastSelectCity(context.getApplicationContext());
                        CityStorage.saveSelectedCity(context.getApplicationContext(), city);

                    } else if (city.getCityId() != currentCity.getCityId()) {
                        // A located city whose id differs from the current one is only offered in
                        // a dialog. The post below still carries the old current city until the
                        // user taps the switch button.
                        TextView messageView = new TextView(context);
                        messageView.setText("定位到您可能在：" + city.getName());
                        messageView.setGravity(Gravity.CENTER);
                        messageView.setTextSize(20);
                        messageView.setPadding(0, 20, 0, 20);
                        new AlertDialog.Builder(context)
                                .setView(messageView)
                                .setNegativeButton("切换城市", new CitySwitchListener(this, city))
                                .setPositiveButton("取消", null).show();
                    }
                    // In both branches above, this posts the current city: either the newly
                    // adopted one or the unchanged one.
                    EventBus.getDefault().post(HLHAapplication.getInstance().getCurrentCity());
                }else if(currentCity == null){
                    // 如果定位城市没有，临时城市没有采用默认城市
                    useInitialCity();
                } else {
                    // 定位城市不在列表中，沿用当前城市
                    EventBus.getDefault().post(currentCity);
                }
            } else {
                // 定位失败，沿用当前城市
                EventBus.getDefault().post(currentCity);
            }
        }

        @Override
        public void onReceivePoi(BDLocation bdLocation) {

        }
    }

    /**
     * 当定位不可用或城市列表获取失败时，使用默认城市
     */
    private void useInitialCity() {
        // The fallback city's id, name and letter all come from resources.
        String cityName = context.getString(R.string.initial_city_name);
        int cityId = context.getResources().getInteger(R.integer.initial_city_id);
        String cityLetter = context.getString(R.string.initial_city_letter);
        City initialCity = new City(cityId, cityName, cityLetter);
        HLHAapplication.getInstance().setCurrentCity(initialCity);
        LocalBroadcasts.broadcastSelectCity(context.getApplicationContext());
        CityStorage.saveSelectedCity(context.getApplicationContext(), initialCity);
        EventBus.getDefault().post(initialCity);
    }

}
