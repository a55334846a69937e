/*
 * Applies a located city that the user accepted in CityLocator's dialog. The city becomes the
 * application's current city, is broadcast locally and saved, and is then posted on EventBus like
 * any other city choice. The context is reached through the receiver's enclosing locator.
 */
package com.jx.Activity.MainActivityV2;

import android.content.DialogInterface;

import com.jx.estate2.City;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.util.CityStorage;
import com.jx.util.LocalBroadcasts;

import de.greenrobot.event.EventBus;

/**
 * 手动切换城市
 */
class CitySwitchListener implements android.content.DialogInterface.OnClickListener {
    final CityLocator.LocationReceiver receiver;
    final City city;
    CitySwitchListener(CityLocator.LocationReceiver receiver, City city){
        this.receiver = receiver;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HLHAapplication.getInstance().setCurrentCity(city);
        LocalBroadcasts.broadcastSelectCity(receiver.locator.context.getApplicationContext());
        CityStorage.saveSelectedCity(receiver.locator.context.getApplicationContext(), city);
        EventBus.getDefault().post(city);
    }
}
