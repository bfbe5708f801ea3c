/*
 * Downloads an updated APK to a fixed path on external storage and shows the progress in one
 * ongoing notification. It then installs the APK only if it carries this app's package name and
 * signatures. Calling showInstallDialog registers a retry receiver, posts the notification,
 * deletes any old file and starts the xUtils download. Progress callbacks update the shared
 * notification builder. On success, a Handler message leads to installApk, which cancels the
 * notification, unregisters the receiver, checks the signature and opens the system installer. On
 * error, tapping the notification sends a broadcast that starts the download again.
 */
package com.DalleRex.dallerex.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.LogUtils;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUpdateService {

    /**
     * Set in createNotification; every later notify and the final cancel use it, so
     * createNotification must run before any download callback arrives.
     */
    private NotificationManager notificationManager;
    /**
     * A single builder is mutated and rebuilt for each progress, success or failure update, so
     * earlier settings such as the progress bar carry over.
     */
    private NotificationCompat.Builder builder;
    /**
     * Action of the retry broadcast; the same string is used both to send it from the failure
     * notification and to filter it in registerBroadCast.
     */
    private final String BROADCAST_ACTION_CLICK = "servicetask";
    private MyBroadcastReceiver myBroadcastReceiver;
    private final int REQUEST_CODE_BROADCAST = 1;
    private static final int DOWN_OVER = 2;
    private int progress;
    /**
     * Both the download target and the install step use this one fixed path, so only one update
     * file exists at a time.
     */
    private static final String savePath = Environment.getExternalStorageDirectory() + "/VersionChecker/";
    private static final String saveFileName = savePath + "DalleRex.apk";
    private String apkUrl = "";
    private Context mContext;

    public AppUpdateService(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OVER:
                    installApk();
                    break;
            }
        }

    };

    public void showInstallDialog() {
        showDownloadDialog();
    }

    /**
     * The receiver is registered first so a retry tap can be heard, and the notification is built
     * before downloading because updateNotification dereferences builder and notificationManager.
     */
    private void showDownloadDialog() {
        registerBroadCast();
        createNotification();
        downloadApk();
    }

    private void registerBroadCast() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_CLICK);
        mContext.registerReceiver(myBroadcastReceiver, intentFilter);
    }

    public void createNotification() {
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = getNotify();
        // All notify and cancel calls use id 7, so each update replaces this one notification
        // instead of adding new ones.
        notificationManager.notify(7, notification);
    }

    /**
     * 获取通知栏
     */
    private Notification getNotify() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android O 以上通知渠道
            NotificationChannel channel1 = new NotificationChannel("channel_id1", "通知1", NotificationManager.IMPORTANCE_HIGH);//设置了不震动
            if (notificationManager != null) {
                channel1.enableVibration(false);
                channel1.setVibrationPattern(new long[]{0});  //震动时长
                notificationManager.createNotificationChannel(channel1);
            }

            builder = new NotificationCompat.Builder(mContext, "channel_id1");
            // Without setOnlyAlertOnce, each progress update on the channel could alert the user
            // again.
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }
        builder.setSmallIcon(R.mipmap.app_logo).setTicker("showProgressBar").setContentInfo("0%")
                .setOngoing(true).setContentTitle("正在更新...").setContentText("智慧医美圈");

        // The bar's maximum is 100, so updateNotification passes whole percentages.
        builder.setProgress(100, 0, false);
        notification = builder.build();
        return notification;
    }

    private void downloadApk() {
        File apkFile = new File(saveFileName);
        // Any APK left from an earlier run is removed, so the install step only sees the file from
        // this download.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
        download();
    }

    /* 下载文件*/
    private void download() {
        // The file is saved under the fixed name with no renaming, so installApk can find it at
        // saveFileName.
        RequestParams requestParams = new RequestParams(apkUrl);
        //设置文件的保存的位置(下载到SD卡)
        requestParams.setSaveFilePath(saveFileName);
        //是否根据头信息自动命名文件
        requestParams.setAutoRename(false);
        //是否下载中断自动恢复
        requestParams.setAutoResume(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        downloadSuccess();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        downloadFail();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // Byte counts are turned into a percentage inside updateNotification.
                        updateNotification(total, current);
                    }
                }
        );
    }

    //下载成功
    private void downloadSuccess() {
        // The notification becomes auto-cancel and reaches 100%, then the handler message starts
        // the install on the handler's thread.
        builder.setContentTitle("下载完成");
        builder.setProgress(100, 100, false);
        builder.setContentInfo("100%").setAutoCancel(true);
        builder.setContentText("正在安装...");
        notificationManager.notify(7, builder.build());
        mHandler.sendEmptyMessage(DOWN_OVER);
    }

    //下载失败
    private void downloadFail() {
        // Clicking the notification now sends the retry broadcast; request code 1 and flags 0 make
        // each failure reuse a matching PendingIntent.
        builder.setContentInfo("下载失败,点击重试");
        Intent intent = new Intent(BROADCAST_ACTION_CLICK);
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE_BROADCAST, intent, 0);
        builder.setContentIntent(clickPendingIntent);
        notificationManager.notify(7, builder.build());
    }

    private void updateNotification(long total, long current) {
        // 计算百分比
        float result = (float) current / total * 100;
        progress = (int) result;
        builder.setProgress(100, progress, false);
        builder.setContentInfo("下载进度: " + String.valueOf(progress) + "%");
        notificationManager.notify(7, builder.build());

    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the retry action is handled, and it calls download directly, so the old file is
            // not deleted and no toast is shown.
            if (intent.getAction().equals(BROADCAST_ACTION_CLICK)) {
                download();
            }
        }
    }

    private void installApk() {
        // The notification is cancelled and the receiver unregistered before the file check, so no
        // retry is possible after this point even if no file exists.
        notificationManager.cancel(7);
        if (myBroadcastReceiver != null)
            mContext.unregisterReceiver(myBroadcastReceiver);
        File apkfile = new File(saveFileName);

        // A file that fails the package or signature check is deleted and not installed.
        if (apkfile.exists() && !isSignedLikeThisApp(apkfile)) {
            LogUtils.e("安装包签名不一致" + apkfile.getAbsolutePath());
            apkfile.delete();
            return;
        }

        if (apkfile.exists()) {
            LogUtils.e("开始安装" + apkfile.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.DalleRex.dallerex.fileProvider", apkfile);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                mContext.startActivity(install);
            } else {
                Uri uri = Uri.fromFile(apkfile);
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setDataAndType(uri, "application/vnd.android.package-archive");
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
            }
        }
    }

    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // True only when the archive parses, has at least one signature, has this app's
            // package name and has a signature array equal, element by element, to the installed
            // one.
            return archiveInfo != null && archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && mContext.getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure counts as a mismatch, which leads installApk to delete the file.
            return false;
        }
    }
}
