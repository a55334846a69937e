/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry). There is
 * no device here, so the fix is a setting: the system properties location.lat and location.lon
 * (degrees, e.g. -Dlocation.lat=32.06 or System.setProperty in a test) give the position and
 * location.city (e.g. 南京市) the city, read when the fix is delivered. After start() and
 * requestLocation() one BDLocation is posted to every registered listener on the main looper;
 * with location.lat or location.lon unset or empty the listeners get null, which is how the
 * callers tell a failed fix. The city is filled only when the option asked for the address
 * (setIsNeedAddress(true)). stop() cancels a pending delivery.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable delivery = new Runnable() {
		@Override
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		schedule();
	}

	/** Returns 0 when a fix is on its way, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		schedule();
		return 0;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(delivery);
	}

	// start() and requestLocation() in a row give one fix.
	private void schedule() {
		handler.removeCallbacks(delivery);
		handler.post(delivery);
	}

	private BDLocation locate() {
		String lat = System.getProperty("location.lat");
		String lon = System.getProperty("location.lon");
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
			return null;
		}
		String city = option.needAddress ? System.getProperty("location.city") : null;
		return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon), city);
	}
}
