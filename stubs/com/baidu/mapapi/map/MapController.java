/*
 * Stand-in for the Baidu map SDK's MapController (not served by any registry): moves the centre
 * and zoom level of its MapView, which redraws and tells its MKMapViewListener.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		// An empty route leaves the caller's point null; the map then stays where it is.
		if (point != null) {
			mapView.center = point;
			mapView.moved(false);
		}
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.moved(true);
	}

	public void setZoom(float zoom) {
		mapView.zoom = zoom;
		mapView.moved(false);
	}
}
