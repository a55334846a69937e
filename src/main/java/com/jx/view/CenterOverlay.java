/*
 * A map overlay whose tapped item animates the map to that point and broadcasts the point through
 * LocalBroadcasts.
 */
package com.jx.view;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.util.LocalBroadcasts;

public class CenterOverlay extends ItemizedOverlay {

    private MapView mapView;

    public CenterOverlay(Drawable drawable, MapView mapView) {
        super(drawable, mapView);
        this.mapView = mapView;
    }


    @Override
    protected boolean onTap(int index) {
        OverlayItem item = getItem(index);
        GeoPoint point = item.getPoint();
        mapView.getController().animateTo(point);
        LocalBroadcasts.broadcastMapDistrict(mapView.getContext(),point);
        // Returning true marks the tap as handled by this overlay.
        return true;
    }
}
