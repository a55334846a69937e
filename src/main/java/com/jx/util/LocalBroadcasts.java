package com.jx.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * In-app broadcasts. Senders and receivers both go through LocalBroadcastManager, so the
 * broadcasts never leave the app.
 */
public class LocalBroadcasts {

	private LocalBroadcasts() {
	}

	public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	private static void send(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public static void broadcastSelectCity(Context context) {
		send(context, new Intent("com.jx.action.select_city"));
	}

	public static void broadcastLogin(Context context) {
		send(context, new Intent("com.jx.action.login"));
	}

	public static void broadcastLogout(Context context) {
		send(context, new Intent("com.jx.action.logout"));
	}

	/**
	 * isNew is true for a community (new house), false for a second-hand house.
	 */
	public static void broadcastFollowSuccess(Context context, boolean isNew) {
		Intent intent = new Intent("com.jx.action.follow_success");
		intent.putExtra("extra_follow_is_new", isNew);
		send(context, intent);
	}

	/**
	 * Carries the point as latitude and longitude in micro-degrees.
	 */
	public static void broadcastMapDistrict(Context context, GeoPoint point) {
		Intent intent = new Intent("com.jx.action.map_district");
		intent.putExtra("extra_lan", point.getLatitudeE6());
		intent.putExtra("extra_lon", point.getLongitudeE6());
		send(context, intent);
	}
}
