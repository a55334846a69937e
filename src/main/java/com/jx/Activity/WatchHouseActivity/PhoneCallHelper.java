/*
 * Static helper behind call buttons. call stores the number and shows a confirm dialog. The
 * dialog's buttons, CallConfirmListener and CallCancelListener, later read phoneNumber and reset
 * callInProgress. callInProgress is set only here and cleared only by those two listeners, so it
 * stops a second dialog from opening while one is shown. checkSimState lets the confirm path dial
 * only when the SIM is ready.
 */
package com.jx.Activity.WatchHouseActivity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.jx.view.CustomDialog;

public class PhoneCallHelper {
    /**
     * The number the confirm listener dials. It is overwritten by every non-empty call, even while
     * a dialog is already open.
     */
    static String phoneNumber;
    static boolean callInProgress = false;

    private static final String TAG = PhoneCallHelper.class.getCanonicalName();

    private static Toast toast;

    private static int bufferSize = 50;
    private static int retryLimit = 50;
    private static boolean dialing = false;
    private static CustomDialog callDialog;

    private PhoneCallHelper() {

    }

    public static void call(Context context, String number) {
        // A null or empty number shows a toast instead of a dialog and leaves callInProgress
        // unchanged.
        if (number != null && !"".equals(number)) {
            phoneNumber = number;

            // Example: after two quick taps with different numbers, only one dialog opens, showing
            // the first number. The second tap only overwrites phoneNumber, and that second number
            // is what confirm then dials.
            if (!callInProgress) {
                callInProgress = true;
                showCallDialog(context,
                        phoneNumber,
                        HLHAapplication.getInstance().getResources().getString(R.string.call),
                        HLHAapplication.getInstance().getResources().getString(R.string.cancel));
            }
        } else {
            showToast("暂没有提供电话号码");
        }
    }

    private static void showCallDialog(Context context, String phoneNumber, String confirm, String cancel) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(phoneNumber)
                .setNegativeButton(cancel, new CallCancelListener())
                .setPositiveButton(confirm, new CallConfirmListener());
        callDialog = builder.create();
        callDialog.show();
    }

    /**
     * Returns true only for SIM_STATE_READY. Every other state, including unlisted ones, shows a
     * short toast describing the state and logs it as an error before returning false.
     */
    static boolean checkSimState() {
        TelephonyManager tm = (TelephonyManager) HLHAapplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String simState;
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simState = "不存在sim卡";
                break;

            case TelephonyManager.SIM_STATE_UNKNOWN:
                simState = "Unknown";
                break;

            case TelephonyManager.SIM_STATE_READY:
                return true;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simState = "Locked: requires the user's SIM PIN to unlock";
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simState = "Locked: requires the user's SIM PUK to unlock ";
                break;

            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simState = "Locked: requries a network PIN to unlock";
                break;

            default:
                simState = "unknow";
                break;
        }
        Toast.makeText(HLHAapplication.getInstance().getApplicationContext(), simState, Toast.LENGTH_SHORT).show();
        Log.e(TAG, simState);
        return false;
    }

    /**
     * Reuses a single Toast, so a new message replaces the text of the current toast instead of
     * stacking another toast on screen.
     */
    private static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(HLHAapplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


}
