/*
 * Turns each result into a Message on the owning ApiClient's handler, with key as what and result
 * as obj. Nothing is sent while that handler is null.
 */
package com.jx.api;

import android.os.Message;

class ClientCallback implements ResultCallback {
    final ApiClient client;

    ClientCallback(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResult(int key, Object result) {

        if (client.handler != null) {
            Message msg = client.handler.obtainMessage();
            msg.what = key;
            msg.obj = result;
            client.handler.sendMessage(msg);
        }
    }

}
