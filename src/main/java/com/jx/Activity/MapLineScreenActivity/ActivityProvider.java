/*
 * Supplies the map screen activity to code that needs its views and data.
 */
package com.jx.Activity.MapLineScreenActivity;

public interface ActivityProvider {
    MapLineScreenActivity getActivity();
}
