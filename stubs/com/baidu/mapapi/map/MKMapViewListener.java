/*
 * Stand-in for the Baidu map SDK's MKMapViewListener (not served by any registry). The MapView
 * stand-in calls onMapMoveFinish and onMapAnimationFinish.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {

	void onMapMoveFinish();

	void onClickMapPoi(MapPoi poi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	void onMapLoadFinish();
}
