/*
 * Delivers results to FilterBarFragment on the handler's thread: code 9 carries a City for
 * onCityChanged, code 10 a String for showError, and any other code is ignored.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.City;

class FilterBarHandler extends Handler {

    final FilterBarFragment fragment;

    FilterBarHandler(FilterBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9: {
                City city = (City) msg.obj;
                fragment.onCityChanged(city);
                break;
            }

            case 10:
                fragment.showError((String) msg.obj);
                break;

            default:
                break;
        }
    }
}
