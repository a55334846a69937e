package com.jx.util;

import android.util.Log;

/**
 * Log helper; info takes a String.format pattern.
 */
public class Logger {

	private Logger() {
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void info(String tag, String format, Object... args) {
		Log.i(tag, String.format(format, args));
	}
}
