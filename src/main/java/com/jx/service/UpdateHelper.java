/*
 * Runs the app-update flow. checkUpdate asks ApiRequester for a version check, and the owner
 * forwards the resulting VersionCheckResult into onEventMainThread. The callback then decides
 * whether to call startDownload, which hands the URL to DownloadManager. DownloadManager reports
 * back through UpdateHandler messages, which are turned into callback calls and, on success, an
 * install prompt. The static helpers post under the single id R.string.app_name, so the start,
 * progress and finished notices replace one another. startDownload does nothing until a result has
 * set hasUpdate.
 */
package com.jx.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import com.jx.estate.VersionCheckResult;
import com.jx.kanlouqu.R;
import com.jx.manager.ApiRequester;
import com.jx.util.AppUtils;
import com.qoocc.download_library.core.DownloadManager;
import com.qoocc.download_library.entity.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateHelper {

    /**
     * Static so NotificationThread and the static helpers can build PendingIntents for the start
     * and progress notifications.
     */
    static Intent serviceIntent = new Intent("com.qoocc.hlh.update.service");
    /**
     * Stays null until notifyDownloadStart runs, and showProgressNotification does nothing while
     * it is null.
     */
    static Notification notification = null;
    private UpdateCallback callback;
    private Context context;
    private DownloadManager downloader;
    /**
     * Passed unchanged to DownloadManager.download. On success the installed path is the one the
     * DownloadTask reports, not this string.
     */
    private String savePath = "/kanlouqu/update/XiTeZn.apk";
    private ApiRequester apiRequester;
    /**
     * Cleared at each new check and set only by a check result. It gates startDownload.
     */
    private boolean hasUpdate;
    /**
     * True from startDownload until the handler sees a finish, failure or cancel message. While it
     * is true, checkUpdate only shows a toast.
     */
    private boolean downloading = false;
    /**
     * Handler() binds to the constructing thread's looper, so download messages are handled on
     * that thread.
     */
    private Handler handler = new UpdateHandler(this);
    /**
     * Passed to every download call and never changed here.
     */
    private boolean resumable = false;
    /**
     * Keeps its previous value when a forced-update result carries no URL.
     */
    private String downloadUrl;

    public UpdateHelper(Context context,UpdateCallback callback) {

        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call replaces both the ApiRequester and the DownloadManager. The answer arrives later
     * through onEventMainThread, not as a return value.
     */
    public void checkUpdate(){
        if(downloading){
            Toast.makeText(context, "已在后台下载中", Toast.LENGTH_SHORT).show();

        }else{
            hasUpdate = false;
            apiRequester = new ApiRequester(context);
            Log.e("getVersionCode",AppUtils.getVersionCode(context)+"");
            apiRequester.checkVersion(AppUtils.getVersionCode(context));
            downloader = new DownloadManager(context, handler);
        }

    }
    /**
     * 检查版本更新
     */
    public void onEventMainThread(VersionCheckResult result) {


        // An unsuccessful result reaches no callback at all.
        if(result.isSuccess()){                                           //是否有新版本更新

            // Only a forced update counts. A successful but non-forced result reports false to the
            // callback.
            if(result.isForceUpdate()){
                hasUpdate = true;
                if(result.getUrl()!=null)
                    downloadUrl = result.getUrl();
            }else{
                hasUpdate = false;
            }
            if (callback != null) {
                callback.onCheckResult(hasUpdate,result);
            }

        }
    }

    public void startDownload() {
        if (hasUpdate ) {

            long availableStorage = availableStorage();
            // availableStorage is in whole MB, so at least 10 MB must be free before the download
            // starts.
            if (availableStorage < 10) {
                Toast.makeText(context, "sd卡内存不足", Toast.LENGTH_SHORT).show();
            } else {
                if(downloader == null)
                    downloader = new DownloadManager(context, handler);
                // Set before the download begins so that a checkUpdate during the transfer is
                // turned away.
                downloading = true;
                downloader.download(0, downloadUrl, savePath, resumable, false);
            }
        }
    }

    /**
     * 返回sd卡剩余空间（M）
     */
    private static long availableStorage() {
        // Available blocks times block size, divided by 1024 twice. For example, 2,560 blocks of
        // 4,096 bytes is 10,485,760 bytes, which gives 10. Despite its name, totalBlockCount holds
        // the available count, and blockSize being long keeps the product in long.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlockCount = stat.getAvailableBlocks();
        return blockSize * totalBlockCount / 1024 / 1024;
    }
    /**
     * 安装apk文件
     */
    public static void installApk(Context context, String saveFileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
        // Needed so the installer can start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Download events arrive from UpdateHandler on the handler's thread.
     */
    public interface UpdateCallback {

        void onCancel();

        void onProgress(int progress);

        /**
         * The first argument is hasUpdate, not whether the check request succeeded.
         */
        void onCheckResult(boolean success,VersionCheckResult result);

        void onDownloadStart();

        void onDownloadFinished(boolean success, CharSequence msg, String fileName);
    }

    /**
     * The weak reference keeps queued messages from holding the helper alive. Messages that arrive
     * after it is collected are dropped.
     */
    private static class UpdateHandler extends Handler {
        private final WeakReference reference;

        public UpdateHandler(UpdateHelper obj) {

            reference = new WeakReference(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            if(reference.get()==null){
                return;
            }
            UpdateHelper update = (UpdateHelper) reference.get();
            // Each code maps to one callback. 53, 54 and 55 end the download and clear
            // downloading, while 51 and 52 leave it set.
            switch (msg.what) {
                case 54:
                    if(update.callback!=null){
                        update.callback.onDownloadFinished(false,"error",null);
                    }
                    update.downloading = false;
                    break;

                case 53:


                    if(update.callback!=null){
                        // For 52 and 53, msg.obj is cast to DownloadTask.
                        DownloadTask task = (DownloadTask) msg.obj;
                        update.callback.onDownloadFinished(true,"success",task.getFile().getPath());
                        // The installer opens the path the task reports.
                        installApk(update.context,task.getFile().getPath());
                    }
                    update.downloading = false;
                    break;

                case 51:


                    if(update.callback!=null){
                        update.callback.onDownloadStart();
                    }
                    break;

                case 52:

                    if(update.callback!=null){
                        DownloadTask task = (DownloadTask) msg.obj;

                        update.callback.onProgress(task.getProgress());
                    }

                    break;

                case 55:
                 if(update.callback!=null){
                     update.callback.onCancel();
                 }
                   update.downloading = false;
                    break;
            }
        }
    }

    public static void notifyDownloadStart(Context context,String msg) {
        // Run here, not on its own thread: started, it could post after a quick download's
        // finished notification and replace it.
        new NotificationThread(msg, context).run();
    }

    /**
     * Rewrites the text of the notification from notifyDownloadStart and reposts it under the same
     * id. It does nothing when context is null or no start notification exists yet.
     */
    public static void showProgressNotification(Context context, String msg) {

        if (context != null) {
            if(notification!=null){
                PendingIntent contentIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setLatestEventInfo(context, context.getString(R.string.app_name), msg, contentIntent);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.string.app_name, notification);

            }

        }
    }

    /**
     * Builds a fresh notification instead of the shared one. Tapping it opens the package
     * installer for fileName, and the shared id makes it replace the progress notice.
     */
    public static void showFinishedNotification(Context context, String title, String fileName) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        // getActivity, unlike the service intents above, launches the installer view directly.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, context.getString(R.string.app_name), title, pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.string.app_name, notification);
    }
}
