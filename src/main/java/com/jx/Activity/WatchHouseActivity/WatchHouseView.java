package com.jx.Activity.WatchHouseActivity;

/**
 * Gives the presenter the concrete activity and its injected views.
 */
public interface WatchHouseView {
    WatchHouseActivity getActivity();
}
