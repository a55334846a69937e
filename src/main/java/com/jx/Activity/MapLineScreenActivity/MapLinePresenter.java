/*
 * Places the map screen's markers and popups, and handles its back and enroll buttons. The
 * constructor reads the activity's item list and turns each item's location into a map point. It
 * adds all points as one popup overlay, whose binder fills a popup from the matching item, then
 * centers and zooms the map. The icon, title and price fields and the display options are shared
 * state that PopupViewBinder writes and reads each time a popup is shown.
 */
package com.jx.Activity.MapLineScreenActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.Activity.TeamEnrollActivity.TeamEnrollActivity;
import com.jx.estate2.MapLinePoint;
import com.jx.kanlouqu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MapLinePresenter implements ClickHandler {
    MapLineScreenActivity activity;
    ImageView iconView;
    TextView titleView;
    TextView priceView;
    private PopupOverlay popupOverlay = null;
    private View popupView = null;
    private PopupItemizedOverlay popup;
    private MapController mapController;
    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private String location;
    private String[] coordinates;
    private double latitude;
    private double longitude;
    private GeoPoint point;
    /**
     * The activity's mapView and items must be set before this runs. initImageLoader runs first so
     * the loader and options exist before any popup can be bound.
     */
    public MapLinePresenter(ActivityProvider activityProvider){
        activity=activityProvider.getActivity();
        initImageLoader();
        popup = new PopupItemizedOverlay(activity, activity.getResources().getDrawable(R.drawable.nav_turn_via_1), activity.mapView);
        popup.setPopupLayout(R.layout.popup_layout);
        popup.setAutoShow(true);
        mapController =activity. mapView.getController();
        // 把 POI 点放到 ItemizedOverlay 中
        List<OverlayItem> overlays = new ArrayList<OverlayItem>();
        // With a null or empty list no overlay is added, and only the zoom level below is applied.
        if (activity.items!=null && !activity.items.isEmpty()) {
            for (int i = 0; i < activity.items.size(); i++) {
                location = ((MapLinePoint)activity.items.get(i)).getLocation();
                // Locations are "longitude,latitude". A value without a comma, or a part that is
                // not a number, throws and stops construction.
                coordinates = location.split(",");
                longitude = Double.parseDouble(coordinates[0]);
                latitude = Double.parseDouble(coordinates[1]);
               // Degrees are scaled to millionths and truncated, so "116.4,39.9" gives
               // GeoPoint(39900000, 116400000). Overlay order matches items, so an overlay index
               // is also an index into items.
               point =
                        new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
                overlays.add(new OverlayItem(point, "", ""));
            }
            // After the loop, point holds the last item's position, so the map centers on the
            // final point.
            mapController.setCenter(point);
            popup.addItem(overlays);
            popup.setBinder(new PopupViewBinder(this));
            activity.mapView.getOverlays().add(popup);
            activity.mapView.refresh();
        }
        // The zoom is applied even when there are no items.
        mapController.setZoom(12);
    }

    /**
     * The logo is shown while an image loads, for an empty URI and on failure. Images are not
     * cached, and are decoded as RGB_565 and stretched to fit the view.
     */
    private void initImageLoader() {
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.main_activity_logo)
                .showImageForEmptyUri(R.drawable.main_activity_logo)
                .showImageOnFail(R.drawable.main_activity_logo)
                .cacheInMemory(false)
                .cacheOnDisc(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        imageLoader=ImageLoader.getInstance();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.toolbar_back:
                activity.onBackPressed();
                break;
            case R.id.enroll_btn:
                // enrollModel is read from the intent only when enroll_type is true, which is also
                // the only case in which the activity enables this button.
                TeamEnrollActivity.launch(activity,activity.enrollModel);
                break;
        }
    }
}
