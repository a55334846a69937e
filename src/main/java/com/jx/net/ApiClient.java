/*
 * Sends the app's HTTP API requests and routes each response to a handler made for that endpoint.
 * Each public method reads its endpoint URL from a string resource, builds RequestParams where
 * needed, and calls HttpRequests.httpGet or httpPost. The handler it passes holds this client, the
 * caller's ResultCallback and, for all but the photo upload, the looper of one shared
 * HandlerThread. Handlers report back through ResultCallback.onResult with an int result code and
 * a payload, and use errorMessage or pickMessage to turn a failed request into text. The instance
 * must be obtained through getInstance before requests go out, because that is what starts the
 * worker thread.
 */
package com.jx.net;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.jx.api.ResultCallback;
import com.jx.estate2.City;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.jx.util.AppUtils;
import com.jx.util.HttpRequests;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 网络请求接口
 */
public  class ApiClient {
	
	/**
	 * Shared by every request and assigned only in the private constructor, so it stays null until
	 * getInstance has been called once. Every handler built here except UploadPicHandler is given
	 * its looper.
	 */
	static HandlerThread workerThread;
	
	 /**
	  * Holder idiom: the JVM initializes this nested class, and so builds the single ApiClient, on
	  * the first call to getInstance rather than when ApiClient itself is loaded.
	  */
	 private static class InstanceHolder {  
	        private final static ApiClient instance = new ApiClient();  
	    } 
	 
	 /**
	  * Runs once, from the holder. The thread must be started here because HandlerThread.getLooper
	  * returns null for a thread that was never started, and every request method below calls it.
	  */
	 private ApiClient(){
		 workerThread = new HandlerThread("response_handler_thread");
		 workerThread.start();
	 }
	 
	 public static ApiClient getInstance(){
		 return InstanceHolder.instance;
	 }

	 private static final String LOG_TAG = ApiClient.class.getCanonicalName();

	
	/**
	  * 用户注册
	  */
	public void signUp(Context context, RequestParams params,  ResultCallback callback){
		String url = AppUtils.getAppString(R.string.signup);
		HttpRequests.httpPost(context, url ,params, new ResultHandler(this,workerThread.getLooper(),callback));
	}

	
	/**
	  * 获取城市列表
	  */
	
