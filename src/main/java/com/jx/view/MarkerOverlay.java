/*
 * A map overlay that opens a detail screen for the tapped marker. The item's title picks the
 * screen, and its snippet is the id passed as the extra.
 */
package com.jx.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.jx.kanlouqu.CommunityDetailActivity;
import com.jx.kanlouqu.SecondHouseDetailActivity;

public class MarkerOverlay extends ItemizedOverlay {

    private MapView mapView;
    public MarkerOverlay(Drawable drawable, MapView mapView) {
        super(drawable, mapView);
        this.mapView = mapView;
    }


    @Override
    protected boolean onTap(int index) {
        OverlayItem item = getItem(index);
        String hid = item.getSnippet();
        // Only the exact title "new" opens the community page. Any other title, including null,
        // opens the second-hand house page.
        if("new".equals(item.getTitle())){
            Intent intent = new Intent(mapView.getContext(),CommunityDetailActivity.class);
            intent.putExtra("extra_community_id",hid);
            mapView.getContext().startActivity(intent);

        }else{

            Intent intent = new Intent(mapView.getContext(),SecondHouseDetailActivity.class);
            intent.putExtra("extra_house_id",hid);
            mapView.getContext().startActivity(intent);
        }

        // Returning true consumes the tap so it does not reach the map.
        return true;
    }
}
