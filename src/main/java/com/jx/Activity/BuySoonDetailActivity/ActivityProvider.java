/*
 * Gives presenters the concrete detail screen whose views they drive.
 */
package com.jx.Activity.BuySoonDetailActivity;

public interface ActivityProvider {
    BuySoonDetailActivity getActivity();
}
