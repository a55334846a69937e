/*
 * A started service that runs one update attempt. onStart triggers the check, EventBus delivers
 * the VersionCheckResult back into UpdateHelper, and the callbacks below choose whether to
 * download, which toasts and notifications to show, and when to stop. setActivity must run before
 * the service is created, because onCreate gives the static activity to UpdateHelper as its
 * context.
 */
package com.jx.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.jx.estate.VersionCheckResult;
import com.jx.kanlouqu.MainActivity;

import de.greenrobot.event.EventBus;

/**
 *<p>apk升级更新服务</p>
 **/
public class UpdateService extends Service implements UpdateHelper.UpdateCallback{

    /**
     * Static so it is set before the service exists. It serves as UpdateHelper's context for
     * toasts and the install prompt.
     */
    private static Activity activity;

    UpdateHelper updateHelper;

    public UpdateService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with unregister in onDestroy. onEventMainThread below is the subscriber method
        // that receives the check result.
        EventBus.getDefault().register(this);
        updateHelper = new UpdateHelper(activity, this);
    }

    public void onEventMainThread(VersionCheckResult result) {
        updateHelper.onEventMainThread(result);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent,startId);

        updateHelper.checkUpdate();
    }


    public static void setActivity(Activity activity){
        UpdateService.activity = activity;
    }


    @Override
    public void onCheckResult(boolean success, VersionCheckResult result) {
        if (success) {
            // The download starts only while the activity is set and not finishing.
            if (activity != null && !activity.isFinishing() && result != null) {
                updateHelper.startDownload();
            }
        } else {
            // The up-to-date toast appears only for MainActivity, but the service stops either
            // way.
            if (activity != null && activity instanceof MainActivity) {
                Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            this.stopSelf();
        }
    }

    @Override
    public void onProgress(int progress) {
        UpdateHelper.showProgressNotification(this, "已经下载" + progress + "%");
    }

    @Override
    public void onCancel() {
        this.stopSelf();
    }

    @Override
    public void onDownloadFinished(boolean success, CharSequence message, String fileName) {
        if (success) {
            Toast.makeText(this, "下载成功", Toast.LENGTH_SHORT).show();
            UpdateHelper.showFinishedNotification(this, "点击安装", fileName);
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            // Replaces the shared notification's text. Nothing appears if no start notification
            // was posted.
            UpdateHelper.showProgressNotification(this, "下载失败");
        }
        stopSelf();
    }

    @Override
    public void onDownloadStart() {
        Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        UpdateHelper.notifyDownloadStart(this, "开始下载");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
