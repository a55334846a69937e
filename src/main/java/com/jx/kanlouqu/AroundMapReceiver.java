/*
 * Moves the around-map screen to a new center when a district-change broadcast arrives. It reads
 * integer coordinates from the intent and stores them as degrees on the activity. It then
 * recenters and zooms the map, clears its overlays, registers a fresh map listener and asks the
 * activity to schedule a refresh.
 */
package com.jx.kanlouqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 周边地区切换广播处理
 * 文件名：AroundMapReceiver.java
 * */
class AroundMapReceiver extends BroadcastReceiver {

	final AroundMapActivity activity;

	AroundMapReceiver(AroundMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//周边地图
		if ("com.jx.action.map_district".equals(intent.getAction())) {
			// Coordinates arrive as integers scaled by 1E6 and default to 0. For example, 31230000
			// becomes 31.23 degrees and is scaled back up for the GeoPoint.
			int lat = intent.getIntExtra("extra_lan", 0);
			int lon = intent.getIntExtra("extra_lon", 0);
			
			activity.latitude = lat / 1E6;
	        activity.longitude = lon / 1E6;
	        activity.centerPoint = new GeoPoint((int) (activity.latitude * 1E6), (int) (activity.longitude * 1E6));
	        activity.mapView.getController().setCenter(activity.centerPoint);
	        activity.mapView.getController().setZoom(15.0F);
	        // Overlays are cleared so markers from the previous district are gone before
	        // scheduleRefresh runs.
	        activity.mapView.getOverlays().clear();
	        activity.mapView.refresh();
	        activity.mapView.regMapViewListener(HLHAapplication.getInstance().mapManager,
	                new AroundMapListener(this));
	        activity.scheduleRefresh();
		}
	}
}
