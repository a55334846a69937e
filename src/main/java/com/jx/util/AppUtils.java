package com.jx.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jx.kanlouqu.HLHAapplication;

/**
 * App-wide lookups that need no caller context: string resources (the API URLs) and the version
 * code sent with every request.
 */
public class AppUtils {

	private AppUtils() {
	}

	/**
	 * Reads the string through the application instance, so it works only after
	 * HLHAapplication.onCreate.
	 */
	public static String getAppString(int resId) {
		return HLHAapplication.getInstance().getString(resId);
	}

	/**
	 * versionCode of this package, or 0 if the package manager does not know it.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
