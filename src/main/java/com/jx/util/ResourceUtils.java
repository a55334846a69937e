package com.jx.util;

import android.content.Context;

/**
 * String resource helper.
 */
public class ResourceUtils {

	private ResourceUtils() {
	}

	/**
	 * The strings of resIds joined in order, with nothing between them.
	 */
	public static String joinContextStrings(Context context, int... resIds) {
		StringBuilder sb = new StringBuilder();
		for (int resId : resIds) {
			sb.append(context.getString(resId));
		}
		return sb.toString();
	}
}
