package com.jx.Fragment.WatchHouseFragment;

import android.widget.ListView;

import com.jx.Activity.WatchHouseActivity.WatchHouseActivity;

/**
 * Gives WatchHousePresenter the activity and ListView it needs; WatchHouseFragment implements it.
 */
public interface WatchHouseHost {
    public abstract WatchHouseActivity getHostActivity();

    public abstract ListView getListView();
}
