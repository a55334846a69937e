/*
 * Starts the app's API calls. Each method packs its arguments into loopj RequestParams, wraps them
 * in the matching request class and calls execute with the stored Context. Nothing is returned;
 * the request's handler parses the reply and posts the result object on the default EventBus, so
 * screens receive HomePageResult, VersionCheckResult and the rest as events. The constructor puts
 * the identifying headers on the shared NetworkUtil client that the requests use.
 */
package com.jx.manager;

import android.content.Context;
import android.util.Log;

import com.jx.kanlouqu.HLHAapplication;
import com.jx.request.BuySoonDetailRequest;
import com.jx.request.EnrollTeamCodeRequest;
import com.jx.request.EnrollTeamRequest;
import com.jx.request.HomePageRequest;
import com.jx.request.VersionCheckRequest;
import com.jx.request.WatchTeamDetailRequest;
import com.jx.request.WatchTeamLatestRequest;
import com.jx.request.WatchTeamListRequest;
import com.jx.util.AppUtils;
import com.jx.util.AuthPrefs;
import com.loopj.android.http.RequestParams;
import com.qoocc.cancertool.net.NetworkUtil;

public class ApiRequester {
	private static final String logTag = ApiRequester.class.getCanonicalName();

	/**
	 * Passed to every request's execute and kept for the object's lifetime.
	 */
	private Context context;

	/**
	 * The headers are added to the client returned by NetworkUtil.getClient(), not to the per-call
	 * params. The auth token is read here, and set again whenever AuthPrefs saves one.
	 */
	public ApiRequester(Context context){
		this.context = context;
		NetworkUtil.getClient().addHeader("Hlh-auth", AuthPrefs.getAuthToken());
		NetworkUtil.getClient().addHeader("Hlh-app-id", "2");
		// The version header uses the application context from HLHAapplication, not the Context
		// given here, and the code is turned into a string by concatenation.
		NetworkUtil.getClient().addHeader("Hlh-version", AppUtils.getVersionCode(HLHAapplication.getInstance().getApplicationContext())+"");
		NetworkUtil.getClient().addHeader("Hlh-client-id", AppUtils.getDeviceId());
	}

	public void checkVersion(int versionCode){
		RequestParams params = new RequestParams();
		// Sent as a form field, since VersionCheckRequest uses POST; the reply arrives later as a
		// posted VersionCheckResult.
		params.put("versionCode",versionCode);
		VersionCheckRequest request = new VersionCheckRequest(params);
		request.execute(context);

		// Logs the params at error level after execute has been called.
		Log.e("请求参数",""+params.toString());
	}

	//获取首页数据
	public void loadHomePage(String city_id){
		RequestParams params = new RequestParams();
		params.put("city_id",city_id);
		HomePageRequest request = new HomePageRequest(params);
		request.execute(context);
	}

	//获取抢房活动详情
	public void loadBuySoonDetail(String activity_id){
		RequestParams params = new RequestParams();
		params.put("activity_id",activity_id);
		BuySoonDetailRequest request = new BuySoonDetailRequest(params);
		request.execute(context);
	}

	//浏览组团列表
	public void loadWatchTeamList(String start, String limit){
		// start and limit go as given, as strings, with no range check here.
		RequestParams params = new RequestParams();
		params.put("start",start);
		params.put("limit",limit);
		WatchTeamListRequest request = new WatchTeamListRequest(params);
		request.execute(context);
	}

	//浏览一个最新组团
	public void loadWatchTeamLatest(String city_id){
		RequestParams params = new RequestParams();
		params.put("city_id",city_id);
		WatchTeamLatestRequest request = new WatchTeamLatestRequest(params);
		request.execute(context);
	}

	//请求报名or组团验证码
	public void requestEnrollCode(String mobile){
		RequestParams params = new RequestParams();
		params.put("mobile",mobile);
		EnrollTeamCodeRequest request = new EnrollTeamCodeRequest(params);
		request.execute(context);
	}

	//报名组团
	public void enrollTeam(String buy_id, String name, String user_count, String mobile, String code){
		// All five fields are sent as given, and the result comes back as an EnrollTeamResult
		// posted on the EventBus.
		RequestParams params = new RequestParams();
		params.put("buy_id", buy_id);
		params.put("name", name);
		params.put("user_count", user_count);
		params.put("mobile", mobile);
		params.put("code", code);
		EnrollTeamRequest request = new EnrollTeamRequest(params);
		request.execute(context);
	}

	//浏览组团详情
	public void loadWatchTeamDetail(String buy_id){
		RequestParams params = new RequestParams();
		params.put("buy_id",buy_id);
		WatchTeamDetailRequest request = new WatchTeamDetailRequest(params);
		request.execute(context);
	}
}
