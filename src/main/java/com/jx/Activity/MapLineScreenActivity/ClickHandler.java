/*
 * Receives the screen's button clicks; the presenter implements it and acts by view id.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.view.View;

public interface ClickHandler {
    void onClick(View view);
}
