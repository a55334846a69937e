/*
 * Map listener for the around-map screen that reacts only when a move or an animation ends. Both
 * hand work to the activity's communityRunnable through its handler, and both do nothing while a
 * keyword is set. The other callbacks are empty.
 */
package com.jx.kanlouqu;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/**
 * 百度地图
 * 
 */
class AroundMapListener implements MKMapViewListener {

	final AroundMapReceiver owner;

	AroundMapListener(AroundMapReceiver mapReceiver) {
		this.owner = mapReceiver;
	}

	@Override
	public void onClickMapPoi(MapPoi mapPoiInfo) {
	}

	@Override
	public void onMapLoadFinish() {
	}

	@Override
	public void onMapMoveFinish() {
		// Each end of a map move schedules communityRunnable 500 ms later, but only while no keyword
		// search is set.
		if (TextUtils.isEmpty(owner.activity.keyword)) {
			owner.activity.handler.postDelayed(owner.activity.communityRunnable, 500);
		}
	}

	@Override
	public void onMapAnimationFinish() {
		if (TextUtils.isEmpty(owner.activity.keyword)) {
			// Removes the delayed run that onMapMoveFinish may have queued, then runs the task at
			// once, so one animation end yields a single run.
			owner.activity.handler.removeCallbacks(owner.activity.communityRunnable);
			owner.activity.communityRunnable.run();
		}
	}

	@Override
	public void onGetCurrentMap(Bitmap arg0) {
	}
}
