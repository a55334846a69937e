package com.jx.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showToastCancelable can first take down the toast it showed last.
 */
public class ToastUtils {

	private static Toast lastToast;

	private ToastUtils() {
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastRes(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * With cancelPrevious true, the previous toast from this method is cancelled before the new
	 * one shows, so repeated messages do not queue up.
	 */
	public static void showToastCancelable(Context context, String text, boolean cancelPrevious) {
		if (cancelPrevious && lastToast != null) {
			lastToast.cancel();
		}
		lastToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		lastToast.show();
	}
}
