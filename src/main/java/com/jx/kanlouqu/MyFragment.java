/*
 * Shows the user's personal menu: login state, avatar, a call-history count and a list of promoted
 * apps, and sends taps on its rows to other screens or actions. onViewCreated looks up the views,
 * then creates an ApiClient bound to a Handler that wraps this fragment, and requests the count
 * and the app list. Results come back through that handler, while showApps and
 * showCallHistoryCount turn an app list and follow stats into views. Login state is read from
 * AuthPrefs on every resume, and the logout branch of onClick resets the same views by hand.
 */
package com.jx.kanlouqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.jx.Activity.userCenterActivity.DisclaimerActivity;
import com.jx.api.ApiClient;
import com.jx.estate2.FollowStats;
import com.jx.estate2.ItemListResponse;
import com.jx.service.UpdateService;
import com.jx.util.AuthPrefs;
import com.jx.util.CacheUtils;
import com.jx.util.LocalBroadcasts;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MyFragment.class.getCanonicalName();

    /**
     * Built together with the fragment and handed to ApiClient in onViewCreated, so it already
     * exists when the first request goes out.
     */
    Handler handler = new FragmentHandler(this);

    private LinearLayout appListContainer;
    private View registerButton;
    private TextView loginButton;
    private CircleImageView profileImage;
    private TextView saveStateText;
    private TextView callHistoryCountText;

    /**
     * Holds the last intent used to start UpdateService; it is kept after the service starts.
     */
    private Intent updateIntent;
    /**
     * Cached in onViewCreated and used by the update and disclaimer branches of onClick; null
     * until then.
     */
    private Activity activity;
    private ApiClient apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with a null parent, so the root view's layout_ attributes are not applied when
        // it is attached.
        return inflater.inflate(R.layout.fragment_my_menu_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything else here, because every lookup goes through getView(), which
        // returns the view only after onCreateView has produced it.
        findViews();

        activity = getActivity();

        // Created here rather than in onResume; onResume also calls loadMyCount, so on first
        // display the count is requested twice, first here and then on resume.
        apiClient = new ApiClient(getActivity(), handler);
        apiClient.loadMyCount();
        apiClient.loadAppList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in means a non-null, non-empty token. Logout stores "" instead of removing the
        // token, so both checks are needed. Only the logged-in look is applied here; the
        // logged-out look comes from the layout, and the logout branch of onClick restores it.
        if (AuthPrefs.getAuthToken() != null
                && !"".equals(AuthPrefs.getAuthToken())) {
            // Looked up on each resume instead of being kept in a field like the other views.
            TextView btnNotLogin = (TextView) getView().findViewById(
                    R.id.btn_not_login);
            btnNotLogin.setText("已登录");
            // Token and user info are checked separately: with a token but no user info, the
            // avatar and tag are skipped, but the button texts still switch to the logged-in look.
            if(HLHAapplication.getInstance().getUserInfo()!=null){
                String faceUrl = HLHAapplication.getInstance().getUserInfo().getExtra();
                // An empty avatar URL leaves the profile image at the visibility it had, from the
                // layout or from the last logout.
                if(!TextUtils.isEmpty(faceUrl)){
                    profileImage.setVisibility(View.VISIBLE);
                    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().
                            cacheInMemory(true).cacheOnDisc(true).build();
                    ImageLoader.getInstance().displayImage(faceUrl,profileImage,displayImageOptions);
                }
                // The user info's tag replaces the layout's login-to-save prompt.
                saveStateText.setText(HLHAapplication.getInstance().getUserInfo().getTag());
            }
            loginButton.setText("注销");
            registerButton.setVisibility(View.GONE);
        }
        // Runs on every resume, so the count is refreshed after returning from another screen.
        apiClient.loadMyCount();
    }

    void findViews() {

        registerButton = getView().findViewById(R.id.btn_frgament_my_register);
        loginButton = (TextView)getView().findViewById(R.id.btn_frgament_my_login);
        profileImage = (CircleImageView)getView().findViewById(R.id.profile_image);
        callHistoryCountText = (TextView)getView().findViewById(R.id.call_history_count);
        saveStateText = (TextView)getView().findViewById(R.id.tv_login_save_state);
        appListContainer = (LinearLayout)getView().findViewById(R.id.app_list_container);

        // Must follow the lookups, because bindClickListeners uses registerButton and loginButton,
        // which are null before this point.
        bindClickListeners();

    }

    void bindClickListeners(){
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getView().findViewById(R.id.call_history_layout).setOnClickListener(this);
        getView().findViewById(R.id.browse_history_layout).setOnClickListener(this);
        getView().findViewById(R.id.update_version_layout).setOnClickListener(this);
        getView().findViewById(R.id.clear_cache_layout).setOnClickListener(this);
        getView().findViewById(R.id.user_feedback_layout).setOnClickListener(this);
        getView().findViewById(R.id.disclaimer_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.btn_frgament_my_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.btn_frgament_my_login:
                // The same logged-in test as onResume; when it passes, this button acts as logout
                // instead of opening the login screen.
                if (AuthPrefs.getAuthToken() != null
                        && !"".equals(AuthPrefs.getAuthToken())) {
                    // Logout writes empty strings rather than removing the values, which is why
                    // the logged-in test also compares against "".
                    AuthPrefs.saveAuthToken("");
                    AuthPrefs.saveUserFace("");
                    AuthPrefs.saveUserName("");
                    // Clears saved conditions for both values of the flag.
                    MorePopup.clearSavedConditions(getActivity(),true);
                    MorePopup.clearSavedConditions(getActivity(),false);
                    // Also removes the accounts stored for SinaWeibo and TencentWeibo through
                    // ShareSDK.
                    Platform platform = ShareSDK.getPlatform(getActivity(),
                            SinaWeibo.NAME);
                    platform.removeAccount();
                    platform = ShareSDK.getPlatform(getActivity(),
                            TencentWeibo.NAME);
                    platform.removeAccount();
                    // Puts back the logged-out look by hand, undoing exactly what onResume set:
                    // button text, login label, user info, tag text, avatar and register button.
                    loginButton.setText("登录");
                    ((TextView) getView().findViewById(R.id.btn_not_login)).setText(R.string.not_login);
                    HLHAapplication.getInstance().setUserInfo(null);
                    this.saveStateText.setText(R.string.login_to_save_state);
                    this.profileImage.setVisibility(View.INVISIBLE);
                    registerButton.setVisibility(View.VISIBLE);
                    // Sent only after local state and views are reset, so receivers see the user
                    // already logged out.
                    LocalBroadcasts.broadcastLogout(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.call_history_layout:
                startActivity(new Intent(getActivity(), CallHistoryActivity.class));
                break;
            case R.id.browse_history_layout:
                startActivity(new Intent(getActivity(), BrwoserHistoryActivity.class));
                break;
            case R.id.update_version_layout:
                Log.e("TAG","update_version_layout");
                // UpdateService receives the activity through a static setter before the service
                // is started.
                UpdateService.setActivity(activity);
                updateIntent = new Intent(activity,UpdateService.class);
                activity.startService(updateIntent);
                break;
            case R.id.clear_cache_layout:
                CacheUtils.clearCache(HLHAapplication.getInstance().getApplicationContext(),new String[0]);
                break;
            case R.id.disclaimer_layout:
                DisclaimerActivity.start(activity);
                break;

        }
    }

    /**
     * Inflates one item_app row per app and appends it to appListContainer; existing rows are not
     * removed, so each call adds to what is shown.
     */
    void showApps(ItemListResponse response) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .showImageOnLoading(R.drawable.loading).cacheOnDisc(true)
                .build();
        for (ItemListResponse.AppInfo app : (List<ItemListResponse.AppInfo>) response.getItems()) {
            // Inflated against the container with attachToRoot false so its layout params apply,
            // and added explicitly at the end of the loop.
            View container = inflater.inflate(R.layout.item_app, appListContainer, false);
            ImageView appIcon = (ImageView) container
                    .findViewById(R.id.app_icon);
            TextView appName = (TextView) container.findViewById(R.id.app_name);
            TextView appDesc = (TextView) container.findViewById(R.id.app_desc);
            // The row's tag holds its AppInfo.
            container.setTag(app);
            ImageLoader.getInstance().displayImage(app.getLogo(), appIcon, displayImageOptions);
            appName.setText(app.getName());
            appDesc.setText(app.getDesc());
            String targetUrl = app.getUrl();
            // Each row gets its own listener carrying that app's URL.
            container.setOnClickListener(new AppItemClickListener(this,targetUrl));
            appListContainer.addView(container);
        }
    }

    /**
     * Hides the count first and shows it only for a positive call count; for example, null stats
     * or 0 calls leave it hidden, and 3 calls show "3条记录".
     */
    void showCallHistoryCount(FollowStats stats){
        this.callHistoryCountText.setVisibility(View.GONE);
        if(stats != null && stats.getCall()>0){
            this.callHistoryCountText.setVisibility(View.VISIBLE);
            this.callHistoryCountText.setText(stats.getCall()+"条记录");
        }
    }


}
