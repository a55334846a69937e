/*
 * Positive button of the call dialog. It dials PhoneCallHelper.phoneNumber only when checkSimState
 * reports a ready SIM. In every case it then dismisses the dialog and clears callInProgress.
 */
package com.jx.Activity.WatchHouseActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jx.kanlouqu.HLHAapplication;

final class CallConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PhoneCallHelper.checkSimState()) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneCallHelper.phoneNumber));
            // The intent is started from the application context rather than an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HLHAapplication.getInstance().getApplicationContext().startActivity(intent);
        }

        dialog.dismiss();
        PhoneCallHelper.callInProgress = false;
    }
}
