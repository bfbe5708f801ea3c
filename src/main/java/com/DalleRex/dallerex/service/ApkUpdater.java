/*
 * Downloads an APK, shows its progress in a notification, and offers it for installation. start()
 * registers a receiver for the "servicetask" broadcast, posts notification 7, deletes any old
 * file, and downloads to a fixed path on external storage while progress callbacks update that
 * notification. On failure, tapping the notification sends the broadcast, and the receiver
 * downloads again. On success, a handler message triggers installation. The APK is installed only
 * if its package name and signatures match the running app.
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
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.utils.LogUtils;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApkUpdater {
    private Context context;
    /**
     * Fixed location: every download writes to the same file, which installApk later reads.
     */
    private static final String UPDATE_DIR = Environment.getExternalStorageDirectory() + "/VersionChecker/";
    private static final String APK_PATH = UPDATE_DIR + "DalleRex.apk";
    private String url = "";
    /**
     * Last computed download percentage.
     */
    private int progress;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private DownloadReceiver receiver;


    /**
     * Only stores its arguments; nothing runs until start().
     */
    public ApkUpdater(Context context, String downUrl) {
        this.context = context;
        this.url = downUrl;
    }

    private void downloadApk() {
        RequestParams params = new RequestParams(MyApplication.backendUrl(url));
        params.setSaveFilePath(APK_PATH);
        // No auto-rename keeps the file at APK_PATH for installApk. Auto-resume lets a retry from
        // the receiver continue a partial file, because that path skips the deletion in
        // startDownload.
        params.setAutoRename(false);
        params.setAutoResume(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                showFailedNotification();
            }

            @Override
            public void onSuccess(File arg0) {
                showSuccessNotification();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //显示当前进度
                updateProgress(total, current);
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }
        });
    }

    private void startDownload() {
        File file = new File(APK_PATH);
        if (file.exists()) {
            file.delete();
        }
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        //开始下载
        downloadApk();
    }

    private void showFailedNotification() {
        // Tapping the failure notification sends the "servicetask" broadcast, which
        // DownloadReceiver turns into a new download.
        builder.setContentInfo("下载失败,点击重试");
        Intent intent = new Intent("servicetask");
        PendingIntent pd = PendingIntent.getBroadcast(context, 1, intent, 0);
        builder.setContentIntent(pd);
        // Every state uses id 7, so each notify replaces the same notification entry.
        notificationManager.notify(7, builder.build());
    }


    private void showSuccessNotification() {
        builder.setContentTitle("下载完成");
        builder.setProgress(100, 100, false);
        builder.setContentInfo("100%")
                .setAutoCancel(true);
        builder.setContentText("正在安装...");
        notificationManager.notify(7, builder.build());
        // Defers installation to the handler, which runs installApk on the looper it was bound to.
        handler.sendEmptyMessage(2);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                //安装应用
                installApk();
            }
        }
    };

    private Notification createNotification() {
        // From Android O a channel is required, and the builder is created with its id. Older
        // versions use the channel-less builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "channel_id1";
            String CHANNEL_ONE_NAME = "通知1";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = null;
            {
                //只在Android O之上需要渠道
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, importance);
                // The channel is only created when the manager is set; showNotification assigns it
                // before calling this method.
                if (notificationManager != null) {
                    //关闭通知振动
                    notificationChannel.enableVibration(false);
                    notificationChannel.setVibrationPattern(new long[]{0});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            builder = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
            // Stops the frequent progress re-posts from sounding an alert each time.
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_logo)//设置小图标
                .setTicker("showProgressBar")//设置来了通知后在状态栏上显示的文字
                .setContentInfo("0%")//显示下载百分比数字
                .setOngoing(true)
                .setContentTitle("正在更新...")
                .setContentText("智慧医美圈")
                .setProgress(100, 0, false);//初始进度为0
        return builder.build();


    }

    //安装应用
    private void installApk() {
        // Clears the download notification and unregisters the retry receiver. The try block
        // absorbs the exception raised if the receiver is already unregistered.
        notificationManager.cancel(7);
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(APK_PATH);
        if (!file.exists()) {
            return;
        }
        // An archive that fails the package or signature check is deleted and never offered for
        // installation.
        if (!hasMatchingSignature(file)) {
            file.delete();
            return;
        }
        LogUtils.e("开始安装" + file.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri uri = FileProvider.getUriForFile(context, "com.DalleRex.dallerex.fileProvider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(install);
        } else {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Missing package data or an archive with no signatures counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals compares element by element, so both signature arrays must hold equal
            // certificates in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void registerReceiver() {
        //注册广播
        receiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("servicetask");
        context.registerReceiver(receiver, intentFilter);
    }

    private void startUpdate() {
        //注册广播
        registerReceiver();
        //显示通知
        showNotification();
        //开始更新
        startDownload();
    }

    /**
     * Percent is current/count as a float: for example, 512 of 2048 bytes gives 0.25 × 100 = 25%.
     * A zero or negative total means the size is unknown, so an indeterminate bar is shown
     * instead.
     */
    private void updateProgress(long count, long current) {
        if (count <= 0) {
            // Total size unknown: show an indeterminate bar.
            builder.setProgress(0, 0, true);
            notificationManager.notify(7, builder.build());
            return;
        }
        int curr = progress = (int) ((current / (float) count) * 100);
        //设置进度
        builder.setProgress(100, curr, false);
        builder.setContentInfo("下载进度: " + progress + "%");
        notificationManager.notify(7, builder.build());
    }

    //点击失败通知后重新下载
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores other actions. A match restarts the download without deleting the partial
            // file, so auto-resume can continue it.
            if (!action.equals("servicetask")) {
                return;
            }
            downloadApk();
        }

    }

    /**
     * 显示通知
     */
    public void showNotification() {

        // Must run before any download callback, because those use builder and
        // notificationManager; startUpdate calls it before startDownload.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = createNotification();
        notificationManager.notify(7, notification);
    }

    public void start() {
        startUpdate();
    }
}
