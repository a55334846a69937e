/*
 * Callbacks that MainActivityV2 forwards to its controller: view clicks, grid item clicks and the
 * two EventBus events.
 */
package com.jx.Activity.MainActivityV2;

import android.view.View;
import android.widget.AdapterView;

import com.jx.estate.HomePageResult;
import com.jx.estate2.City;

public interface MainEventListener {
    void onViewClick(View v);

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onEventMainThread(HomePageResult result);

    void onEventMainThread(City city);
}
