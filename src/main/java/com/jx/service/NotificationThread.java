/*
 * Builds the download-start notification and posts it under the R.string.app_name id, storing it
 * in UpdateHelper's static notification so later text updates can reuse it. Tapping it fires a
 * PendingIntent for UpdateHelper's static service intent.
 */
package com.jx.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.jx.kanlouqu.R;

final class NotificationThread extends Thread{


    final String message;
    final Context context;

    NotificationThread(String msg, Context context) {
        super();
        message = msg;
        this.context = context;
    }



    @Override
    public void run() {
        // the shared notification is reused later for progress updates
        UpdateHelper.notification = new Notification(R.drawable.ic_launcher, message, System.currentTimeMillis());
        // Request code 0 with FLAG_UPDATE_CURRENT makes this and showProgressNotification resolve
        // to one shared PendingIntent for the service intent, updated instead of duplicated.
        PendingIntent contentIntent = PendingIntent.getService(context, 0, UpdateHelper.serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // OR-ing keeps any flags already set and makes a tap dismiss the notification.
        UpdateHelper.notification.flags = UpdateHelper.notification.flags | Notification.FLAG_AUTO_CANCEL;
        UpdateHelper.notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, contentIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.string.app_name, UpdateHelper.notification);
    }


}
