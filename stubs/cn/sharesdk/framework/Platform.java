/*
 * Stand-in for ShareSDK's Platform (a sign-in service, not served by any registry). There is no
 * Weibo here: showUser signs in the user given by system properties, if any.
 *   sharesdk.user.id, sharesdk.user.name, sharesdk.user.icon: the user (no id = the user cancels)
 *   sharesdk.error: when set, sign-in fails with this message
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	/** How long a sign-in stays valid. */
	private static final long VALID_MILLIS = 24L * 60 * 60 * 1000;

	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		db = new PlatformDb(context, getName());
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	/**
	 * True while a signed-in account is stored and has not expired.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(db.getUserId()) && System.currentTimeMillis() < db.getExpiresTime();
	}

	public void removeAccount() {
		db.clear();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Signs in and reports exactly once to the listener: onError when sharesdk.error is set,
	 * onCancel when no sharesdk.user.id is set, else stores the account and calls onComplete.
	 * account is unused (null = the signed-in user).
	 */
	public void showUser(String account) {
		String error = System.getProperty("sharesdk.error");
		String userId = System.getProperty("sharesdk.user.id");
		if (error != null) {
			listener.onError(this, ACTION_USER_INFOR, new Throwable(error));
		} else if (TextUtils.isEmpty(userId)) {
			listener.onCancel(this, ACTION_USER_INFOR);
		} else {
			db.put("userId", userId);
			db.put("userName", System.getProperty("sharesdk.user.name", ""));
			db.put("userIcon", System.getProperty("sharesdk.user.icon", ""));
			db.putExpiresTime(System.currentTimeMillis() + VALID_MILLIS);
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("id", userId);
			res.put("name", db.getUserName());
			listener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}
}
