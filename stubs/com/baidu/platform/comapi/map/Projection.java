/*
 * Stand-in for the Baidu map SDK's Projection (not served by any registry): converts between
 * screen pixels of the MapView and GeoPoints.
 */
package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface Projection {

	GeoPoint fromPixels(int x, int y);

	Point toPixels(GeoPoint point, Point out);
}
