/*
 * Marker type through which ThemeActivity holds its presenter; it declares no methods.
 */
package com.jx.Activity.ThemeActivity;

public interface ThemePresenter {

}
