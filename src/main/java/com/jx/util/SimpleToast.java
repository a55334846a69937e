package com.jx.util;

import android.widget.Toast;

import com.jx.kanlouqu.HLHAapplication;

/**
 * Short toasts shown through the application context, for callers that hold no Context.
 */
public class SimpleToast {

	private SimpleToast() {
	}

	public static void showShortToast(String text) {
		Toast.makeText(HLHAapplication.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToastRes(int resId) {
		Toast.makeText(HLHAapplication.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}
}