	public void getCityList(Context context, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.city_list);
		// Sends no query parameters, and unlike most handlers here CityListHandler also receives
		// the Context.
		HttpRequests.httpGet(context, url, null, new CityListHandler(this,workerThread.getLooper(),callback,context));
	}
	
	public void getRegCode(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.regcode);
		HttpRequests.httpPost(context, url, params, new RegCodeHandler(this, workerThread.getLooper(), callback));
	}
	
	public void getForgetCode(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_user_forgetcode);
		HttpRequests.httpPost(context, url, params, new ForgetCodeHandler(this, workerThread.getLooper(), callback));
	}
	
	public void verifyCode(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_user_verify);
		HttpRequests.httpPost(context, url, params, new VerifyCodeHandler(this, workerThread.getLooper(), callback));
	}

	public void resetPassword(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_user_user_reset_password);
		HttpRequests.httpPost(context, url, params, new ResetPasswordHandler(this, workerThread.getLooper(), callback));
	}
	
	public void login(Context context,String phone, String password, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.login);
		// The phone number is sent as the mobile field and is also handed to LoginHandler, which
		// attaches it to the parsed response as its tag.
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		params.put("password", password);
		HttpRequests.httpPost(context, url, params, new LoginHandler(this,workerThread.getLooper(), phone,callback));
	}
	
	public void getCommunityList(Context context,RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.get_community);
		HttpRequests.httpGet(context, url, params, new CommunityListHandler(this,workerThread.getLooper(),callback));
	}
	
	/**
	 * Chooses the failure text in priority order: a non-empty response body, else a non-empty
	 * throwable message, else the net_work_error resource string. statusCode and headers play no
	 * part. Example: response "" with an exception whose message is "timeout" yields "timeout",
	 * while response "busy" yields "busy" whatever the exception says.
	 */
	String errorMessage(int statusCode, Header[] headers, String response, Throwable throwable){
		String message = HLHAapplication.getInstance().getString(R.string.net_work_error);
		if(TextUtils.isEmpty(response)){
			if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
				message = throwable.getMessage();
	        }
		}else{
			message = response;
		}
        return message;
	}
	

	/**
	 * 获取城市行政区和均价
	 * 
	 * @param context
	 * @param city
	 * @param callback
	 */
	public void getCityProperty(Context context, City city, ResultCallback callback) {
		// Only the city's id is sent, but the City object itself goes to CityPropertyHandler,
		// which fills it from the response and returns that same instance to the callback.
		String url = AppUtils.getAppString(R.string.city_property);
		RequestParams params=new RequestParams();
		params.put("city_id", city.getCityId());
		HttpRequests.httpGet(context, url, params,
				new CityPropertyHandler(this, workerThread.getLooper(), callback,city));
	}

	public void getCommunityDetail(Context context, String communityId,
			ResultCallback callback) {
		String url=AppUtils.getAppString(R.string.community_detail);
		RequestParams params=new RequestParams();
		params.put("community_id", communityId);
		HttpRequests.httpGet(context, url, params, new CommunityDetailHandler(this, 
				workerThread.getLooper(), callback,context));
	}
	
	public void getHouseList(Context context, RequestParams params, ResultCallback callback){
		String url=AppUtils.getAppString(R.string.house_lists);
		HttpRequests.httpGet(context, url, params, new HouseListHandler(this,workerThread.getLooper(), callback));
	}
	
	public void getFollowList(Context context,RequestParams params, ResultCallback callback){
		String url=AppUtils.getAppString(R.string.api_follow_lists);
		HttpRequests.httpGet(context, url, params, new FollowListHandler(this,workerThread.getLooper(), callback));
		
	}
	
	public void getReviewList(Context context, RequestParams params, ResultCallback callback, boolean isHouse){
		// isHouse selects only the endpoint; the same ReviewListHandler parses both kinds of list.
		String url = AppUtils.getAppString(isHouse ? R.string.api_review_house_list : R.string.api_review_community_list);
		HttpRequests.httpGet(context, url, params, new ReviewListHandler(this, workerThread.getLooper(), callback));
	}
	
	
	public void uploadPic(Context context, RequestParams params, ResultCallback callback){
		// UploadPicHandler is built without the worker looper, unlike the other requests in this
		// class.
		String url = AppUtils.getAppString(R.string.upload_pic);
		System.out.println("=====post==="+ url+"====="+params.toString());
		HttpRequests.httpPost(context, url, params, new UploadPicHandler(this, callback));
	}
	
	public void submitReview(Context context, RequestParams params, ResultCallback callback){
		// The endpoint depends only on whether the caller put a house_id field in params: if it is
		// present the house review URL is used, and if it is absent the community one, whatever
		// other fields are set.
		boolean isHouse = params.has("house_id");
		String url = AppUtils.getAppString(isHouse ? R.string.api_review_house : R.string.api_review_community);
		System.out.println("============="+params.toString()+"========="+params.has("house_id"));
		HttpRequests.httpPost(context, url, params, new ReviewSubmitHandler(this, workerThread.getLooper(), callback));
	}
	
	public void setFollow(Context context, String id, boolean isCommunity, ResultCallback callback){
		String url = AppUtils.getAppString(isCommunity ? R.string.follow_community : R.string.follow_house);
		RequestParams params = new RequestParams();
		// The field name follows the target kind, community_id or house_id, and is paired with the
		// matching follow endpoint chosen above.
		params.add(isCommunity ? "community_id" : "house_id", id);
		// FollowHandler receives the result-code pair for this kind: 17 and 18 for a community, 19
		// and 20 for a house.
		int callCode = isCommunity ? 17 : 19;
		int errCode = isCommunity ? 18 : 20;
		HttpRequests.httpPost(context, url, params, new FollowHandler(this, workerThread.getLooper(), callback, callCode, context, errCode));
	}
	
	public void getHouseDetail(Context context, String houseId,  ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_house_detail);
		RequestParams params = new RequestParams();
		params.put("house_id", houseId);
		HttpRequests.httpGet(context, url, params, new SecondHouseDetailHandler(this, workerThread.getLooper(), callback, context));
	}
	
	/**
	 * 小区配图
	 * @param context
	 * @param params
	 * @param callback
	 */
	public void getCommunityPhotos(Context context, RequestParams params, ResultCallback callback) {
		String url = AppUtils.getAppString(R.string.api_community_photo);
		HttpRequests.httpGet(context, url, params, new PhotoListHandler(this, workerThread.getLooper(), callback,context));
	}

	/**
	 * 房源配图
	 * @param context
	 * @param params
	 * @param callback
	 */
	public void getHousePhotos(Context context, RequestParams params,
			ResultCallback callback) {
		String url = AppUtils.getAppString(R.string.api_house_photo);
		HttpRequests.httpGet(context, url, params, new PhotoListAltHandler(this, workerThread.getLooper(), callback,context));

	}
	/**
	 * 获取历史列表
	 * @param context
	 * @param params
	 * @param callback
	 */
	public void getHistoryList(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_history_lists);
		HttpRequests.httpGet(context, url, params, new SimpleResultHandler(this, workerThread.getLooper(), callback,context));
	}
	
	/**
	 * 第三方登录
	 */
	public void thirdPartyLogin(Context context, String name,
			ResultCallback callback) {
		// The platform user is fetched straight away only if ShareSDK already holds a valid
		// authorization with a user id, an openid and an expiry time later than now. Otherwise a
		// ShareLoginListener is installed and showUser(null) asks the platform for the current
		// account, whose outcome is delivered to that listener.
		Platform platform=ShareSDK.getPlatform(context, name);
		if(platform.isValid()
				&&!TextUtils.isEmpty(platform.getDb().getUserId())
				&&!TextUtils.isEmpty(platform.getDb().get("openid"))
				&&System.currentTimeMillis()< platform.getDb().getExpiresTime()){
			fetchPlatformUser(context, platform, callback);
		}else{
			platform.setPlatformActionListener(new ShareLoginListener(this, callback, context));
			platform.showUser(null);
		}
	}
	
	/**
	 * Starts a new ThirdPartyLoginThread on each call instead of using the shared worker looper.
	 */
	void fetchPlatformUser(Context context,Platform platform,ResultCallback callback){
		new ThirdPartyLoginThread(this, platform, context, callback).start();
	}

	public void getCityState(Context context, RequestParams params, ResultCallback callback) {
		String url = AppUtils.getAppString(R.string.api_city_state);
		HttpRequests.httpGet(context, url, params, new UserInfoHandler(this, workerThread.getLooper(), callback));
	}
	
	/**
	 * 获取地图POI
	 * @param context
	 * @param id
	 * @param isCommunity
	 * @param callback
	 */
	public void getPoiList(Context context, String id, boolean isCommunity, ResultCallback callback) {
		RequestParams params = new RequestParams();
		// When isCommunity is true, the community id key and the community POI endpoint are used;
		// when false, the house ones.
		params.put(isCommunity ? "community_id" : "house_id", id);
		String url = AppUtils.getAppString(isCommunity ? R.string.api_get_poi : R.string.api_get_house_poi);
		HttpRequests.httpGet(context, url, params, new NearbyInfoHandler(this, workerThread.getLooper(), callback));
	}
	
	public void getMapState(Context context, int cityId, boolean isCommunity, ResultCallback callback){
		String url = AppUtils.getAppString(isCommunity ? R.string.api_get_community_map_state :R.string.api_get_house_map_state);
		RequestParams params = new RequestParams();
		// The int id is sent as a string; isCommunity picks the endpoint and is also passed to the
		// handler.
		params.put("city_id", String.valueOf(cityId));
		HttpRequests.httpGet(context, url, params, new UserInfoWithFlagHandler(this, workerThread.getLooper(), isCommunity, callback));
	}
	
	public void addCall(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_call_add);
		HttpRequests.httpPost(context, url, params, new CodeResponseHandler(this, workerThread.getLooper(), callback));

	}
	
	public void getCallList(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_call_lists);
		HttpRequests.httpGet(context, url, params, new ListHandler(this, workerThread.getLooper(), callback));
	}

	public void getMyCount(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_user_my_count);
		HttpRequests.httpGet(context, url, params, new ObjectHandler(this, workerThread.getLooper(), callback));
	}
	
	public void getAppList(Context context, RequestParams params, ResultCallback callback){
		String url = AppUtils.getAppString(R.string.api_get_app_list);
		HttpRequests.httpGet(context, url, params, new BeanHandler(this, workerThread.getLooper(), callback));
	}
	
	/**
	 * Uses the same priority as errorMessage but with a caller-chosen default: a non-empty
	 * response, then a non-empty throwable message, then defaultMsg. Example: pickMessage(null,
	 * null, "failed") returns "failed".
	 */
	String pickMessage(String response, Throwable throwable, String defaultMsg) {
		String message = defaultMsg;
		
		if(!TextUtils.isEmpty(response)){
			message = response;
		}else {
			if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
				message = throwable.getMessage();
		    }
		}
		return message;
	}
	
}
