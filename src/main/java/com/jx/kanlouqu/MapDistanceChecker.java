/*
 * Measures the visible map's diagonal and starts a nearby search with it. It converts the screen's
 * top-left and bottom-right pixels to geo points. While either point or the distance is not yet
 * usable, it posts itself again after 500 ms, and it does nothing once the activity is finishing.
 */
package com.jx.kanlouqu;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.util.AppUtils;

class MapDistanceChecker implements Runnable {

	final AroundMapActivity activity;

	MapDistanceChecker(AroundMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			if (activity.mapView.getProjection() == null) {
				// With no projection yet, the activity's refreshRunnable is posted instead of this
				// checker.
				activity.handler.postDelayed(activity.refreshRunnable, 500);
			} else {
				GeoPoint topLeft = activity.mapView.getProjection().fromPixels(0, 0);
				GeoPoint bottomRight = activity.mapView.getProjection().fromPixels(AppUtils.getScreenWidth(activity), AppUtils.getScreenHeight(activity));
				if (topLeft != null && bottomRight != null) {
					double distance = DistanceUtil.getDistance(topLeft, bottomRight);
					if (Double.compare(distance, 0.0) == 0) {
						// 距离为0时稍后重试
						activity.handler.postDelayed(this, 500);
					} else {
						activity.searchNearby(distance);
						// Clears any queued run of this checker after the search has started.
						activity.handler.removeCallbacks(this);
					}
				} else {
					activity.handler.postDelayed(this, 500);
				}
			}
		}
	}
}
