/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (not served by any registry): a list of
 * OverlayItems, each drawn with its own marker or else the overlay's. MapView calls onTap(int)
 * for a tap on an item's marker and onTap(GeoPoint, MapView) for any other tap on the map;
 * neither is taken here.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {

	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	Drawable getMarker(int index) {
		return items.get(index).getMarker() != null ? items.get(index).getMarker() : marker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void addItem(List<OverlayItem> items) {
		this.items.addAll(items);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
