/*
 * Lets the presenter reach the concrete ThemeActivity whose views it drives.
 */
package com.jx.Activity.ThemeActivity;

public interface ThemeView {
    ThemeActivity getActivity();
}
