package com.jx.kanlouqu;

import com.baidu.platform.comapi.basestruct.GeoPoint;

class AroundMapRunnable implements Runnable {

    final AroundMapActivity activity;

    AroundMapRunnable(AroundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 防止activity已经销毁
        if (activity.isFinishing()) {
            return;
        }
        // The centre is stored on the activity before scheduleRefresh, which takes no arguments.
        GeoPoint centerPoint = activity.mapView.getMapCenter();
        activity.centerPoint = centerPoint;
        // E6 values are microdegrees, so 31230416 becomes 31.230416.
        activity.latitude = centerPoint.getLatitudeE6() / 1E6;
        activity.longitude = centerPoint.getLongitudeE6() / 1E6;

        activity.scheduleRefresh();
    }
}
