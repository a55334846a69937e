/*
 * Stand-in for ShareSDK's PlatformDb (a sign-in service, not served by any registry): the stored
 * account of one platform, kept in SharedPreferences.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

	private final SharedPreferences prefs;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	public String get(String key) {
		return prefs.getString(key, null);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getUserId() {
		return get("userId");
	}

	public String getUserName() {
		return get("userName");
	}

	public String getUserIcon() {
		return get("userIcon");
	}

	/**
	 * Milliseconds since the epoch; 0 when nothing is stored.
	 */
	public long getExpiresTime() {
		return prefs.getLong("expiresTime", 0);
	}

	void putExpiresTime(long time) {
		prefs.edit().putLong("expiresTime", time).commit();
	}

	void clear() {
		prefs.edit().clear().commit();
	}
}
