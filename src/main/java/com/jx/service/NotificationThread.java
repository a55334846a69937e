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
        PendingIntent contentIntent = PendingIntent.getService(context, 0, UpdateHelper.serviceIntent, 0x08000000);
        UpdateHelper.notification.flags = UpdateHelper.notification.flags | 0x10;
        UpdateHelper.notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, contentIntent);
        ((NotificationManager) context.getSystemService("notification")).notify(R.string.app_name, UpdateHelper.notification);
    }


}
