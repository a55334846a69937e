package com.jx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the note list.
 */
public class TimeFormatter {

	private TimeFormatter() {
	}

	/**
	 * For example "2015-03-08 14:05".
	 */
	public static String formatTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
