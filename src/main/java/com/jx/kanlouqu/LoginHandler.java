/*
 * Reacts to login results for LoginActivity. Codes 2, 3 and 31 only show a toast. Code 7 completes
 * a successful login: it stores the user globally and in AuthPrefs, clears the saved MorePopup
 * conditions, closes the screen and broadcasts the login. A code 7 response that is not a success
 * does nothing.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.DataResponse;
import com.jx.util.AuthPrefs;
import com.jx.util.LocalBroadcasts;
import com.jx.util.ToastUtils;

class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ToastUtils.showToast(activity.getApplicationContext(), "输入的密码错误");
                break;

            case 3:
                ToastUtils.showToast(activity.getApplicationContext(), msg.obj.toString());
                break;

            case 7: {
                DataResponse data = (DataResponse) msg.obj;
                if (data.isSuccess()) {
                    ToastUtils.showToastRes(activity, R.string.login_success);
                    // 全局对象保存
                    HLHAapplication application = HLHAapplication.getInstance();
                    // The whole response is kept on the application object as the user info.
                    application.setUserInfo(data);
                    // 本地保存
                    AuthPrefs.saveAuthToken(data.getData());
                    AuthPrefs.saveUserFace(data.getExtra());
                    AuthPrefs.saveUserName(data.getTag());
                    // 清除保存的条件
                    MorePopup.clearSavedConditions(activity, true);
                    MorePopup.clearSavedConditions(activity, false);
                    // 关闭登录页面
                    activity.finish();
                    // 发送广播
                    LocalBroadcasts.broadcastLogin(activity.getApplicationContext());
                }
                break;
            }

            case 31:
                ToastUtils.showToast(activity.getApplicationContext(), "授权失败");
                break;
        }
    }
}
