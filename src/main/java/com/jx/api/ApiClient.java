/*
 * Wraps each server call the app makes. A public method packs its arguments into RequestParams, or
 * passes them straight through, and calls the matching method on the shared com.jx.net.ApiClient
 * instance. Every method hands over the one ClientCallback built in the constructor, so each
 * result reaches the Handler given here as a Message, told apart by its what key. The constructor
 * also sets the common headers on the shared HttpRequests client. No response is parsed in this
 * class.
 */
package com.jx.api;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.jx.estate2.City;
import com.jx.estate2.NewHouseFilter;
import com.jx.estate2.ResaleFilter;
import com.jx.estate2.ReviewRequest;
import com.jx.util.AppUtils;
import com.jx.util.AuthPrefs;
import com.jx.util.HttpRequests;
import com.jx.util.Md5Utils;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.kanlouqu.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Builds request parameters and hands them to com.jx.net.ApiClient. Every request reports through one
 * ClientCallback, so results arrive as Messages on the handler given here.
 */
public class ApiClient {
    /**
     * Package-private so ClientCallback can read it. When it is null, results are dropped instead
     * of delivered.
     */
    Handler handler = null;
    /**
     * Filled from the singleton in the constructor, so every ApiClient sends through the same
     * requester.
     */
    private com.jx.net.ApiClient requester = null;
    /**
     * One instance serves every request. The handler tells results apart only by the key passed to
     * onResult.
     */
    private ResultCallback callback = null;
    private Context context;
    public ApiClient(Context context, Handler handler) {
        requester = com.jx.net.ApiClient.getInstance();
        callback = new ClientCallback(this);
        // These headers go on the shared client from HttpRequests, so they reach every request
        // made through it. The auth token is read here, and set again whenever AuthPrefs saves one.
        HttpRequests.getClient()
                .addHeader("Hlh-auth", AuthPrefs.getAuthToken());
        HttpRequests.getClient().addHeader("Hlh-app-id", "2");
        // The version code is appended to an empty string so the header value is a String.
        HttpRequests.getClient().addHeader("Hlh-version",
                AppUtils.getVersionCode(HLHAapplication.getInstance().getApplicationContext()) + "");
        HttpRequests.getClient().addHeader("Hlh-client-id", AppUtils.getDeviceId());
        this.context = context;
        this.handler = handler;
    }

    /*******************************注册登录*******************************/
    public void register(String tel, String psd, String rePsd, String code) {
        // The password and its repeat are both sent as given, and nothing here checks that they
        // match.
        RequestParams params = new RequestParams();
        params.put("mobile", tel);
        params.put("password", psd);
        params.put("repassword", rePsd);
        params.put("code", code);
        requester.signUp(context, params, callback);
    }

    // 请求验证码
    public void sendSmsCode(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // This one time string is both hashed into token and sent as time, so the two values
        // always agree. With time T, token is md5(app key + T + mobile).
        String time = String.valueOf(System.currentTimeMillis());
        params.put("token", Md5Utils.md5(HLHAapplication.getInstance().getString(R.string.app_key)+time+mobile));
        params.put("time",time);
        requester.getRegCode(context, params, callback);
    }

    /**
     * Builds the same signed mobile/token/time params as sendSmsCode, but sends them through
     * getForgetCode.
     */
    public void sendVoiceCode(final String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        String time = String.valueOf(System.currentTimeMillis());
        params.put("token", Md5Utils.md5(HLHAapplication.getInstance().getString(R.string.app_key) + time + mobile));
        params.put("time", time);
        requester.getForgetCode(context, params, callback);
    }

