/*
 * A loading dialog with a fixed layout whose back key can be intercepted. When a KeyBackListener
 * is set, back events go to it and are consumed. Otherwise normal dialog handling, including
 * cancel when cancelable, applies.
 */
package com.jx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jx.kanlouqu.R;

public class LoadingDialog extends AlertDialog {

    private KeyBackListener callback;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_of_loading_layout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && callback != null) {
            callback.onKeyBack(this);
            // Key down and key up are both forwarded, so one back press calls the listener twice.
            return true;
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    public interface KeyBackListener {
        void onKeyBack(LoadingDialog loadingDialog);
    }
}
