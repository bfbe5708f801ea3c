/*
 * Shows one training video: it fetches the course record for the user and the video id passed in
 * the intent, then builds the detail screen and configures the player on the main thread. Playback
 * uses either a video id with temporary credentials or a plain URL. The credentials are fetched by
 * StsLoader, kept in the static fields of PlaySourceState, and fed to both the player and the
 * downloader. For paid courses, the start button asks for an invite code, and a String event on
 * EventBus above 600 pauses playback behind a payment alert; onRestart reads the payment result
 * back from MyInfoManager to unlock the course. Free courses get the downloader, whose selections
 * pass a storage-permission check before reaching DownloadController. Player state changes drive
 * watch-time records, the saved resume position and the completion report; teachData must be
 * loaded by the first request before nearly any of this can run.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AddDownloadView;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloadMediaInfo;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloader;
import com.DalleRex.dallerex.aliyunplayer.AliyunScreenMode;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.aliyunplayer.ActivityTracker;
import com.DalleRex.dallerex.aliyunplayer.ControlView;
import com.DalleRex.dallerex.aliyunplayer.DownloadCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadController;
import com.DalleRex.dallerex.aliyunplayer.DownloadManager;
import com.DalleRex.dallerex.aliyunplayer.DownloadSettingsCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;
import com.DalleRex.dallerex.aliyunplayer.FullScreenDialog;
import com.DalleRex.dallerex.aliyunplayer.MoreDialog;
import com.DalleRex.dallerex.aliyunplayer.MoreViewParams;
import com.DalleRex.dallerex.aliyunplayer.PlaySourceState;
import com.DalleRex.dallerex.aliyunplayer.QualityChangeListener;
import com.DalleRex.dallerex.aliyunplayer.QualityUtils;
import com.DalleRex.dallerex.aliyunplayer.ScreenUtils;
import com.DalleRex.dallerex.aliyunplayer.ShowMoreView;
import com.DalleRex.dallerex.aliyunplayer.SpeedValue;
import com.DalleRex.dallerex.aliyunplayer.StsLoader;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeachBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherDetailBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoLiveBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.TeacherDetailAdapter;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.ScreenShotWatcher;
import com.DalleRex.dallerex.utils.WeChatSharePopup;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeachActivity extends BaseActivity {
    /**
     * Read from the intent extra "id". It is sent as video_id, used as the key for the saved play
     * position, passed as room_id to the invite-code screen and sent as typeid in the completion
     * report.
     */
    String videoId;
    /**
     * Start overlay over the player. Its visibility is also state: applyStsInfo hands fresh
     * credentials to the player only once this view is GONE, that is after the user pressed start
     * or the player reported state 3.
     */
    @BindView(R.id.teach_player_start)
    ImageView mVideoStart;
    @BindView(R.id.teach_player)
    AliyunVodPlayerView mTeachPlayer;
    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.teach_try_watch_layout)
    LinearLayout mTeachTryWatchLayout;
    /**
     * Vertical manager for the list of course rooms, created in initView.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.teach_class)
    RecyclerView mTeachClass;
    @BindView(R.id.teach_title)
    MyTitle mTeachTitle;

    /**
     * Written from the network callback in initData and read on the main thread once the handler
     * receives message 0.
     */
    TeachBean.TeachData teachData;
    @BindView(R.id.teach_name)
    TextView mTeachName;
    @BindView(R.id.teach_code)
    TextView mTeachCode;
    /**
     * inviteAlert is rebuilt on each paid start tap. priceAlert is built once in initView and
     * reused by stopForPayment, which checks isShowing so the alert never stacks.
     */
    AlertView inviteAlert, priceAlert;
    @BindView(R.id.teach_product)
    WebView mTeachProduct;
    @BindView(R.id.teach_price)
    TextView mTeachPrice;
    @BindView(R.id.teach_share_iv)
    ImageView mTeachShareIv;
    /**
     * 是否正在请求sts
     */
    private boolean stsLoading;
    /**
     * Static, so every instance shares it. Zero means no session is open; saveWatchRecord returns
     * early on zero and resets the field to zero afterwards, so a pause followed by completion
     * records the segment only once.
     */
    private static long playStartMillis; // watch-start time of this play session
    /**
     * Built by applyStsInfo from PlaySourceState and handed to the player by onStartClicked; null
     * until the first credentials are applied.
     */
    private VidSts vidSts;
    /**
     * Time of the last accepted download tap in the more menu, used to ignore taps less than a
     * second apart.
     */
    private long lastDownloadClickMillis;
    private DownloadManager downloadManager;
    /**
     * Assigned only in the downloader's init success callback, so it stays null for paid courses
     * or if init fails; startDownload, applyStsInfo and refreshStsAndRetry all check it first.
     */
    public DownloadController downloadController;
    /**
     * Created only in initVideoSource for a video-id source. startDownload does nothing while it
     * is null.
     */
    private DownloadView downloadView;

    //是否从试看结束弹窗跳到了支付页
    boolean returnedFromPay = false;

    private ScreenShotWatcher screenShotWatcher = ScreenShotWatcher.getInstance();
    /**
     * Sorted copy of the prepared download entries, given to AddDownloadView. It is null until
     * onPrepared has fired.
     */
    List<AliyunDownloadMediaInfo> downloadInfos;
    private AliyunDownloader aliyunDownloader;
    /**
     * Requested with request code 1, which onRequestPermissionsResult matches to resume the
     * pending download.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private MoreDialog moreDialog;
    /**
     * Opening the more menu also starts a credential request. This flag makes onStsSuccess store
     * the result without applying it, and onStsSuccess then clears the flag.
     */
    private boolean moreMenuShown = false;
    /**
     * Holds the entry chosen in the download dialog so it can still be started after an
     * asynchronous permission prompt.
     */
    private AliyunDownloadMediaInfo pendingDownloadInfo;

    /**
     * Static with a weak reference, so a pending credential request does not keep a finished
     * activity reachable. If the activity is gone the result is dropped.
     */
    private static class StsRequestCallback implements StsLoader.StsCallback {

        private WeakReference<TeachActivity> activityRef;

        public StsRequestCallback(TeachActivity aliyunPlayMainActivity) {
            activityRef = new WeakReference<>(aliyunPlayMainActivity);
        }

        @Override
        public void onSuccess2(String vid, String accessKeyId, String accessKeySecret,
                              String securityToken) {
            TeachActivity behavior = activityRef.get();
            if (behavior != null) {
                // The expiration argument is always an empty string here, so
                // PlaySourceState.expiration is cleared on every success.
                behavior.onStsSuccess(vid, accessKeyId, accessKeySecret, securityToken, "");
            }
        }
        @Override
        public void onFail() {
            TeachActivity aliyunPlayMainActivity = activityRef.get();
            if (aliyunPlayMainActivity != null) {
                aliyunPlayMainActivity.onStsFail();
            }
        }
    }

    /**
     * 网络状态变化监听
     */
    private class NetworkStateListener implements AliyunVodPlayerView.NetConnectionListener {
        WeakReference<TeachActivity> activityRef;
        public NetworkStateListener(TeachActivity c) {
            this.activityRef = new WeakReference<>(c);
        }
        @Override
        public void onReconnected(boolean isMobile) {
            TeachActivity activity = activityRef.get();
            activity.onNetworkChanged(isMobile);
        }

        @Override
        public void onDisconnected() {
            TeachActivity activity = activityRef.get();
            activity.onNetworkUnavailable();
        }
    }

    /**
     * Receives DownloadController events once initDownloader succeeds. Some callbacks go through
     * the weak reference and others through the enclosing instance and its downloadManager
     * directly.
     */
    private class DownloadListener2 implements DownloadCallback {
        private WeakReference<TeachActivity> activityRef;

        public DownloadListener2(TeachActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

            LogUtils.logWithTag("Test", "download....progress....." + aliyunDownloadMediaInfo.getTitle() + ",  " + i);
        }
        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

            // Adds the entry to the local download store only when it is not already there, so a
            // repeated add does not create duplicates. The success toast shows either way.
            if (!downloadManager.containsDownload(aliyunDownloadMediaInfo)) { // 查询本地数据库
                downloadManager.addDownload(aliyunDownloadMediaInfo);
            }
            Toast.makeText(TeachActivity.this, R.string.add_download_media_info_successful, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onPending(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
            TeachActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.downloadView != null) {
                    activity.downloadView.updateDownloadInfo(aliyunDownloadMediaInfo);
                }
                //下载失败
                LogUtils.e(aliyunDownloadMediaInfo + "=====");
                // This server error code is treated as expired credentials. The entry is
                // re-prepared with fresh ones by refreshStsAndRetry, while the failure toast below
                // is still shown.
                if (errorCode.getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                    //sts过期，刷新
                    activity.refreshStsAndRetry(aliyunDownloadMediaInfo);
                }
                LogUtils.e(errorCode.getValue());
                Toast.makeText(TeachActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList) {
            // Sorts ascending by getIndex, so entries prepared with indices 2, 0 and 1 are stored
            // as 0, 1, 2 before being shown in the download dialog.
            java.util.Collections.sort(aliyunDownloadMediaInfoList, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, AliyunDownloadMediaInfo aliyunDownloadMediaInfo2) {
                    if (aliyunDownloadMediaInfo.getIndex() > aliyunDownloadMediaInfo2.getIndex()) {
                        return 1;
                    } else if (aliyunDownloadMediaInfo.getIndex() < aliyunDownloadMediaInfo2.getIndex()) {
                        return -1;
                    } else if (aliyunDownloadMediaInfo.getIndex() == aliyunDownloadMediaInfo2.getIndex()) {
                        return 0;
                    }
                    return 0;
                }
            });
            TeachActivity activity = activityRef.get();
            LogUtils.e("下载内容准备" + aliyunDownloadMediaInfoList.toString());
            if (activity != null) {
                // saveDownloadList copies the sorted list, so the dialog sees the order set above.
                saveDownloadList(aliyunDownloadMediaInfoList);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Toast.makeText(TeachActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
            LogUtils.logWithTag("yds100", "onCompletion");
            // Adds the finished entry without the duplicate check that onAdd performs.
            downloadManager.addDownload(aliyunDownloadMediaInfo);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtils.logWithTag("yds100", "onStop");
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            TeachActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.downloadManager != null) {
                // Removes the deleted entry from the list returned by getDownloadList.
                activity.downloadManager.getDownloadList().remove(aliyunDownloadMediaInfo);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            LogUtils.logWithTag("yds100", "onWait");
        }
    }

    /**
     * Moves results of the network callbacks onto the main thread. Each message first dismisses
     * the loading indicator. 0 builds the screen, 1 shows the server's errorMsg from result or a
     * generic retry toast, and -1 reports a network failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 0://成功
                    initView();
                    break;
                case 1://失败
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(TeachActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TeachActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -1://请求失败
                    Toast.makeText(TeachActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_teach;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * init can run a second time, from onActivityResult after an invite code is accepted, which is
     * why the EventBus registration is guarded. FLAG_SECURE keeps the window contents out of
     * screenshots and non-secure displays.
     */
    @Override
    public void init() {
        if (!isSpecialDevice()) {
            // The radio-button theme is skipped on the devices matched by isSpecialDevice.
            setTheme(R.style.myRadioButtonStyle);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtils2.setTranslucent(this, true);
        StatusBarUtils2.setStatusBarColor(this, getResources().getColor(R.color.classroom_lists_record_send_off));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSlideable(true);
        ActivityTracker.getInstance().addActivity(this);

        // Must be read before initData, because the request body uses it.
        videoId = getIntent().getStringExtra("id");
        initData();
    }

    /**
     * Posts user_id and video_id. Success parses the generic Result first and treats error codes 1
     * and 998 both as success: the body is then parsed again as TeachBean and message 0 is sent.
     * Any other code sends 1, and a transport error sends -1. No UI is touched in the callback
     * itself; all of it goes through the handler.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("video_id", videoId);
        HttpUtils.postSigned(params, "https://www.edu-app.example/index.php?r=api/version2/trainvideo/video", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(throwable.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1 || result.getError() == 998) {
                    TeachBean teachBean = GsonUtils.fromJson(s, TeachBean.class);
                    teachData = teachBean.getData();
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Last parsed response, kept so handler case 1 can show the server's errorMsg.
     */
    Result result;

    /**
     * Stops playback and screenshot watching when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTeachPlayer != null || mTeachPlayer.isPlaying()) {
            mTeachPlayer.stopPlay();
        }
        if (screenShotWatcher != null) {
            screenShotWatcher.stopWatching();
        }
    }

    /**
     * Needs teachData. The room list is reversed before display, so [a, b, c] appears as c, b, a.
     * When is_need_pay is "1" the price and the invite-code entry are shown and the downloader is
     * not set up; any other value shows the free label and starts initDownloader. priceAlert is
     * built here, so stopForPayment depends on this method having run.
     */
    private void initView() {
        initHead();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTeachClass.setLayoutManager(layoutManager);
        mTeachName.setText(teachData.getVideo_title());
        List<TeacherDetailBean.SpecialRoomList> give = teachData.getSpecial_room_list();
        Collections.reverse(give);
        TeacherDetailAdapter teacherDetailAdapter = new TeacherDetailAdapter(this, give, videoId);
        mTeachClass.setAdapter(teacherDetailAdapter);
        // The course note is wrapped into an HTML page and loaded with no base URL.
        mTeachProduct.loadDataWithBaseURL(null, UiUtils.wrapHtml(teachData.getNote()), "text/html", "utf-8", null);

        if (teachData.getIs_need_pay().equals("1")) {
            mTeachPrice.setText("￥" + teachData.getVideo_price());
            mTeachCode.setVisibility(View.VISIBLE);
        } else {
            mTeachPrice.setText("免费");
            mTeachCode.setVisibility(View.GONE);
            initDownloader();
        }
        mTeachCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("title1", teachData.getVideo_title());
                bundle.putString("room_id", videoId);
                bundle.putString("class_type", "101101");
                ActivityUtils.launchActivity(TeachActivity.this, InviteCodeActivity.class, bundle);
            }
        });
        // Trial-ended alert. Position 0 closes the screen. Position 1 sets returnedFromPay and
        // opens PayMoneyActivity with type "4" and the course id. It is not cancelable, so one of
        // the two buttons must be chosen.
        priceAlert = new AlertView("提示", "试看已结束，如需继续观看，请支付" + teachData.getVideo_price() + "元", null, null, new String[]{"取消", "立即支付"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    finish();
                    overridePendingTransition(2130772000, 2130772005);
                } else {
                    returnedFromPay = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", teachData.getId());
                    bundle.putString("type", "4");
                    ActivityUtils.launchActivity(TeachActivity.this, PayMoneyActivity.class, bundle);
                }
            }
        });
        priceAlert.setCancelable(false);
        // The share popup is set up only when the course has a share title.
        if (!TextUtils.isEmpty(teachData.getShare_title())) {
            WeChatSharePopup.showSharePopup(this, teachData.getShare_url(), teachData.getShare_icon(), teachData.getShare_title(), teachData.getShare_desc(), teachData.getId(), R.id.teach_title, "11");
        }
        mTeachPlayer.setCoverUri(teachData.getVideo_img());
        // The cover is set first, then the source is chosen from the loaded data.
        initVideoSource();
    }

    /**
     * Sizes the player and its container to a 16:9 box across the display width and attaches all
     * player listeners. For example, a width of 1080 gives a height of (int)(1080 × 0.5625) = 607.
     * The same params object is applied to both views.
     */
    private void initHead() {
        mTeachTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(2130772000, 2130772005);
            }
        });

        // The title bar is fully transparent so it sits over the player.
        mTeachTitle.setBgColor(Color.parseColor("#00000000"));

        float ratio = 9.0f / 16.0f;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams params = mTeachPlayer.getLayoutParams();
        params.height = height;
        mTeachPlayer.setLayoutParams(params);
        mVideoLayout.setLayoutParams(params);

        mTeachPlayer.setKeepScreenOn(true);
        mTeachPlayer.setTheme(AliyunVodPlayerView.Theme.Blue);
        mTeachPlayer.setNetConnectedListener(new NetworkStateListener(this));
        PlayerStateListener playerStateListener = new PlayerStateListener(mTeachPlayer);
        mTeachPlayer.setOnStateChangedListener(playerStateListener);
        mTeachPlayer.setmOnPlayerViewClickListener(new PlayViewClickHandler());
        mTeachPlayer.setOnShowMoreClickListener(new ShowMoreClickHandler(this));
        //设置听视频的监听器
        mTeachPlayer.setVideoPlayListener(new AliyunVodPlayerView.VideoPlayListener() {
            @Override
            public void play() {
                // Only the first play in this activity instance seeks to the position saved by
                // saveWatchRecord. Later plays keep their current position.
                if (firstPlay) {
                    MyInfoManager myInfoManager = MyInfoManager.getInstance();
                    int videoProgress = myInfoManager.getVideoProgress(TeachActivity.this, videoId);
                    mTeachPlayer.setVideoPosition(videoProgress);
                }
                firstPlay = false;
            }
        });
        //设置超时监听
        mTeachPlayer.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.TimeExpiredListener() {
            @Override
            public void onTimeExpired() {
                // When playback authorization expires, a video-id course requests new credentials
                // and a URL course has its URL source set again; without loaded data only a
                // failure toast is shown.
                if (teachData == null) {
                    Toast.makeText(TeachActivity.this, R.string.get_auth_fail_please_retry, Toast.LENGTH_LONG).show();

                } else {
                    if (!TextUtils.isEmpty(teachData.getVideoid())) {
                        PlaySourceState.vid = teachData.getVideoid();
                        requestSts();

                    } else {
                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(teachData.getVideo_path());
                        urlSource.setTitle(teachData.getVideo_title());
                        urlSource.setCoverPath(teachData.getVideo_img());
                        mTeachPlayer.setLocalSource(urlSource);
                    }
                }
            }
        });
    }

    /**
     * @param mode 设置全屏显示器下载弹框
     */
    private void showDownloadDialog(AliyunScreenMode mode) {

        VideoLiveBean.VideoLiveData videoListBean = new VideoLiveBean.VideoLiveData();
        if (teachData.getIs_need_pay().equals("1")) {
            Toast.makeText(TeachActivity.this, "请购买后再下载", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog = new FullScreenDialog(this, mode);
        AddDownloadView addDownloadView = new AddDownloadView(this, mode);
        addDownloadView.setDownloadInfos(downloadInfos);
        addDownloadView.setOnViewClickListener(downloadSelectListener);
        final View videoListView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alivc_dialog_download_manager, null, false);
        dialog.setContentView(addDownloadView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        if (mode == AliyunScreenMode.Full) {
            addDownloadView.setOnShowVideoListLisener(new AddDownloadView.ShowVideoListListener() {
                @Override
                public void onShowVideoList() {
                    dialog.setContentView(videoListView);
                }
            });
        }
    }

    /**
     * 显示更多设置弹框
     */
    private void showMoreMenu(TeachActivity activity) {

        moreMenuShown = true;
        moreDialog = new MoreDialog(activity);
        MoreViewParams moreViewParams = new MoreViewParams();
        moreViewParams.setSpeed(mTeachPlayer.getCurrentSpeed());
        moreViewParams.setVolume((int) mTeachPlayer.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, moreViewParams);
        if (mTeachPlayer != null) {
            showMoreView.setBrightness(mTeachPlayer.getScreenBrightness());
        }
        if (mTeachPlayer != null) {
            showMoreView.setVoiceVolume(mTeachPlayer.getCurrentVolume());
        }
        moreDialog.setContentView(showMoreView);
        moreDialog.show();
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                long nowMillis = System.currentTimeMillis();
                // Taps less than 1000 ms apart are ignored. With a tap accepted at 5000, a tap at
                // 5800 returns here, while a tap at 6100 passes (6100 − 5000 = 1100).
                if (nowMillis - lastDownloadClickMillis <= 1000L) {
                    return;
                }
                lastDownloadClickMillis = nowMillis;
                moreDialog.dismiss();
                // Sources marked "url" or "localSource" in PlaySourceState cannot be downloaded;
                // anything else opens the full-screen download dialog.
                if ("url".equals(PlaySourceState.playType)
                        || "localSource".equals(PlaySourceState.playType)) {
                    Toast.makeText(activity, "该视频不支持下载", Toast.LENGTH_SHORT).show();
                } else {
                    showDownloadDialog(AliyunScreenMode.Full);
                }
            }
        });
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a fixed SpeedValue. Other checked ids leave the speed
                // unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mTeachPlayer.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mTeachPlayer.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mTeachPlayer.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mTeachPlayer.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.LightSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.e("设置的亮度" + progress);
                // The seek value drives both the window brightness, through applyBrightness, and
                // the player's own brightness setting.
                applyBrightness(progress);
                mTeachPlayer.setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.VoiceSeekListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.e("当前音：" + progress);
                // Seek progress from 0 to 100 becomes a volume from 0 to 1, so 50 sets 0.5.
                mTeachPlayer.setCurrentVolume(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shared by showDownloadDialog and downloadSelectListener, which dismisses whichever dialog
     * was shown last.
     */
    private Dialog dialog = null;

    /**
     * 保存下载信息列表
     */
    private void saveDownloadList(List<AliyunDownloadMediaInfo> downloadInfos) {
        this.downloadInfos = new ArrayList<>();
        this.downloadInfos.addAll(downloadInfos);

    }

    /**
     * downloadManager is assigned before the asynchronous init, so it is non-null even if init
     * fails. The success callback creates a single-level directory under external storage and
     * points both the controller and PrivateService at the same encrypted file path. It allows one
     * download at a time and attaches the callbacks. onError is empty, which leaves
     * downloadController null.
     */
    private void initDownloader() {
        downloadManager = DownloadManager.getInstance(getApplicationContext());
        AliyunDownloader downloader = AliyunDownloader.getInstance(getApplicationContext());
        downloader.putConfig("encrypt", "mediclass");
        aliyunDownloader = downloader;
        downloader.init(new AliyunDownloader.InitCallback() {
            @Override
            public void onError(String s) {

            }
            @Override
            public void onSuccess() {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mediclass_video/");
                if (!file.exists()) {
                    file.mkdir();
                }

                downloadController = DownloadController.getInstance(getApplicationContext());
                downloadController.setEncryptFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mediclass/encryptedApp.dat");
                PrivateService.initService(getApplicationContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/mediclass" + "/encryptedApp.dat");
                //设置下载地址
                downloadController.setDownloadDir(file.getAbsolutePath());
                //设置同时下载的个数
                downloadController.setMaxNum(1);
                // 获得数据库
                downloadManager = DownloadManager.getInstance(getApplicationContext());
                downloadController.setSettingsCallback(new EmptyEncryptListener());
                downloadController.setDownloadCallback(new DownloadListener2(TeachActivity.this));
            }
        });
        // Runs right after init is started, before the success callback has necessarily fired.
        downloadManager.getDownloadList();
    }

    /**
     * Static with a weak reference. The menu must open before requestSts, so that moreMenuShown is
     * already true when the credential result arrives.
     */
    private static class ShowMoreClickHandler implements ControlView.ShowMoreClickListener {
        WeakReference<TeachActivity> activityRef;
        ShowMoreClickHandler(TeachActivity c) {
            this.activityRef = new WeakReference<TeachActivity>(c);
        }
        @Override
        public void showMore() {
            TeachActivity activity = activityRef.get();
            activity.showMoreMenu(activity);
            activity.requestSts();
        }
    }

    /**
     * Records the open session: its start date, type "3", the video id and the elapsed seconds
     * since playStartMillis. It then closes the session and saves the player position, narrowed to
     * int, for the next first play. Called on player states 4 and 6 and from onDestroy.
     */
    public void saveWatchRecord() {
        if (playStartMillis == 0) return;
        MyInfoManager.getInstance().recordVisit(
                this,
                TimeUtils.formatCompactDate(playStartMillis),
                "3",
                videoId,
                TimeUtils.elapsedSeconds(playStartMillis));
        playStartMillis = 0;
        //记录断点时间，下次接上回看
        if (mTeachPlayer != null) {
            long currentPosition = mTeachPlayer.getCurrentPosition();
            MyInfoManager.getInstance().setVideoProgress(this, videoId,(int)currentPosition);
        }
    }

    /**
     * Declares no methods, which compiles only because DownloadSettingsCallback has no abstract
     * methods of its own.
     */
    private static class EmptyEncryptListener implements DownloadSettingsCallback {
    }

    /**
     * 下载选择弹框点击监听
     */
    private AddDownloadView.DownloadSelectListener downloadSelectListener = new AddDownloadView.DownloadSelectListener() {
        @Override
        public void onSelect(AliyunDownloadMediaInfo info) {
            if (dialog != null) {
                dialog.dismiss();
            }
            pendingDownloadInfo = info; // stash before any permission request

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int permission = ContextCompat.checkSelfPermission(TeachActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            TeachActivity.this, storagePermissions, 1);
                } else {
                    startDownload(info);
                }
            }
            else {
                startDownload(info);
            }
        }
        @Override
        public void onCancel() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Starts only when the controller exists, the entry is non-null and downloadView exists
     * without this entry. A repeated selection of the same entry is ignored silently. The entry is
     * added to the view before the controller starts it.
     */
    private void startDownload(AliyunDownloadMediaInfo info) {
        LogUtils.e("点击添加了视频，开始下载");
        if (downloadController != null) {
            if (info != null) {
                if (downloadView != null && !downloadView.hasDownloadInfo(info)) {
                    if (downloadView != null && info != null) {
                        downloadView.addDownloadInfo(info);
                    }
                    downloadController.startDownload(info);
                }
            }
        }
    }

    /**
     * 是否首次播放，首次播放时恢复上次的播放进度
     */
    private boolean firstPlay = true;

    /**
     * Fetches new credentials for the entry's own video id and attaches a new VidSts, using the
     * region from PlaySourceState. It copies the keys into PlaySourceState and re-prepares the
     * entry at quality index 0. It does not use stsLoading, so it can run alongside requestSts,
     * and a failure is ignored.
     */
    private void refreshStsAndRetry(final AliyunDownloadMediaInfo info) {
        //重新获取sts后重新下载
        StsLoader.requestStsInfo(info.getVidSts().getVid(),
                new StsLoader.StsCallback() {
                    @Override
                    public void onSuccess2(String vid, String akid,
                                          String akSecret, String token) {
                        if (downloadController != null) {
                            VidSts sts = new VidSts();
                            sts.setVid(vid);
                            sts.setRegion(PlaySourceState.region);
                            sts.setAccessKeyId(akid);
                            sts.setAccessKeySecret(akSecret);
                            sts.setSecurityToken(token);
                            info.setVidSts(sts);
                            //保存key信息
                            PlaySourceState.accessKeyId = akid;
                            PlaySourceState.accessKeySecret = akSecret;
                            PlaySourceState.securityToken = token;
                            downloadController.prepareDownloadByQuality(info, 0);

                        }
                    }
                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * 请求播放凭证
     */
    private void requestSts() {
        if (stsLoading) {
            return;
        }
        stsLoading = true;
        StsLoader.requestStsInfo(PlaySourceState.vid,
                new StsRequestCallback(this));
    }

    /**
     * Stores the credentials in the static PlaySourceState, which the downloader and the retry
     * path also read. stsLoading must be cleared before applyStsInfo, because applyStsInfo does
     * nothing while it is set.
     */
    private void onStsSuccess(String vid, String accessKeyId, String accessKeySecret,
                              String securityToken, String expireTime) {

        PlaySourceState.vid = vid;
        PlaySourceState.accessKeyId = accessKeyId;
        PlaySourceState.accessKeySecret = accessKeySecret;
        PlaySourceState.securityToken = securityToken;
        PlaySourceState.expiration = expireTime;
        stsLoading = false;
        if (!moreMenuShown) {
            applyStsInfo();
        }
        moreMenuShown = false;
    }

    /**
     * Clearing the flag lets the next requestSts call try again.
     */
    private void onStsFail() {
        LogUtils.e("onStsFail");
        Toast.makeText(getApplicationContext(), R.string.get_auth_fail_please_retry, Toast.LENGTH_LONG).show();
        stsLoading = false;
    }

    /**
     * Rebuilds vidSts from PlaySourceState and prepares the downloader with it. The player gets
     * the source only if the start overlay is already GONE; before that, onStartClicked hands
     * vidSts over when the user presses start.
     */
    private void applyStsInfo() {
        if (!stsLoading) {
            vidSts = new VidSts();
            vidSts.setVid(PlaySourceState.vid);
            vidSts.setRegion(PlaySourceState.region);
            vidSts.setAccessKeyId(PlaySourceState.accessKeyId);
            vidSts.setAccessKeySecret(PlaySourceState.accessKeySecret);
            vidSts.setSecurityToken(PlaySourceState.securityToken);
            if (downloadController != null) {
                downloadController.prepareDownload(vidSts);
            }
            if (mTeachPlayer != null && mVideoStart != null && mVideoStart.getVisibility() == View.GONE) {
                mTeachPlayer.setVidSts(vidSts);
            }
        }
    }

    /**
     * Matches Build.DEVICE, case-insensitively, against a fixed list; two entries also require a
     * matching Build.MANUFACTURER. Matching devices skip the theme in init and the fullscreen
     * window flags in landscape.
     */
    private boolean isSpecialDevice() {
        String deviceName = Build.DEVICE;
        return "mx5".equalsIgnoreCase(deviceName)
                || "Redmi Note2".equalsIgnoreCase(deviceName)
                || "Z00A_1".equalsIgnoreCase(deviceName)

                || "hwH60-L02".equalsIgnoreCase(deviceName)

                || "hermes".equalsIgnoreCase(deviceName)
                || ("V4".equalsIgnoreCase(deviceName) &&

                "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(deviceName) &&

                "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * A video id in the course data selects the credential path and creates downloadView.
     * Otherwise the URL, title and cover are set as a local source at once. The start overlay
     * requires a stored phone number and sends users without one to MineCheckNameActivity. Also
     * re-run by refreshData whenever a MyInfoManager event arrives.
     */
    private void initVideoSource() {
        if (!TextUtils.isEmpty(teachData.getVideoid())) {
            PlaySourceState.vid = teachData.getVideoid();
            downloadView = new DownloadView(this);
            mTeachPlayer.setOnChangeQualityListener(new QualityChangeListener() {
                @Override
                public void onChangeSuccess(String quality) {
                    // The first quality change, the initial selection, shows no toast; later
                    // switches announce the new quality's name.
                    if (!firstQualityChange) {
                        Toast.makeText(TeachActivity.this, "已切换为" + QualityUtils.getQualityName(TeachActivity.this, quality), Toast.LENGTH_SHORT).show();
                    }
                    firstQualityChange = false;
                }

                @Override
                public void onChangeFail(int code, String msg) {
                    LogUtils.e(msg + code);
                }
            });

        } else {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(teachData.getVideo_path());
            urlSource.setTitle(teachData.getVideo_title());
            urlSource.setCoverPath(teachData.getVideo_img());
            mTeachPlayer.setLocalSource(urlSource);
        }
        mVideoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = MyInfoManager.getInstance().getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    //开始播放
                    onStartClicked();
                } else {
                    ActivityUtils.launchActivity(TeachActivity.this, MineCheckNameActivity.class);
                }
            }
        });
        requestSts();
    }

    /**
     * Cleared after the first quality-change success so only user switches are announced.
     */
    private boolean firstQualityChange = true;

    /**
     * For paid courses, playback pauses and the invite alert opens. Its second button starts
     * InviteCodeActivity for result with request code 1, and a successful result re-runs init. For
     * free video-id courses, a null vidSts starts nothing here; once credentials arrive,
     * applyStsInfo sees the overlay GONE and sets the source. URL courses start directly.
     */
    private void onStartClicked() {
        //如果是需要付费的课程就提示弹窗，否则就开始播放
        if (teachData.getIs_need_pay().equals("1")) {
            if (mTeachPlayer != null) {
                mTeachPlayer.pausePlay();
            }
            inviteAlert = new AlertView("提示", "该视频仅限参训医生观看，如需观看请联系客服或输入邀请码", null, null, new String[]{"确定", "输入邀请码"},
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        inviteAlert.dismiss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("title1", teachData.getVideo_title());
                        bundle.putString("room_id", videoId);
                        bundle.putString("class_type", "101101");
                        ActivityUtils.launchActivityForResult(TeachActivity.this, InviteCodeActivity.class, bundle, 1);

                    }
                }
            });
            inviteAlert.setCancelable(false);
            inviteAlert.show();

        } else {
            if (!TextUtils.isEmpty(teachData.getVideoid())) {
                if (mTeachPlayer != null && vidSts != null) {
                    mTeachPlayer.setVidSts(vidSts);
                }
            } else {
                mTeachPlayer.startPlay();
            }

            mVideoStart.setVisibility(View.GONE);
        }
    }

    /**
     * Download opens the download dialog in the player's current screen mode; Share only shows a
     * not-supported toast.
     */
    private class PlayViewClickHandler implements AliyunVodPlayerView.PlayViewClickListener {
        @Override
        public void onClick(AliyunScreenMode currentMode, AliyunVodPlayerView.PlayViewType viewType) {
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                showDownloadDialog(currentMode);
            } else if (viewType == AliyunVodPlayerView.PlayViewType.Share) {
                Toast.makeText(TeachActivity.this, "该课程暂不支持分享", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes each state to the player view first, then applies page rules. State 3 hides the
     * overlay and opens a watch session, state 4 saves it, and state 6 saves it and reports
     * completion. Other states are only forwarded.
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {

        private WeakReference<AliyunVodPlayerView> playerRef;

        public PlayerStateListener(AliyunVodPlayerView playView) {
            playerRef = new WeakReference<>(playView);
        }

        @Override
        public void onStateChanged(int newState) {
            AliyunVodPlayerView player = playerRef.get();
            if (player != null) {
                player.onPlayStateChanged(newState);
            }
            if (newState == 3) {
                if (mVideoStart != null) mVideoStart.setVisibility(View.GONE);
                // Each state 3 overwrites the session start time.
                playStartMillis = System.currentTimeMillis();

            } else if (newState == 4) {

                saveWatchRecord();
            } else if (newState == 6) {
                saveWatchRecord();
                reportLearningComplete();
            }
        }
    }

    /**
     * Portrait clears fullscreen and uses a 16:9 player height. Landscape sets fullscreen and
     * immersive flags, except on devices matched by isSpecialDevice, and fills both dimensions.
     * Called from onResume, onWindowFocusChanged and onConfigurationChanged.
     */
    private void updateLayoutForOrientation() {

        if (mTeachPlayer == null) return;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mTeachPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTeachPlayer.getLayoutParams();
            params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16.0f);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isSpecialDevice()) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mTeachPlayer.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                // 隐藏导航栏
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTeachPlayer.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
        ViewPager viewPager = new ViewPager(this);
        viewPager.setOffscreenPageLimit(0);
    }

    /**
     * EventBus delivers every posted String to this subscriber, and it is parsed as an int before
     * the data check, so a non-numeric string throws NumberFormatException. For a paid course, 601
     * triggers stopForPayment while 600 does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEvent(String time) {
        int times = Integer.parseInt(time);
        if (teachData == null)
            return;
        //设置试看的时间及在试看结束后设置结束画面
        if (teachData.getIs_need_pay().equals("1")) {
            if (times > 600) {
                stopForPayment();
            }
        }
    }

    /**
     * Any MyInfoManager instance posted on the bus rebuilds the video source and its listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MyInfoManager myInfoManager) {
        initVideoSource();
    }

    /**
     * Request code 1 comes from the storage request in downloadSelectListener. A grant resumes
     * pendingDownloadInfo. On API level M and above, a denial with no rationale to show offers a
     * jump to this app's settings page. Other outcomes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingDownloadInfo);


            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.confirm_dialog, "当前没有内存读写权限，是否跳转应用设置界面进行读写权限授权？", "13", new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
                confirmDialog.setPositiveVisible(true);
                confirmDialog.setPositiveText("立即设置");
                confirmDialog.setNegativeText("以后再说");
                confirmDialog.setTitle("提示");
                confirmDialog.show();

            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Request code 1 with RESULT_OK comes from the invite-code screen, and re-running init
     * refetches the course so the access state is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            init();
        }
    }

    /**
     * Puts the player's error tip on screen with a fixed code and message.
     */
    private void onNetworkUnavailable() {
        mTeachPlayer.showErrorTipView(4014, "-1", "当前网络不可用");
    }

    /**
     * Only a reconnect over mobile data restarts playback here; any other reconnect changes
     * nothing.
     */
    private void onNetworkChanged(boolean isMobile) {
        if (isMobile) {
            mTeachPlayer.startPlay();
        }
    }

    /**
     * Reloads MyInfoManager from preferences and acts only when the pay flag is set. Result 0
     * unlocks the page and sets is_need_pay to "0" locally, so the trial limit and the download
     * check stop applying. Result -2 is a cancel and any other value an error; both re-show the
     * trial alert only when the user came from it. The flags are then cleared and saved so each
     * payment result is handled once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager myInfoManager = MyInfoManager.getInstance();
        myInfoManager.loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            int result = MyInfoManager.getInstance().getPayResult();
            if (result == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                mTeachPlayer.setVisibility(View.VISIBLE);
                mTeachPlayer.startPlay();
                mTeachTryWatchLayout.setVisibility(View.GONE);
                mTeachCode.setVisibility(View.GONE);
                teachData.setIs_need_pay("0");
            } else if (result == -2) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                if (returnedFromPay) {
                    stopForPayment();
                }
            } else {
                Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                if (returnedFromPay) {
                    stopForPayment();
                }
            }
            returnedFromPay = false;
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    /**
     * Re-applies the orientation layout and resumes the player when it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLayoutForOrientation();
        //状态恢复。
        if (mTeachPlayer != null) {
            mTeachPlayer.resumePlay();
        }
    }

    //试看结束弹窗，并暂停播放
    private void stopForPayment() {
        if (mTeachPlayer.getMediaInfo() != null) {
            mTeachPlayer.pausePlay();
        }
        if (!priceAlert.isShowing()) {
            mTeachPlayer.setVisibility(View.INVISIBLE);
            priceAlert.show();
        }
    }

    /**
     * Pauses the player whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTeachPlayer != null || mTeachPlayer.isPlaying()) {
            mTeachPlayer.pausePlay();
        }
    }

    /**
     * Posts type "3" with the video id as typeid; both outcomes are only logged.
     */
    public void reportLearningComplete() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type", "3");
        params.put("typeid", videoId);
        HttpUtils.postSigned(params, "https://www.edu-app.example/index.php?r=api/version2/visits/learningComplete", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
            }

            @Override
            public void Success(String msg) {
                LogUtils.e(msg);
            }
        });
    }

    /**
     * Opens the same payment screen as the trial alert but leaves returnedFromPay false, so a
     * cancelled payment from here does not re-show the alert.
     */
    @OnClick(R.id.teach_buy)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("id", teachData.getId());
        bundle.putString("type", "4");
        ActivityUtils.launchActivity(this, PayMoneyActivity.class, bundle);
    }

    /**
     * saveWatchRecord runs before the player is released, because it reads the current position.
     * The player is then released and nulled, which the null checks elsewhere rely on.
     */
    @Override
    protected void onDestroy() {
        saveWatchRecord();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTeachPlayer != null) {
            mTeachPlayer.release();
            mTeachPlayer = null;
        }
    }

    /**
     * The player sees each key first. super.onKeyDown runs only when the player is null or returns
     * true; when it returns false, the activity returns false without the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        if (mTeachPlayer != null && !mTeachPlayer.onKeyDown(keyCode, keyEvent)) {
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Converts a 0–255 seek value into a window brightness from 0 to 1, so 128 gives about 0.50.
     */
    private void applyBrightness(int progress) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = progress / 255.0f;
        window.setAttributes(layoutParams);
    }
}
