package com.jx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jx.kanlouqu.HLHAapplication;

/**
 * The stored login (token, avatar URL, user name) and the first-run flag. Logout stores "", so a
 * logged-out token reads as "", never null.
 */
public class AuthPrefs {

	private static final String PREFS_NAME = "auth";
	private static final String KEY_TOKEN = "auth_token";
	private static final String KEY_FACE = "user_face";
	private static final String KEY_NAME = "user_name";
	private static final String KEY_FIRST_LOGIN = "first_login";

	private AuthPrefs() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs() {
		return prefs(HLHAapplication.getInstance());
	}

	public static String getAuthToken() {
		return prefs().getString(KEY_TOKEN, "");
	}

	public static String getUserFace() {
		return prefs().getString(KEY_FACE, "");
	}

	public static String getUserName() {
		return prefs().getString(KEY_NAME, "");
	}

	/**
	 * Also puts the token on the shared HTTP client, so the requests of screens already open
	 * carry it from now on, as the login and logout broadcasts expect.
	 */
	public static void saveAuthToken(String token) {
		prefs().edit().putString(KEY_TOKEN, token).commit();
		HttpRequests.getClient().addHeader("Hlh-auth", token);
	}

	public static void saveUserFace(String face) {
		prefs().edit().putString(KEY_FACE, face).commit();
	}

	public static void saveUserName(String name) {
		prefs().edit().putString(KEY_NAME, name).commit();
	}

	/**
	 * True until setFirstLogin(context, false) has been stored.
	 */
	public static boolean isFirstLogin(Context context) {
		return prefs(context).getBoolean(KEY_FIRST_LOGIN, true);
	}

	public static void setFirstLogin(Context context, boolean firstLogin) {
		prefs(context).edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).commit();
	}
}
