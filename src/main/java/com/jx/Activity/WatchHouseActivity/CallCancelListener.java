/*
 * Negative button of the call dialog. It closes the dialog and clears callInProgress so that
 * PhoneCallHelper.call can open a new dialog.
 */
package com.jx.Activity.WatchHouseActivity;

import android.content.DialogInterface;

final class CallCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PhoneCallHelper.callInProgress = false;
    }
}
