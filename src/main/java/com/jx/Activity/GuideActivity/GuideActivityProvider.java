/*
 * Gives the guide presenter the concrete activity whose views it drives.
 */
package com.jx.Activity.GuideActivity;

public interface GuideActivityProvider {
    GuideActivity getActivity();
}
