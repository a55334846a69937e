/*
 * Listens to a ShareSDK platform action and turns its outcome into callback reports: cancel gives
 * 32 and error gives 31, both with the Platform as payload. Completion stores an openid in the
 * platform's PlatformDb and hands off to ApiClient.fetchPlatformUser with the same callback.
 */
package com.jx.net;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.jx.api.ResultCallback;

import java.util.HashMap;

class ShareLoginListener implements PlatformActionListener {
	
	private final Context context ;
	private final ResultCallback callback;
	private final ApiClient owner ;
	
	ShareLoginListener(ApiClient owner ,ResultCallback callback,Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		callback.onResult(31, platform);
		// If onResult throws, the account is not removed.
		platform.removeAccount();
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		PlatformDb db;
		String openId = (String) res.get("openid");
		// The openid from the result map wins; when it is null or empty, the stored user id is
		// written under "openid" instead, the key ThirdPartyLoginThread reads.
		if (TextUtils.isEmpty(openId)) {
			db = platform.getDb();
			openId = db.getUserId();
		}
		db = platform.getDb();
		db.put("openid", openId);

		owner. fetchPlatformUser(context,platform, callback);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		callback.onResult(32, platform);
	}
	
}
