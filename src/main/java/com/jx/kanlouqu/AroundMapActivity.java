/*
 * Shows a Baidu map around a place, chosen by the "extra_type" intent value: mode 0 marks a given
 * point, mode 1 also loads facilities near a community, and mode 2 loads a city-wide overview
 * whose district markers show listing counts. ApiClient requests are made with this activity's
 * handler, and the show methods turn loaded data into overlays. centerPoint is shared state:
 * onCreate sets it from the intent, the marker methods move it to the first usable marker, and
 * startNavigation later routes from the device's position to it. The map manager started in
 * onCreate is stopped in onDestroy.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.jx.api.ApiClient;
import com.jx.estate2.CommunityPage;
import com.jx.estate2.DistrictMarkers;
import com.jx.estate2.HouseListResponse;
import com.jx.estate2.NearbyResponse;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;
import com.jx.util.AppUtils;
import com.jx.util.LocalBroadcasts;
import com.jx.util.ToastUtils;
import com.jx.view.CenterOverlay;
import com.jx.view.MarkerOverlay;

import java.util.ArrayList;
import java.util.List;

public class AroundMapActivity extends BaseActivity {

	/**
	 * Created on the first route request and reused for later ones.
	 */
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();

	private Button popupButton;
	/**
	 * Navigation destination; it stays null in mode 2 until district markers are shown.
	 */
	GeoPoint centerPoint;
	/**
	 * Device position from the latest location fix, used as the route start.
	 */
	private GeoPoint startPoint;

	private ProgressDialog progressDialog;

	// 0: plain location, 1: community listings, 2: city-wide overview
	private int mapMode;
	private String communityId;
	private PopupOverlay popupOverlay;
	/**
	 * True for new-house listings, false for second-hand; it picks the filter type, the loader
	 * call and the wording of district labels.
	 */
	private boolean newHouseMode;

	/**
	 * The last coordinates parsed, in degrees; each marker method overwrites them as it goes.
	 */
	double latitude;
	double longitude;

	@SuppressLint("HandlerLeak")
	Handler handler = new AroundMapHandler(this);

	/**
	 * Nothing in this class posts it, but onDestroy removes any pending post of it along with
	 * refreshRunnable.
	 */
	Runnable communityRunnable = new AroundMapRunnable(this);

	/**
	 * Posted by scheduleRefresh with a 500 ms delay.
	 */
	Runnable refreshRunnable = new MapDistanceChecker(this);

	/**
	 * Not assigned in this class: it must hold data before showHouseMarkers runs, as
	 * secondHouseData must before showSecondHandMarkers.
	 */
	CommunityPage houseData;
	HouseListResponse secondHouseData;
	private MenuItem searchItem;
	/**
	 * Set only when district markers are drawn, so onDestroy unregisters it only when non-null.
	 */
	private BroadcastReceiver districtReceiver;
	private ApiClient houseLoader;
	/**
	 * Search text sent with nearby searches; when it is empty the marker methods leave the map
	 * where it is.
	 */
	String keyword;

    MapView mapView;

    /**
	 * Create a marker overlay item.
	 * 
	 * @param price
	 *            The text, such as price, shown in the marker.
	 * @param locationStr
	 *            The location of the marker, longitude and latitude linked
	 *            with ',', such as '120.62,31.15'. The map center is used
	 *            when it is empty or has no ','.
	 * @param isNew
	 *            Whether the marker belongs to a new house.
	 * @param lbl
	 *            The snippet of the item.
	 *            
	 * @return OverlayItem A new marker item.
	 */
	private OverlayItem createMarker(String price, String locationStr, boolean isNew, String lbl) {
		GeoPoint point;
		// Without a comma there is no pair to parse, so the marker falls back to the current map
		// centre.
		if (TextUtils.isEmpty(locationStr) || locationStr.indexOf(",") == -1) {
			point = mapView.getMapCenter();
		} else {
			// Example: "120.62,31.15" splits into longitude 120.62 and latitude 31.15, stored as
			// the integer microdegrees 31150000 and 120620000 that GeoPoint takes.
			String[] s = locationStr.split(",");
			double lat = Double.parseDouble(s[1]);
			double lon = Double.parseDouble(s[0]);
			point = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
		}
		// The title "new" or "second" tags the kind of listing, and the snippet carries the id
		// passed in.
		OverlayItem item = new OverlayItem(point, isNew ? "new" : "second", lbl);
		TextView textView = new TextView(this);
		textView.setPadding(5, 5, 5, 5);
		textView.setBackgroundColor(Color.argb(200, 80, 200, 80));
		textView.setText(price);
		// The marker image is a rendered TextView, so every price gets its own bitmap.
		Bitmap bitmap = AppUtils.viewToBitmap(textView);
		Drawable drawable = new BitmapDrawable(getResources(), bitmap);
		item.setMarker(drawable);
		return item;
	}

	final void showHouseMarkers() {
		ArrayList<CommunityPage.CommunityItem> items = houseData.getList();
		// Clearing drops every overlay, including the point marker added in onCreate.
		mapView.getOverlays().clear();
		// When keyword is empty, setCenter starts true and the map never moves. Otherwise the map
		// centres on the first item with a usable location and zooms to 14.
		boolean setCenter = TextUtils.isEmpty(keyword);
		if (items != null && items.size() > 0) {
			MarkerOverlay overlay = new MarkerOverlay(null, mapView);
			for (CommunityPage.CommunityItem item : items) {
				// Items with the no-data placeholder price or a "0,0" location get no marker and
				// are never used for centring.
				if (!"暂无资料".equals(item.getPrice()) && !"0,0".equals(item.getLocation())) {
					String location = item.getLocation();
					OverlayItem markerItem = createMarker(item.getPrice() + item.getPriceUnit(), location, true, item.getCommunityId());
					if (!setCenter) {
						if (!TextUtils.isEmpty(location) && location.indexOf(",") != -1) {
							String s[] = location.split(",");
							latitude = Double.parseDouble(s[1]);
							longitude = Double.parseDouble(s[0]);
							// Moving centerPoint here also changes where navigation will lead.
							centerPoint = new GeoPoint((int) (latitude*1E6), (int) (longitude*1E6));
							mapView.getController().animateTo(centerPoint);
							mapView.getController().setZoom(14);
							setCenter = true;
						}
					}
					overlay.addItem(markerItem);
				}
			}
			mapView.getOverlays().add(overlay);
		}
		mapView.refresh();
	}

	
	final void showSecondHandMarkers() {
		ArrayList<HouseListResponse.HouseSummary> items = secondHouseData.getHouses();
		mapView.getOverlays().clear();
		boolean setCenter = TextUtils.isEmpty(keyword);
		if (items != null) {
			MarkerOverlay overlay = new MarkerOverlay(null, mapView);
			for (HouseListResponse.HouseSummary item : items) {
				if (!"暂无资料".equals(item.getPrice()) && !"0,0".equals(item.getLocation())) {
					String location = item.getLocation();
					Log.e("aadd",location);
					// The snippet is the numeric house id turned into a string.
					OverlayItem markerItem = createMarker(item.getPrice() + item.getPriceUnit(), location, false, item.getHouseId() + "");
					if (!setCenter) {
						if (!TextUtils.isEmpty(location) && location.indexOf(",") != -1) {
							String s[] = location.split(",");
							latitude = Double.parseDouble(s[1]);
							longitude = Double.parseDouble(s[0]);
							centerPoint = new GeoPoint((int) (latitude*1E6), (int) (longitude*1E6));
							mapView.getController().animateTo(centerPoint);
							mapView.getController().setZoom(14);
							setCenter = true;
						}
					}
					overlay.addItem(markerItem);
				}
			}
			mapView.getOverlays().add(overlay);
		}
		mapView.refresh();
	}



	void showCommunityMarkers(DistrictMarkers data) {
		// With no markers a toast is shown and FinishActivityRunnable is posted to run one second
		// later.
		if (data.getMarkers() == null || data.getMarkers().size() == 0) {
			handler.postDelayed(new FinishActivityRunnable(this), 1_000);
			ToastUtils.showToastRes(this, R.string.no_house);
			return;
		}
		boolean centered = false;
		// Markers go on top of the existing overlays without clearing them; the first becomes
		// centerPoint and the view animates there while the zoom stays at 11.
		for (DistrictMarkers.DistrictMarker marker : (List<DistrictMarkers.DistrictMarker>) data.getMarkers()) {
			String latStr = marker.getLat();
			String lngStr = marker.getLng();
			// Latitude and longitude arrive here as separate decimal strings, not in the combined
			// "lon,lat" form.
			latitude = Double.parseDouble(latStr);
			longitude = Double.parseDouble(lngStr);
			GeoPoint geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
			if (!centered) {
				centered = true;
				centerPoint = geoPoint;
				mapView.getController().animateTo(geoPoint);
			}
			TextView textView = new TextView(this);
			int count = marker.getCount();
			String label;
			if (newHouseMode) {
				// From 1000 up, the line breaks right after the number, so a four-digit count
				// fills the first line; smaller counts keep their measure word on the first line.
				label = count >= 1000 ? count + "\n个小区" : count + "个\n小区";
			} else {
				label = count >= 1000 ? count + "\n套房源" : count + "套\n房源";
			}
			textView.setText(label);
			textView.setBackgroundResource(R.drawable.bg_map_community_count);
			textView.setPadding(30, 30, 30, 45);
			textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			Bitmap bitmap = AppUtils.viewToBitmap(textView);
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			// Each district gets its own CenterOverlay holding one item whose title and snippet
			// are both the count.
			CenterOverlay centerOverlay = new CenterOverlay(drawable, mapView);
			centerOverlay.addItem(new OverlayItem(geoPoint, "" + marker.getCount(), "" + marker.getCount()));
			mapView.getOverlays().add(centerOverlay);
		}
		mapView.refresh();

		// The receiver for the "com.jx.action.map_district" local broadcast is registered only
		// after the markers are drawn.
		districtReceiver = new AroundMapReceiver(this);
		IntentFilter filter = new IntentFilter("com.jx.action.map_district");
		LocalBroadcasts.registerReceiver(this, districtReceiver, filter);
	}

	void searchNearby(double distance) {
		// The distance is halved before sending, so 4000 goes out as "2000.0", the string form of
		// a double.
		distance /= 2;
		StringBuilder location = new StringBuilder();
		// Map centre as "lon,lat" in decimal degrees, the same order createMarker reads back.
		location.append(mapView.getMapCenter().getLongitudeE6() / 1E6).append(",").append(mapView.getMapCenter().getLatitudeE6() / 1E6);
		if (newHouseMode) {
			NewHouseFilter filter = new NewHouseFilter(HLHAapplication.getInstance().getCurrentCity().getCityId());
			filter.setLocation(location.toString());
			filter.setDistance("" + distance);
			// At most 250 results, always from page 0, filtered by keyword.
			filter.setLimit(250);
			filter.setWord(keyword);
			houseLoader.loadHouses(filter, 0);
		} else {
			ResaleFilter filter = new ResaleFilter(HLHAapplication.getInstance().getCurrentCity().getCityId());
			filter.setLocation(location.toString());
			filter.setDistance("" + distance);
			filter.setLimit(250);
			filter.setWord(keyword);
			houseLoader.loadSecondHandHouses(filter, 0);
		}
	}

	final void scheduleRefresh() {
		handler.postDelayed(refreshRunnable, 500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map manager is started before setContentView so the map engine is running when the
		// layout inflates the MapView.
		HLHAapplication.getInstance().initMap();
		HLHAapplication.getInstance().mapManager.start();
		setContentView(R.layout.activity_around_map);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mapView = (MapView) findViewById(R.id.map);
		houseLoader = new ApiClient(this, handler);


        mapMode = getIntent().getIntExtra("extra_type", 0);
		communityId = getIntent().getStringExtra("extra_community_id");
		// New-house mode is the default when the extra is absent.
		newHouseMode = getIntent().getBooleanExtra("extra_new_house", true);
		MapController mapController = mapView.getController();
		if (mapMode != 2) {
			// Modes 0 and 1 need both extras as decimal strings, because parseDouble throws on a
			// missing one.
			String lat = getIntent().getStringExtra("extra_lan");
			String lon = getIntent().getStringExtra("extra_lon");
			latitude = Double.parseDouble(lat);
			longitude = Double.parseDouble(lon);
			centerPoint = new GeoPoint((int) (latitude*1E6), (int) (longitude*1E6));
			mapController.setCenter(centerPoint);
		}
		// The city-wide overview opens at zoom 11, a single place at 15.
		mapController.setZoom(mapMode == 2 ? 11 : 15);
		
		if (mapMode != 2) {
			ItemizedOverlay itemOverlay = new ItemizedOverlay(getResources()
					.getDrawable(R.drawable.nav_turn_via_1), mapView);
			// One fixed marker shows the requested point until an overlay clear removes it.
			OverlayItem overlayItem = new OverlayItem(centerPoint, "", "");
			itemOverlay.addItem(overlayItem);
			
			mapView.getOverlays().add(itemOverlay);
			mapView.refresh();
		}
		
		if (mapMode == 1 && communityId != null) {
			// Facilities are requested only in mode 1 and only when a community id was given.
			houseLoader.loadPoiList(communityId, newHouseMode);
		} 
		
		
		
		// One popup overlay is shared by all facility overlays.
		popupOverlay = new PopupOverlay(mapView, new AroundPopupClickListener(this));
	}

	

	void showFacilityMarkers(NearbyResponse data) {
		// Each of the five categories becomes its own overlay with its own icon, added in this
		// order, and the map is refreshed once at the end.
		List<NearbyResponse.NearbyPlace> stations = data.getStations();
		List<NearbyResponse.NearbyPlace> hospitals = data.getHospitals();
		List<NearbyResponse.NearbyPlace> shops = data.getShops();
		List<NearbyResponse.NearbyPlace> parks = data.getParks();
		List<NearbyResponse.NearbyPlace> schools = data.getSchools();
		
		addFacilityOverlay(stations, R.drawable.ic_station);
		addFacilityOverlay(hospitals, R.drawable.ic_hospital);
		addFacilityOverlay(shops, R.drawable.ic_shop);
		addFacilityOverlay(parks, R.drawable.ic_park);
		addFacilityOverlay(schools, R.drawable.ic_school);
		
		mapView.refresh();
	}

	private void addFacilityOverlay(List<NearbyResponse.NearbyPlace> places, int resource) {
		PoiOverlay overlay = new PoiOverlay(getResources().getDrawable(resource), mapView);
		for (NearbyResponse.NearbyPlace place : places) {
			double lat = Double.parseDouble(place.getLat());
			double lng = Double.parseDouble(place.getLng());
			// Degrees to microdegrees: 31.15 becomes 31150000.
			int latE6 = (int) (lat * 1E6);
			int lngE6 = (int) (lng * 1E6);
			overlay.addItem(new OverlayItem(new GeoPoint(latE6, lngE6), place.getName(), place.getAddress()));
		}
		mapView.getOverlays().add(overlay);
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Mode 1 inflates no menu, so it has neither a route nor a search item.
		if (mapMode != 1) {
			getMenuInflater().inflate(R.menu.map_activity, menu);

			searchItem = menu.findItem(R.id.map_search);
			if (mapMode == 0) {
				searchItem.setVisible(false);
			} else if (mapMode == 2) {
				menu.findItem(R.id.map_path).setVisible(false);
				searchItem.setVisible(false);
				// In mode 2 the district data for the current city and listing kind is requested
				// here, once the menu exists.
				houseLoader.loadMapState(HLHAapplication.getInstance().getCurrentCity().getCityId(), newHouseMode);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.map_path:
			// The route item first finds the device; navigation starts from the location callback.
			startLocating();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void startLocating() {
		// The listener is registered only once, when the client is created.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
		}
		// After a fix arrives the receiver stops the client, so every tap makes a fresh one-shot
		// request.
		locationClient.start();
		locationClient.requestLocation();

		// The dialog stays up until onReceiveLocation dismisses it.
		showLocatingDialog();
	}

	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			dismissLocatingDialog();
			locationClient.stop();
			if (location == null) {
				ToastUtils.showToastRes(AroundMapActivity.this, R.string.locate_failed);
			} else if (!isFinishing()) {
				startPoint = new GeoPoint((int)(location.getLatitude()*1E6), (int)(location.getLongitude()*1E6));
				startNavigation();
			} 
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
	}

	private void startNavigation() {
		// Nothing happens unless both ends are known, e.g. while centerPoint is still null in mode
		// 2.
		if (startPoint == null || centerPoint == null) {
			return;
		}
		NaviPara params = new NaviPara();
		params.startPoint = startPoint;
		params.startName = "从这里开始";
		params.endPoint = centerPoint;
		params.endName = "到这里结束";
		// The start and end names are fixed labels, not place names.
		AppUtils.openNaviApp(this, params);
	}

	private void showLocatingDialog() {
		// The dialog is created once and reused on later requests.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(getString(R.string.locating));
		progressDialog.show();
	}

	private void dismissLocatingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	    mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending posts are removed first so they cannot run against the destroyed map.
		handler.removeCallbacks(refreshRunnable);
		handler.removeCallbacks(communityRunnable);
	    mapView.destroy();
		if (districtReceiver != null) {
			LocalBroadcasts.unregisterReceiver(this, districtReceiver);
		}
		// Pairs with the start call in onCreate.
		HLHAapplication.getInstance().mapManager.stop();
		if (locationClient != null) {
			locationClient.stop();
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

	/**
	 * Facility overlay whose item tap shows a popup with the place name; the one popupButton is
	 * made with the application context on first use and reused by all five overlays.
	 */
	private class PoiOverlay extends ItemizedOverlay {

		public PoiOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			OverlayItem item = getItem(index);
			if (popupButton == null) {
				popupButton = new Button(HLHAapplication.getInstance());
			}
			popupButton.setBackgroundResource(R.drawable.bg_popup);
			popupButton.setText(item.getTitle());
			// Tagging the button with this overlay records which overlay owns the open popup.
			popupButton.setTag(this);
			popupButton.setTextColor(Color.BLACK);
			popupButton.setPadding(10, 0, 10, 0);
			GeoPoint point = item.getPoint();
			popupOverlay.showPopup(popupButton, point, 40);
			// Returning true consumes a tap on an item.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			if (popupOverlay != null) {
				// Only the overlay that opened the popup, found through the tag, hides it on a tap
				// elsewhere.
				if (popupButton != null && this == popupButton.getTag()) {
					popupOverlay.hidePop();
					mapView.removeView(popupButton);
				}
			}
			// Returning false lets the other overlays and the map still handle the tap.
			return false;
		}
	}

}
