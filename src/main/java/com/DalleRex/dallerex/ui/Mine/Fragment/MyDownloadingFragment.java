/*
 * Lists unfinished downloads and shows their live progress. onActivityCreated installs a
 * DownloadStatusListener on the DownloadController; it pushes start, progress, error and
 * completion changes into the DownloadView, and onDestroy removes it. The stored list is loaded
 * once, keeping entries that are not Complete with one entry per vid. When a download completes,
 * the item is stored in DownloadManager and posted on EventBus so the finished-downloads screen
 * can add it. Tapping a row in Error or Wait restarts it, and deleting asks for confirmation
 * first.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloadMediaInfo;
import com.DalleRex.dallerex.aliyunplayer.ConfirmDialog;
import com.DalleRex.dallerex.aliyunplayer.DownloadCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadController;
import com.DalleRex.dallerex.aliyunplayer.DownloadItem;
import com.DalleRex.dallerex.aliyunplayer.DownloadListCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadManager;
import com.DalleRex.dallerex.aliyunplayer.DownloadSettingsCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.aliyun.player.bean.ErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyDownloadingFragment extends BaseFragment {

    @BindView(R.id.download_view)
    DownloadView mDownloadView;

    /**
     * Assigned in setupListeners; the status listener's onAdd, onCompletion and onWait also use
     * it.
     */
    private DownloadManager downloadManager;
    private DownloadController downloadController;
    List<AliyunDownloadMediaInfo> mediaList;

    @Override
    public int setContextView() {
        return R.layout.fragment_my_video_download_end;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mediaList = new ArrayList<>();
        downloadController = DownloadController.getInstance(context.getApplicationContext());
        downloadController.setSettingsCallback(new NoOpPlayerCallback());
        // Cleared again in onDestroy, before super, so the controller stops calling into this
        // fragment.
        downloadController.setDownloadCallback(new DownloadStatusListener());
        setupListeners();
    }

    @Override
    public void onDestroy() {
        if (downloadController != null) {
            downloadController.setDownloadCallback(null);
        }
        super.onDestroy();
    }

    private static class NoOpPlayerCallback implements DownloadSettingsCallback {
    }

    private void setupListeners() {
        downloadManager = DownloadManager.getInstance(context.getApplicationContext());
        downloadManager.loadList(new DownloadListCallback() {
            @Override
            public void onLoaded(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
                if (mDownloadView != null) {
                    List<AliyunDownloadMediaInfo> list = new ArrayList<>();
                    // Unfinished downloads only, one entry per video
                    Map<String, AliyunDownloadMediaInfo> map = new HashMap<>();
                    for (AliyunDownloadMediaInfo info : aliyunDownloadMediaInfos) {
                        if (!AliyunDownloadMediaInfo.Status.Complete.equals(info.getStatus())) {
                            // If two unfinished entries share a vid, only the first is kept.
                            // Complete entries never claim a vid key.
                            if (map.get(info.getVid()) == null) {
                                list.add(info);
                                map.put(info.getVid(), info);
                            }
                        }
                    }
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
            public void onDownloadedItemClick(int i) {

            }

            @Override
            public void onDownloadingItemClick(ArrayList<DownloadItem> itemArrayList, int position) {
                AliyunDownloadMediaInfo infoOrigin = itemArrayList.get(position).getMediaInfo();
                AliyunDownloadMediaInfo.Status status = infoOrigin.getStatus();
                // Only Error or Wait rows are restarted; a tap on a row in any other state does
                // nothing.
                if (status == AliyunDownloadMediaInfo.Status.Error
                        || status == AliyunDownloadMediaInfo.Status.Wait) {
                    downloadController.startDownload(infoOrigin);
                }
            }
        });
    }

    /**
     * Turns controller events into view updates and manager records. Every view update checks
     * mDownloadView for null first.
     */
    private class DownloadStatusListener implements DownloadCallback {

        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Toast.makeText(context, R.string.status_added, Toast.LENGTH_SHORT).show();
            // The contains check keeps the same item from being added to the manager twice.
            if (!downloadManager.containsDownload(aliyunDownloadMediaInfo)) {
                downloadManager.addDownload(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            if (mDownloadView != null) {
                mDownloadView.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Sorts the list in place by ascending quality index: indexes 2, 0, 1 become 0, 1, 2.
            Collections.sort(list, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                    if (o1.getQualityIndex() > o2.getQualityIndex()) {
                        return 1;
                    } else if (o1.getQualityIndex() < o2.getQualityIndex()) {
                        return -1;
                    } else if (o1.getQualityIndex() == o2.getQualityIndex()) {
                        return 0;
                    }
                    return 0;
                }
            });
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            if (mDownloadView != null) {
                mDownloadView.updateInfo(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
            if (mDownloadView != null) {
                mDownloadView.updateInfoByError(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
            if (mDownloadView != null) {
                mDownloadView.updateInfoByComplete(aliyunDownloadMediaInfo);
            }
            // The row is updated first, then the finished item is recorded in the manager, here
            // without a contains check.
            downloadManager.addDownload(aliyunDownloadMediaInfo);
            // Lets the finished-downloads list pick up the new entry
            EventBus.getDefault().post(aliyunDownloadMediaInfo);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Waiting items are recorded in the manager the same way as in onAdd, but only if
            // absent.
            if (!downloadManager.containsDownload(aliyunDownloadMediaInfo)) {
                downloadManager.addDownload(aliyunDownloadMediaInfo);
            }
        }
    }

}
