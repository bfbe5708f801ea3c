/*
 * Lists finished video downloads and lets the user play or delete them. On creation it registers
 * with EventBus, takes the DownloadController and DownloadManager instances, and loads the stored
 * download list, keeping only Complete entries. It then wires the view's listeners and starts
 * downloader setup. That setup's success callback creates the download folder and configures the
 * controller's encrypt file, directory and download limit. Downloads that finish later arrive as
 * AliyunDownloadMediaInfo events in addVideo. Deleting asks for confirmation first, then removes
 * the checked rows from both the view and the manager.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloadMediaInfo;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloader;
import com.DalleRex.dallerex.aliyunplayer.ConfirmDialog;
import com.DalleRex.dallerex.aliyunplayer.DownloadController;
import com.DalleRex.dallerex.aliyunplayer.DownloadItem;
import com.DalleRex.dallerex.aliyunplayer.DownloadListCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadManager;
import com.DalleRex.dallerex.aliyunplayer.DownloadSettingsCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;
import com.DalleRex.dallerex.ui.Classroom.AliyunPlayerSkinActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.aliyun.private_service.PrivateService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadEndFragment extends BaseFragment {

    /**
     * Bound by MyDownloadEndFragment_ViewBinding.
     */
    @BindView(R.id.download_view)
    DownloadView mDownloadView;

    private DownloadManager downloadManager;
    private DownloadController downloadController;
    /**
     * Holds the downloader whose init callback finishes configuring the controller.
     */
    private AliyunDownloader initializer;
    List<AliyunDownloadMediaInfo> mediaList;

    @Override
    public int setContextView() {
        return R.layout.fragment_my_video_download_end;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids registering the same instance twice, which EventBus rejects; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mediaList = new ArrayList<>();
        downloadController = DownloadController.getInstance(context.getApplicationContext());
        downloadManager = DownloadManager.getInstance(context.getApplicationContext());
        // The settings callback passed here adds no members of its own.
        downloadController.setSettingsCallback(new NoOpPlayerCallback());
        // setupListeners uses downloadManager and mDownloadView, so it must come after
        // downloadManager is assigned above.
        setupListeners();
        initDownloader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static class NoOpPlayerCallback implements DownloadSettingsCallback {
    }

    private void initDownloader() {
        downloadManager = DownloadManager.getInstance(context.getApplicationContext());
        AliyunDownloader initializer = AliyunDownloader.getInstance(context.getApplicationContext());
        // The asset copy runs before setCallback. The callback's onSuccess then points both the
        // controller and PrivateService at a file under external storage.
        initializer.copyAssets("encrypt", "sampleapp");
        this.initializer = initializer;
        this.initializer.setCallback(new AliyunDownloader.InitCallback() {
            @Override
            public void onSuccess() {
                // mkdir creates only one directory level; here the parent is the external storage
                // root.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp_video/");
                if (!file.exists()) {
                    file.mkdir();
                }
                downloadController = DownloadController.getInstance(context.getApplicationContext());
                downloadController.setEncryptFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/encryptedApp.dat");
                PrivateService.initService(context.getApplicationContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/encryptedApp.dat");
                downloadController.setDownloadDir(file.getAbsolutePath());
                // Limits the controller to one download at a time.
                downloadController.setMaxDownloadCount(1);
                downloadManager = DownloadManager.getInstance(context.getApplicationContext());
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void setupListeners() {
        downloadManager.loadList(new DownloadListCallback() {
            @Override
            public void onLoaded(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                // The list loads through a callback, so the view is checked again before rows are
                // added.
                if (mDownloadView != null) {
                    List<AliyunDownloadMediaInfo> list = new ArrayList<>();
                    for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfos) {
                        // Only Complete entries are kept here; the downloading screen shows the
                        // others.
                        if (AliyunDownloadMediaInfo.Status.Complete.equals(info.getStatus())) {
                            list.add(info);
                        }
                    }
                    LogUtils.e(GsonUtils.toJson(list));
                    mDownloadView.addAllMediaInfo(list);
                    mediaList.addAll(list);
                }
            }
        });
        mDownloadView.setOnDownloadViewListener(new DownloadView.ActionListener() {
            @Override
            public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                downloadController.startDownload(aliyunDownloadMediaInfo);
            }

            @Override
            public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                downloadController.stopDownload(aliyunDownloadMediaInfo);
            }

            @Override
            public void onDeleteDownloadInfo(final ArrayList<DownloadItem> itemArrayList) {
                // Confirming closes the dialog, then removes the checked rows from the view and
                // from the manager. An empty or null selection shows a toast instead.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setIconResource(R.mipmap.appicon);
                dialog.setTitleText(getResources().getString(R.string.del_title));
                dialog.setPositiveButton(getResources().getString(R.string.del_sure_only_rtr), new ConfirmDialog.PositiveListener() {

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        if (itemArrayList != null && itemArrayList.size() > 0) {
                            mDownloadView.removeCheckedItems();
                            downloadManager.removeAllDownloads(itemArrayList);
                        } else {
                            Toast.makeText(context, "没有删除的视频选项...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.del_cancel), new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        mDownloadView.setOnDownloadedItemClickListener(new DownloadView.ItemClickListener() {
            @Override
            public void onDownloadedItemClick(int position) {
                ArrayList<DownloadItem> itemArrayList = mDownloadView.getAllDownloadMediaInfo();
                // A negative position means no matching row, so a toast is shown and nothing is
                // launched.
                if (position < 0) {
                    Toast.makeText(context, "视频资源不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                AliyunDownloadMediaInfo mediaInfo = itemArrayList.get(position).getMediaInfo();
                Bundle bundle = new Bundle();
                // Playback uses the local save path of the downloaded file, not a remote address.
                bundle.putString("videoUrl", mediaInfo.getSavePath());
                bundle.putString("title", mediaInfo.getTitle());
                bundle.putString("type", "big");
                bundle.putString("cover", mediaInfo.getCoverUrl());
                ActivityUtils.launchActivity(context, AliyunPlayerSkinActivity.class, bundle);
            }

            @Override
            public void onDownloadingItemClick(ArrayList<DownloadItem> itemArrayList, int position) {
                LogUtils.e(position);
                AliyunDownloadMediaInfo infoOrigin = itemArrayList.get(position).getMediaInfo();
                AliyunDownloadMediaInfo.Status status = infoOrigin.getStatus();
                // Only rows in Error or Wait are restarted on tap; rows in any other state are
                // left as they are.
                if (status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Wait) {
                    downloadController.startDownload(infoOrigin);
                }
            }
        });
    }

    /**
     * Receives the items that MyDownloadingFragment posts when a download completes.
     * ThreadMode.MAIN delivers them on the main thread, so the view can be updated directly, and a
     * null event is ignored.
     */
    @SuppressLint("Subscribe")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideo(AliyunDownloadMediaInfo info) {
        if (info != null)
            mDownloadView.addMediaInfo(info);
    }

}