    // 查询验证码
    public void verifyCode(final String mobile, final String code) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        requester.verifyCode(context, params, callback);
    }

    public void resetPassword(String mobile, String password) {
        // Only the mobile and the new password are sent. No code or token is added here.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        requester.resetPassword(context, params, callback);
    }

    /********************************登录********************************/
    public void login(String mobile, String password) {
        // No RequestParams is built. Mobile and password go to the requester as plain arguments.
        requester.login(context, mobile, password, callback);
    }

    /******************************新房查询*********************************/
    //读取楼房
    public void loadHouses(NewHouseFilter filter, int start) {
        // The filter supplies every search field, and only the paging offset start is added here.
        RequestParams params = filter.toRequestParams();
        params.put("start", start);
        requester.getCommunityList(context, params, callback);
    }
    //读取城市
    public void loadCities() {
        requester.getCityList(context, callback);
    }
    //读取房产
    public void loadCityFilters(City city) {
        requester.getCityProperty(context, city, callback);
    }
    /********************************新房详情********************************/
    //关注小区
    public void followCommunity(String id) {
        // Same call as followHouse, but with the flag true.
        requester.setFollow(context, id, true, callback);
    }

    //关注房源
    public void followHouse(String id) {
        requester.setFollow(context, id, false, callback);
    }

    //小区信息详情
    public void loadCommunity(String id) {
        requester.getCommunityDetail(context, id, callback);
    }

    /******************************二手房查询*********************************/
    //房源数据
    public void loadSecondHandHouses(ResaleFilter filter, int start) {
        // Built the same way as loadHouses, from a ResaleFilter instead, and sent to getHouseList.
        RequestParams params = filter.toRequestParams();
        params.put("start", start);
        requester.getHouseList(context, params, callback);
    }
    /******************************上传图片********************************/
    public void uploadPicture(File file) {
        System.out.println("============PIC======" + file.getAbsolutePath());
        RequestParams params;
        // put with a File throws FileNotFoundException when the file is missing. Then no request
        // goes out and the handler gets 21, as for a failed upload.
        try {
            params = new RequestParams();
            params.put("pic", file);
            requester.uploadPic(context, params, callback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onResult(21, e.getMessage());
        }
    }

    public void submitForm(ReviewRequest request) {
        // All fields come from request.toParams(). Nothing is added here.
        RequestParams params = request.toParams();
        requester.submitReview(context, params, callback);
    }
    /*******************************关注************************************/
    //关注详情界面
    public void loadFollowList(int start, int cate_id) {
        RequestParams params = new RequestParams();
        // start is always sent, even when it is 0. cate_id 0 leaves that field out, so
        // loadFollowList(20, 0) sends only start=20.
        params.put("start", start);
        if (cate_id != 0)
            params.put("cate_id", cate_id);

        requester.getFollowList(context, params, callback);
    }

    //获取地图区域状态
    public void loadMapState(int cityId, boolean isCommunity) {
        requester.getMapState(context, cityId, isCommunity, callback);
    }

    public void loadCommunityComments(int community_id, int start) {
        RequestParams params = new RequestParams();
        params.put("start", start);
        params.put("community_id", community_id);
        // Same request as loadHouseComments. Only the flag, which picks the endpoint, differs: false
        // here, true there.
        requester.getReviewList(context, params, callback,false);
    }

    public void loadHouseComments(int house_id, int start) {
        RequestParams params = new RequestParams();
        params.put("start", start);
        params.put("house_id", house_id);
        requester.getReviewList(context, params, callback,true);
    }

    public void loadHouse(String id) {
        requester.getHouseDetail(context, id, callback);
    }

    public void loadHousePhotos(String house_id, int start, int limit) {
        RequestParams params = new RequestParams();
        params.put("house_id", house_id);
        // house_id is always sent, and start and limit only when non-zero. For example, (id, 0,
        // 10) sends house_id and limit=10.
        if (start != 0) {
            params.put("start", start);
        }
        if (limit != 0) {
            params.put("limit", limit);
        }
        requester.getHousePhotos(context, params, callback);
    }


    public void loadCommunityPhotos(String id, int categ, int start, int limit) {
        RequestParams params = new RequestParams();
        params.put("community_id", id);
        // Zero values are omitted here in the same way as in loadHousePhotos.
        if (categ != 0) {
            params.put("cate_id", categ);
        }
        if (start != 0) {
            params.put("start", start);
        }
        if (limit != 0) {
            params.put("limit", limit);
        }
        requester.getCommunityPhotos(context, params, callback);

    }

    public void loadHistory(int cateId, int start) {
        RequestParams params = new RequestParams();
        // Only a positive cateId is sent. Negative values are omitted too, unlike the non-zero
        // checks elsewhere.
        if (cateId > 0) {
            params.put("cate_id", cateId);
        }
        if (start != 0) {
            params.put("start", start);
        }
        requester.getHistoryList(context, params, callback);
    }


    /*********************************
     * 第三方登录
     ********************************************/
    // 腾讯
    public void loginTencentWeibo() {
        // The platform is picked only by the name constant handed to thirdPartyLogin.
        // loginSinaWeibo below differs just in that constant.
        requester.thirdPartyLogin(context, TencentWeibo.NAME, callback);
    }

    // 新浪微博
    public void loginSinaWeibo() {
        requester.thirdPartyLogin(context, SinaWeibo.NAME, callback);
    }

    //获取全部cityState
    public void loadCityState(int cityId) {
        RequestParams params = new RequestParams();
        // cityId goes as a string here, while other ids are put as ints.
        params.put("city_id", cityId + "");
        requester.getCityState(context, params, callback);
    }
    //POI检索
    public void loadPoiList(String id, boolean isCommunity) {
        requester.getPoiList(context, id, isCommunity, callback);
    }
    //请求提交数据
    public void submitContact(String user_name, String phone, int cate_id, int target_id) {
        // All four fields are always sent, including a cate_id or target_id of 0.
        RequestParams params = new RequestParams();
        params.put("name", user_name);
        params.put("tel", phone);
        params.put("cate_id", cate_id);
        params.put("target_id", target_id);
        requester.addCall(context, params, callback);
    }

    public void loadCallList() {
        RequestParams params = new RequestParams();
        // A fixed limit of 1000 asks for the whole list in one page, with no start offset.
        params.put("limit", 1000);
        requester.getCallList(context, params, callback);
    }

    public void loadMyCount() {
        // The params are sent empty.
        RequestParams params = new RequestParams();
        requester.getMyCount(context, params, callback);
    }

    public void loadAppList() {
        RequestParams params = new RequestParams();
        requester.getAppList(this.context, params, callback);
    }
}
