/*
 * As a Thread, its run reads the openid, user name and icon from the platform's PlatformDb and
 * posts them with HttpRequests.httpPost to the open_login URL. The response goes to a
 * ThirdPartyLoginHandler given ApiClient.workerThread's looper, which reports through this
 * thread's callback and owner fields.
 */
package com.jx.net;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.jx.api.ResultCallback;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.jx.util.HttpRequests;
import com.loopj.android.http.RequestParams;

class ThirdPartyLoginThread extends Thread{
	
	private final Platform platform;
	private final Context context ;
	final ResultCallback callback;
	final ApiClient owner ;
	ThirdPartyLoginThread(ApiClient owner ,Platform platform,Context context,ResultCallback callback){
		this.owner = owner ;
		this.platform = platform;
		this.context = context;
		this.callback =callback;
	}
	
	@Override
	public void run() {
		final PlatformDb db = platform.getDb();
		// This reads the key ShareLoginListener.onComplete writes.
		final String openId = db.get("openid");
		final String userName = db.getUserName();
		final String userIcon = db.getUserIcon();
		final String url = AppUtils.joinAppStrings(new int[] {
				R.string.open_login});
		final RequestParams params = new RequestParams();
		params.put("openid", openId);
		params.put("username", userName);
		params.put("face", userIcon);
		// Only TencentWeibo ("vqq") and SinaWeibo ("weibo") are sent; any other platform returns
		// here with no request and no report to the callback.
		if (platform.getName().equals(TencentWeibo.NAME)) {
			params.put("platform", "vqq");
		} else if (platform.getName().equals(SinaWeibo.NAME)) {
			params.put("platform", "weibo");
		} else {
			return;
		}

		HttpRequests.httpPost(context, url, params, new ThirdPartyLoginHandler(this,ApiClient.workerThread.getLooper(),userIcon,userName));
    }
	
}
