package com.jx.kanlouqu;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.util.AppUtils;

/**
 * Measures the map diagonal from the top-left pixel to the bottom-right screen pixel and retries
 * every 500 ms until it gets a nonzero distance.
 */
class MapDistanceChecker implements Runnable {

	final AroundMapActivity activity;

	MapDistanceChecker(AroundMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Retries stop once the activity is finishing.
		if (!activity.isFinishing()) {
			if (activity.mapView.getProjection() == null) {
				activity.handler.postDelayed(activity.refreshRunnable, 500);
			} else {
				GeoPoint geoPt1 = activity.mapView.getProjection().fromPixels(0, 0);
				GeoPoint geoPt2 = activity.mapView.getProjection().fromPixels(AppUtils.getScreenWidth(activity), AppUtils.getScreenHeight(activity));
				if (geoPt1 != null && geoPt2 != null) {
					double distance = DistanceUtil.getDistance(geoPt1, geoPt2);
					if (Double.compare(distance, 0.0) == 0) {
						// 距离为0时稍后重试
						activity.handler.postDelayed(this, 500);
					} else {
						activity.searchNearby(distance);
						activity.handler.removeCallbacks(this);
					}
				} else {
					activity.handler.postDelayed(this, 500);
				}
			}
		}
	}
}
