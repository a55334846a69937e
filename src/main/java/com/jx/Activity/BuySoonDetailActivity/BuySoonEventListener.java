/*
 * Lets the activity hand loaded detail events to its presenter.
 */
package com.jx.Activity.BuySoonDetailActivity;

import com.jx.estate.BuySoonDetail;

public interface BuySoonEventListener {
    void onEventMainThread(BuySoonDetail event);
}
