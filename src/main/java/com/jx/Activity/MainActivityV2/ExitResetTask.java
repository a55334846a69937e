/*
 * Timer task that clears MainActivityV2.backPressedOnce, which closes the window in which a second
 * back press exits.
 */
package com.jx.Activity.MainActivityV2;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final MainActivityV2 activity;

    ExitResetTask(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivityV2.backPressedOnce = false;
    }
}
