/*
 * Passes the HouseDetail carried by a code 33 message to MenuFragment.updateSummary while the
 * fragment is attached; every other code is dropped.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.HouseDetail;

class MenuHandler extends Handler {

    final MenuFragment fragment;

    MenuHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // An answer that comes after the fragment left its host is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case 33: {
                HouseDetail detail = (HouseDetail) msg.obj;
                fragment.updateSummary(detail);
                break;
            }

            default:
                break;
        }
    }
}
