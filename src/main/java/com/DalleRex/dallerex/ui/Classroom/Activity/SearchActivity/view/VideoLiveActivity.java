/*
 * Shows one live room. It fetches the room's data, then plays the live stream, shows a "not
 * started" or "no replay" cover, or plays recorded replays, with chat tabs, follow and message
 * buttons, a slide-out questionnaire tab and a side advert around the player. Network callbacks
 * store their results in fields such as liveBean, result and liveUrl, then send an integer code
 * that handleMessage acts on. Playback sources and credentials live in the static PlaySourceState,
 * which the auth, STS-refresh and playback methods all read and write. Paid rooms are gated by
 * watch-time events and a pay alert, player state changes save progress, and downloads run through
 * a controller that is created asynchronously.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.ActivityTracker;
import com.DalleRex.dallerex.aliyunplayer.AddDownloadView;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloadMediaInfo;
import com.DalleRex.dallerex.aliyunplayer.AliyunDownloader;
import com.DalleRex.dallerex.aliyunplayer.AliyunScreenMode;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.aliyunplayer.BrightnessUtils;
import com.DalleRex.dallerex.aliyunplayer.ControlView;
import com.DalleRex.dallerex.aliyunplayer.DownloadCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadController;
import com.DalleRex.dallerex.aliyunplayer.DownloadManager;
import com.DalleRex.dallerex.aliyunplayer.DownloadSettingsCallback;
import com.DalleRex.dallerex.aliyunplayer.DownloadView;
import com.DalleRex.dallerex.aliyunplayer.ErrorInfo;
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
import com.DalleRex.dallerex.aliyunplayer.VidAuthLoader;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Bean.OnNetConnect;
import com.DalleRex.dallerex.ui.Classroom.Bean.TotalUsers;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoLiveBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.VideoChatFragment;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.recordvideo.PlayVideoEvent;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.ScreenShotWatcher;
import com.DalleRex.dallerex.utils.SoftKeyboardUtils;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.WeChatSharePopup;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频直播
 */
public class VideoLiveActivity extends BaseActivity {

    // 音乐播放器暂停状态标记
    private boolean musicWasPlaying = false;

    private ArrayList<BaseFragment> fragments;
    /**
     * Titles are taken by index when tabs are built, and initTabs adds only one fragment, so only
     * the first title is ever shown.
     */
    String[] tabTitles = {"互动", "直播介绍", "直播厅"};
    @BindView(R.id.video_tab_title)
    TabLayout mVideoTabTitle;
    @BindView(R.id.video_vp)
    ViewPager mVideoVp;

    /**
     * Handler from the base activity; every network callback reports back through it with a
     * message code that handleMessage switches on.
     */
    private Handler handler;

    @BindView(R.id.video_live_title)
    MyTitle mVideoLiveTitle;

    @BindView(R.id.ali_video_player)
    AliyunVodPlayerView mAliVideoPlayer;

    @BindView(R.id.video_full_screen)
    ImageView mFullScree;

    //关注人的信息
    @BindView(R.id.video_user_info)
    RelativeLayout mVideoUserInfo;
    //主播头像
    @BindView(R.id.video_user_avatar)
    ImageView mVideoUserAvatar;
    //直播状态
    @BindView(R.id.video_live_status)
    TextView mVideoLiveStatus;
    //主播昵称
    @BindView(R.id.video_user_name)
    TextView mVideoUserName;
    //在线人数
    @BindView(R.id.video_like_num)
    TextView mVideoLikeNum;
    //关注按钮
    @BindView(R.id.video_like)
    TextView mVideoLike;
    //私信
    @BindView(R.id.video_siwen)
    TextView mVideoSiwen;

    @BindView(R.id.controll_player)
    RelativeLayout mControllPlayer;

    //顶层头部
    @BindView(R.id.video_live_title2)
    MyTitle mVideoLiveTitle2;

    @BindView(R.id.un_start_hint_layout)
    RelativeLayout mUnStartHintLayout;
    @BindView(R.id.un_start_title)
    TextView mUnStartTitle;
    @BindView(R.id.un_start_back)
    ImageView mUnStartBack;
    @BindView(R.id.video_player_cover)
    ImageView mVideoPlayerCover;
    @BindView(R.id.video_play_tip)
    TextView videoPlayTip;
    @BindView(R.id.iv_ads_gif)
    ImageView ivAdsGif;

    /**
     * Set by the room request in getData before message 0 is sent; most UI methods read it through
     * getData() and assume it is present.
     */
    VideoLiveBean liveBean;
    String title, roomId, liveUrl, liveType;
    /**
     * Shared by getData and requestShouting: each callback overwrites it and handleMessage then
     * reads whichever response arrived last (codes 1 and 6 both read it).
     */
    Result result;
    /**
     * Seconds the user has already watched, as returned by the server; ten minutes or more on a
     * paid room opens the pay alert instead of playing.
     */
    long seeTimeSeconds;//用户已学习时长

    @BindView(R.id.iv_opinion)
    ImageView ivOpinion;
    @BindView(R.id.rela_ads)
    RelativeLayout relaAda;
    /**
     * Built in initTabs once the fee is known, so showPayAlert must not run before the room data
     * has loaded.
     */
    AlertView payAlertView;
    @BindView(R.id.iv_shanchu)
    ImageView ivShanChu;

    // 支付流程标志：跳转支付后设为true，在返回页面时检查支付结果
    boolean waitingForPayment = false;

    // 页面是否被暂停（退到后台或者跳转到其他页面）
    private boolean isPaused = false;

    // 检测截屏
    private ScreenShotWatcher networkWatcher = ScreenShotWatcher.getInstance();

    private AliyunDownloader downloadEngine;

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches to resume
     * the pending download.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set while the "more" dialog is open; applyAuthInfo consumes it to refresh credentials
     * without restarting playback.
     */
    private boolean moreViewShowing = false;
    private MoreDialog moreDialog;

    /**
     * Last screen mode seen by dismissFullScreenDialog and dismissMoreDialog, used to dismiss
     * dialogs only on a real mode change.
     */
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private DownloadManager downloadDb;

    /*下载成功的列表*/
    List<AliyunDownloadMediaInfo> downloadList;
    private DownloadView downloadView;
    public DownloadController downloadManager;

    /**
     * Static, so it is shared by every instance of this activity. Zero means no watch session is
     * open; the player's "started" state sets it and saveWatchProgress records and clears it.
     */
    private static long watchStartMillis;
    /*错误弹窗显示状态*/
    private ErrorInfo errorInfo = ErrorInfo.Normal;

    /**
     * Display name of the quality being fetched, kept so the toast for message 2 can name it after
     * the new URL arrives.
     */
    private String currentQualityName;

    /**
     * Time of the last accepted download click, used for a one-second debounce in the "more"
     * dialog.
     */
    private long lastDownloadClickMillis;

    /**
     * Download picker dialog; kept in a field so a screen-mode change or a selection can dismiss
     * it.
     */
    private Dialog fullScreenDialog = null;

    /**
     * Item chosen in the download picker, held while the storage permission request is pending so
     * the result handler can start it.
     */
    private AliyunDownloadMediaInfo pendingDownloadInfo;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video_live;
    }

    /**
     * Set-up order matters: the handler and the download manager exist before any request runs,
     * the intent extras are read before initHead and getData use them, and player listeners are
     * attached before getData can start playback.
     */
    @Override
    public void init() {
        super.init();

        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtils2.setLightStatusBar(this, true);
        StatusBarUtils2.setStatusBarColor(this, getResources().getColor(R.color.colorBottomBar));

        // On the devices matched by isLegacyDevice the radio-button theme is skipped; the same
        // check skips the immersive full-screen flags in landscape.
        if (!isLegacyDevice()) {
            setTheme(R.style.myRadioButtonStyle);
        }

        // Must be assigned before getData, because its callbacks send messages through this
        // handler.
        handler = getMyHandler().getHandler();
        // Starts asynchronous downloader initialization; downloadManager stays null until that
        // init succeeds.
        initDownloadManager();
        ActivityTracker.getInstance().register(this);
        setSlideable(true);

        EventBus.getDefault().register(this);
        Intent myIntent = getIntent();

        // The "title" extra is needed by initHead, which calls length() on it, and "id" is the
        // room id used by every request and by saved progress.
        title = myIntent.getStringExtra("title");
        roomId = myIntent.getStringExtra("id");

        // 如果音乐正在播放，暂停它
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            musicWasPlaying = true;
        }

        // Listeners are attached first, so the first play callback and state changes are caught
        // once getData starts a source.
        setupPlayerListeners();
        initHead();
        getData();
        createDownloadView();
    }

    /**
     * Matches the current device against a fixed list of device names. Because && binds tighter
     * than ||, the last two names match only together with their manufacturer check, while the
     * others match on the device name alone.
     */
    private boolean isLegacyDevice() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) ||
                "V4".equalsIgnoreCase(Build.DEVICE) &&
                        "Meitu".equalsIgnoreCase(Build.MANUFACTURER) ||
                "m1metal".equalsIgnoreCase(Build.DEVICE) &&
                        "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 获取直播间数据
     */
    private void getData() {
        Map<String, String> args = new HashMap<>();
        args.put("user_id", MyInfoManager.getInstance().getAppUserId());
        args.put("room_id", roomId);
        // Posts the user and room ids. The callback only parses the response and signals the
        // handler (0 for room data, 1 for a server error, -1 for a network failure), so the UI
        // work happens in handleMessage.
        HttpUtils.postSigned(args, "https://www.school-app.example/index.php?r=api/version2/video/live", new StringResultCallback() {
            @Override
            public void Success(String data) {
                LogUtils.print(data);
                result = GsonUtils.fromJson(data, Result.class);
                // Error values 1, 998 and 995 are all treated as usable room data; any other
                // value, or an unparsable response, goes to the error-toast branch.
                if (result != null && (result.getError() == 1 || result.getError() == 998 || result.getError() == 995)) {
                    liveBean = GsonUtils.fromJson(data, VideoLiveBean.class);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes: -1 network failure (shows the fallback title bar), 0 room data ready, 1 server
        // error text, 2 new quality URL ready, 6 follow result, 8 marks a pending payment, 9 opens
        // the pay alert.
        int what = msg.what;
        if (what == -1) {
            if (mVideoLiveTitle2 == null) {
                return;
            }
            Toast.makeText(this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            mVideoLiveTitle2.setVisibility(View.VISIBLE);
            mVideoLiveTitle.setVisibility(View.GONE);
        } else if (what == 0) {
            // Tabs and the pay alert are built before the room info is bound, because bindLiveInfo
            // can call showPayAlert, which needs payAlertView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTabs();
                    bindLiveInfo();
                    showRightAds();
                    // The questionnaire tab is set up only when the room data carries a
                    // questionnaire URL; otherwise the layout keeps its default visibility.
                    if (liveBean != null && liveBean.getData() != null
                            && !TextUtils.isEmpty(liveBean.getData().getQuestionnaire_url())) {
                        setupOpinionLayout();
                    }
                }
            });
        } else if (what == 1) {
            // Uses the server's own message when present, else a generic network text.
            if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } else if (what == 2) {
            // 清晰度切换后的直播地址已获取
            Toast.makeText(this, "已切换为" + currentQualityName, Toast.LENGTH_SHORT).show();
            // liveUrl and currentQualityName were both set by fetchLiveAuthKey before this
            // message, so the toast and the replayed stream match the chosen quality.
            playUrl(liveUrl);
        } else if (what == 6) {
            // Follow result from requestShouting: the server message is always shown, and on
            // success (error 1) the follow button is swapped for the message button, as in
            // bindLiveInfo.
            if (result != null) {
                Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                if (result.getError() == 1) {
                    mVideoLike.setVisibility(View.GONE);
                    mVideoSiwen.setVisibility(View.VISIBLE);
                }
            }
        } else if (what == 8) {
            // Arms the check in onRestart, which reads the payment outcome only while this flag is
            // true.
            waitingForPayment = true;
        } else if (what == 9) {
            showPayAlert();
        }
    }

    /**
     * 初始化标签页和支付弹窗
     */
    private void initTabs() {
        // A fresh list each call, so re-running after new data doesn't duplicate fragments. With
        // no room data the pager is left without an adapter.
        fragments = new ArrayList<>();
        if (liveBean.getData() == null) {
            return;
        }
        // Only the chat fragment is created, and it gets its room, user, type, time and price
        // fields straight from the room data.
        fragments.add(VideoChatFragment.newInstance(liveBean.getData().getId(), liveBean.getData().getTotal_users(),
                liveBean.getData().getEntertype(), liveBean.getData().getUser_id(),
                liveBean.getData().getUser_identity(), liveBean.getData().getType(),
                liveBean.getData().getBeginTime(), liveBean.getData().getGmt_end_time(), liveBean.getData().getYxb()));
        mVideoVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Keeps every page alive off-screen, so switching tabs never recreates a fragment.
        mVideoVp.setOffscreenPageLimit(fragments.size());
        mVideoTabTitle.setupWithViewPager(mVideoVp);
        mVideoTabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVideoVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager has already added tabs from the adapter; they are cleared and
        // re-added so each tab takes its label from tabTitles.
        mVideoTabTitle.removeAllTabs();
        for (int i = 0; i < fragments.size(); i++) {
            mVideoTabTitle.addTab(mVideoTabTitle.newTab().setText(tabTitles[i]));
        }
        ActivityUtils.setTab(mVideoTabTitle, 40, 40);
        // The message includes the room fee. The alert can't be cancelled, so the user must
        // choose: "cancel" finishes the activity, "pay" opens the payment screen with the room id
        // and type "2".
        payAlertView = new AlertView("提示",
                "试看已结束，如需继续观看，请支付" + liveBean.getData().getFee_money() + "元", null, null,
                new String[]{"取消", "立即支付"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    myFinish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", liveBean.getData().getId());
                    bundle.putString("type", "2");
                    ActivityUtils.launchActivity(VideoLiveActivity.this, PayMoneyActivity.class, bundle);
                }
            }
        });
        payAlertView.setCancelable(false);
        // Prepares the share popup anchored to the title bar; the player's share button and the
        // "more" dialog later show it with showAtAnchor.
        WeChatSharePopup.showSharePopup(this, liveBean.getData().getShare_url(), liveBean.getData().getShare_icon(),
                liveBean.getData().getSubject(), liveBean.getData().getShare_desc(), liveBean.getData().getId(),
                R.id.video_live_title, "10");
    }

    /**
     * 保存观看记录
     */
    public void saveWatchProgress() {
        // Nothing is recorded if no session is open, so pause followed by destroy counts the time
        // only once.
        if (watchStartMillis == 0) {
            return;
        }
        MyInfoManager.getInstance().recordVisit(
                VideoLiveActivity.this,
                TimeUtils.formatCompactDate(watchStartMillis),
                "1",
                roomId,
                TimeUtils.elapsedSeconds(watchStartMillis));
        // Cleared right after the visit is recorded, closing the session until the player reports
        // "started" again.
        watchStartMillis = 0;
        if (mAliVideoPlayer != null) {
            // The current position is stored per room id; the first play callback in
            // setupPlayerListeners reads it back to seek, so a later visit resumes here.
            long playStartTime = mAliVideoPlayer.getCurrentPosition();
            MyInfoManager.getInstance().setVideoProgress(VideoLiveActivity.this, roomId, (int) playStartTime);
        }
    }

    /**
     * Sent when the player reaches its "completed" state; the response is only logged.
     */
    public void reportLearningComplete() {
        Map<String, String> args = new HashMap<>();
        args.put("user_id", MyInfoManager.getInstance().getAppUserId());
        args.put("type", "1");
        args.put("typeid", roomId);
        HttpUtils.postSigned(args, "https://www.school-app.example/index.php?r=api/version2/visits/learningComplete", new StringResultCallback() {
            @Override
            public void Success(String data) {
                LogUtils.print(data);
            }

            @Override
            public void Error(Throwable ex) {
                LogUtils.print(ex.getMessage());
            }
        });
    }

    // 直播互动视频计时支付
    int lastPlayedSecond = 0;

    /**
     * Receives elapsed playback seconds as a string over EventBus; lastPlayedSecond, just above,
     * is the last second charged. An event repeating the last charged second is ignored, and only
     * rooms whose data marks them as needing payment are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTimeEvent(String time) {
        // Throws NumberFormatException if the event string is not an integer.
        int currentSecond = Integer.parseInt(time);
        // 去掉重复添加
        if (lastPlayedSecond > 0 && lastPlayedSecond == currentSecond) {
            return;
        }
        if (liveBean == null) {
            return;
        }
        if (!liveBean.getData().getIs_need_pay().equals("1")) {
            return;
        }
        // Live rooms charge time in 3-second steps. Example: events 5, 6, 8 → 5 becomes the
        // baseline, 6 is only 1 second on and is skipped, 8 is 3 on, so the mark moves to 8 and 3
        // seconds are reported if the player is playing.
        if (liveType.equals("1")) {
            if (lastPlayedSecond == 0) {
                lastPlayedSecond = currentSecond;
            } else {
                // 每增加3秒上报一次
                if (currentSecond - lastPlayedSecond >= 3) {
                    lastPlayedSecond = currentSecond;
                    if (currentSecond >= 3 && mAliVideoPlayer.isPlaying()) {
                        reportSeeTime(3);
                    }
                }
            }
        } else if (liveType.equals("3")) {
            // Replay rooms get no server metering: past 600 seconds (ten minutes) of position, the
            // pay alert opens while the player is playing or pressed.
            if (currentSecond > 10 * 60 && (mAliVideoPlayer.isPressed() || mAliVideoPlayer.isPlaying())) {
                showPayAlert();
            }
        }
    }

    /**
     * 上报已播放的秒数
     */
    private void reportSeeTime(int seconds) {
        // The server answers error 10031 when the watched time runs out; that sends message 9,
        // which opens the pay alert.
        Map<String, String> args = new HashMap<>();
        args.put("room_id", roomId);
        args.put("user_id", MyInfoManager.getInstance().getAppUserId());
        args.put("per", String.valueOf(seconds));
        HttpUtils.postSigned(args, "https://www.school-app.example/index.php?r=api/version2/video/SeeTimes", new StringResultCallback() {
            @Override
            public void Success(String data) {
                LogUtils.print(data);
                Result result = GsonUtils.fromJson(data, Result.class);
                if (result.getError() == 10031) {
                    handler.sendEmptyMessage(9);
                }
            }

            @Override
            public void Error(Throwable ex) {

            }
        });
    }

    /**
     * 切换清晰度后获取对应的直播地址
     */
    private void fetchLiveAuthKey(String quality) {
        // The name is stored before the request so the message-2 toast can show it. On error 1 the
        // new stream address is read from data.live_url; a network failure sends message 3, which
        // handleMessage does not act on.
        currentQualityName = QualityUtils.getQualityName(this, quality);
        Map<String, String> args = new HashMap<>();
        args.put("vhost_id", liveBean.getData().getVhost_id());
        args.put("zhuanma_type", quality);
        HttpUtils.postSigned(args, "https://www.school-app.example/index.php?r=api/version2/aliyun/getLiveAuthKey", new StringResultCallback() {
            @Override
            public void Success(String data) {
                if (GsonUtils.fromJson(data, Result.class).getError() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        liveUrl = jsonObject.getString("live_url");
                        handler.sendEmptyMessage(2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * 关注主播
     */
    private void requestShouting() {
        // Follows the room's creator (its user id goes as fid); the response is stored in the
        // shared result field and handled as message 6.
        String fid = liveBean.getData().getCreateinfo().getUser_id();
        String userId = MyInfoManager.getInstance().getAppUserId();
        Map<String, String> args = new HashMap<>();
        args.put("user_id", userId);
        args.put("fid", fid);
        HttpUtils.postSigned(args, "https://www.school-app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
            @Override
            public void Success(String data) {
                result = GsonUtils.fromJson(data, Result.class);
                handler.sendEmptyMessage(6);
            }

            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * The isShowing check keeps repeated triggers, such as every time event past the limit, from
     * stacking the alert. The player is paused only when it already has media info.
     */
    private void showPayAlert() {
        if (!payAlertView.isShowing()) {
            if (mAliVideoPlayer.getMediaInfo() != null) {
                mAliVideoPlayer.pause();
            }
            payAlertView.show();
        }
    }

    /**
     * Sets the player source from the static PlaySourceState by sourceType. Local sources get a
     * player config, while STS and auth sources are also given to the download controller when it
     * exists, so downloads use the same video.
     */
    private void startPlayback() {
        LogUtils.print("请求到了");
        if ("localSource".equals(PlaySourceState.sourceType)) {
            //播放本地资源
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlaySourceState.localUrl);
            int maxDelaytime = 5000;
            // Streams whose URI starts with "artp" get a maximum delay of 100 instead of 5000.
            if (PlaySourceState.localUrl.startsWith("artp")) {
                // artp协议使用更小的延迟
                maxDelaytime = 100;
            }
            if (mAliVideoPlayer != null) {
                PlayerConfig playerConfig = mAliVideoPlayer.getPlayerConfig();
                //最大延迟
                playerConfig.mMaxDelayTime = maxDelaytime;
                //开启SEI信息获取
                playerConfig.mEnableSEI = true;
                mAliVideoPlayer.setPlayerConfig(playerConfig);
                mAliVideoPlayer.setLocalSource(urlSource);
            }

        } else if ("vidsts".equals(PlaySourceState.sourceType)) {
            // Skipped while a credential request is in flight; applyAuthInfo clears the flag and
            // calls this again with fresh credentials.
            if (!stsLoading) {
                //下载功能使用sts方式
                VidSts vidSts = new VidSts();
                vidSts.setVid(PlaySourceState.vid);
                vidSts.setRegion(PlaySourceState.region);
                vidSts.setAccessKeyId(PlaySourceState.accessKeyId);
                vidSts.setAccessKeySecret(PlaySourceState.accessKeySecret);
                vidSts.setSecurityToken(PlaySourceState.securityToken);
                vidSts.setTitle(liveBean.getData().getSubject());
                if (mAliVideoPlayer != null) {
                    mAliVideoPlayer.setVidSts(vidSts);
                    LogUtils.print("======准备开始");
                }
                if (downloadManager != null) {
                    downloadManager.prepareVidSts(vidSts);
                }
            }
        } else if ("vidauth".equals(PlaySourceState.sourceType)) {
            //下载功能使用Auth方式
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(PlaySourceState.vid);
            vidAuth.setPlayAuth(PlaySourceState.playAuth);
            if (mAliVideoPlayer != null) {
                mAliVideoPlayer.setAuthInfo(vidAuth);
            }
            if (downloadManager != null) {
                downloadManager.prepareVidAuth(vidAuth);
            }
        }

    }

    /**
     * Common end of both credential callbacks: it stores all five values in PlaySourceState (the
     * unused ones arrive as empty strings) and ends the loading state before deciding whether to
     * play.
     */
    private void applyAuthInfo(String vid, String keyId, String keySecret,
                               String stsToken, String playAuth) {
        PlaySourceState.vid = vid;
        PlaySourceState.accessKeyId = keyId;
        PlaySourceState.accessKeySecret = keySecret;
        PlaySourceState.securityToken = stsToken;
        PlaySourceState.playAuth = playAuth;
        stsLoading = false;
        // When the request came from opening the "more" dialog, the flag is consumed and playback
        // is not restarted, so the current video keeps playing with refreshed credentials.
        if (moreViewShowing) {
            moreViewShowing = false;
            return;
        }
        startPlayback();
    }

    /**
     * Also clears stsLoading, so the next startAuthPlayback call can retry.
     */
    private void showStsError() {
        LogUtils.print("onStsFail");
        Toast.makeText(getApplicationContext(), R.string.get_auth_fail_please_retry, Toast.LENGTH_LONG).show();
        stsLoading = false;
    }

    /**
     * Updates the online count from a pushed event, posted to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTotalUsers(final TotalUsers totalUsers) {
        // A "0" count is ignored, so it doesn't overwrite the count bound from the room data.
        if (!totalUsers.getTotalUsers().equals("0")) {
            mVideoLikeNum.post(new Runnable() {
                @Override
                public void run() {
                    mVideoLikeNum.setText(totalUsers.getTotalUsers() + "人");
                }
            });
        }
    }

    /**
     * Holds the activity weakly so a pending STS request doesn't keep a destroyed activity in
     * memory; if the activity is gone the result is dropped.
     */
    private static class StsCallback implements StsLoader.StsCallback {
        private WeakReference<VideoLiveActivity> activityRef;

        public StsCallback(VideoLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess2(String vid, String accessKeyId, String accessKeySecret, String securityToken) {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.applyAuthInfo(vid, accessKeyId, accessKeySecret, securityToken, "");
            }
        }

        @Override
        public void onFail() {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.showStsError();
            }
        }

    }

    /**
     * Same weak-reference pattern for play-auth requests; a successful result passes empty STS
     * fields to applyAuthInfo.
     */
    private static class VidAuthCallback implements VidAuthLoader.VidAuthCallback {
        private WeakReference<VideoLiveActivity> activityRef;

        public VidAuthCallback(VideoLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess3(String vid, String playAuth) {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.applyAuthInfo(vid, "", "", "", playAuth);
            }
        }

        @Override
        public void onFail() {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.showStsError();
            }
        }

    }

    /**
     * True from the start of a credential request until its success or failure callback; guards
     * against parallel requests.
     */
    private boolean stsLoading;

    /**
     * Returns at once if a request is already running. Only sourceType "vidauth" uses the
     * play-auth loader; every other type requests STS credentials.
     */
    private void startAuthPlayback() {
        if (stsLoading) {
            return;
        }
        stsLoading = true;
        if ("vidauth".equals(PlaySourceState.sourceType)) {
            VidAuthLoader.requestVidAuth(PlaySourceState.vid, new VidAuthCallback(this));
        } else {
            StsLoader.requestStsInfo(PlaySourceState.vid, new StsCallback(this));
        }
    }

    /**
     * 设置标题栏和返回按钮
     */
    private void initHead() {
        // Only the fallback title bar, shown on network failure, gets the room title.
        mVideoLiveTitle2.setShowLeftImg(true);
        mVideoLiveTitle2.setLeftImage(R.mipmap.ic_arrow_back_black_24dp);
        // Titles longer than 15 characters are cut to 12 plus "...". Example: a 20-character title
        // shows as 12 characters and an ellipsis, 15 in all.
        if (title.length() > 15) {
            mVideoLiveTitle2.setTitle(title.substring(0, 12) + "...");
        } else {
            mVideoLiveTitle2.setTitle(title);
        }

        // Both title bars finish, stop the player and hide the keyboard; the not-started back
        // button only finishes.
        mVideoLiveTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
                mAliVideoPlayer.stop();
                SoftKeyboardUtils.hideKeyboard(VideoLiveActivity.this, mVideoLiveTitle);
            }
        });
        mVideoLiveTitle2.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
                mAliVideoPlayer.stop();
                SoftKeyboardUtils.hideKeyboard(VideoLiveActivity.this, mVideoLiveTitle2);
            }
        });

        mUnStartBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindLiveInfo() {
        // Also re-run from the MyInfoManager event, so it must tolerate being called again; each
        // call resets views, listeners and liveType.
        if (liveBean.getData() == null) {
            return;
        }
        BitmapUtils.INSTANCE.showCirImage(mVideoUserAvatar, liveBean.getData().getCreateinfo().getHead_img_url());
        mVideoUserName.setText(liveBean.getData().getCreateinfo().getName());
        mVideoLikeNum.setText(liveBean.getData().getTotal_users() + "人");
        // "1" means the user already follows the creator: the message button replaces the follow
        // button.
        if ("1".equals(liveBean.getData().getIs_shouting())) {
            mVideoLike.setVisibility(View.GONE);
            mVideoSiwen.setVisibility(View.VISIBLE);
        } else {
            mVideoLike.setVisibility(View.VISIBLE);
            mVideoSiwen.setVisibility(View.GONE);
        }
        // liveType is cached here and read later by getTimeEvent; "1" live, "2" not started, "3"
        // replay and "5" unavailable each get a branch.
        liveType = liveBean.getData().getType();
        if (liveType.equals("1")) {//直播中
            //播放直播地址
            mVideoLiveStatus.setText("·正在直播");
            mAliVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayerCover.setVisibility(View.GONE);
            mUnStartHintLayout.setVisibility(View.GONE);

            // For live streams a quality change needs a new stream address, so it goes to
            // fetchLiveAuthKey.
            mAliVideoPlayer.setOnChangeQualityListener(new QualityChangeListener() {
                @Override
                public void onQualityChanged(String quality) {
                    fetchLiveAuthKey(quality);
                }

                @Override
                public void onQualityFail(int errorCode, String msg) {
                    LogUtils.print(msg + errorCode);
                }
            });

            mVideoPlayerCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.launchActivity(VideoLiveActivity.this, MineCheckNameActivity.class);
                }
            });

            // Playback starts only when the user has a phone number stored; otherwise the player
            // stays visible but gets no source.
            String phone = MyInfoManager.getInstance().getPhone();
            if (!TextUtils.isEmpty(phone)) {
                seeTimeSeconds = Integer.parseInt(liveBean.getData().getHas_seetimes());
                // Example: has_seetimes 650 on a paid room is at least 600, so the pay alert opens
                // instead of the stream; at 500 the live URL plays.
                if (seeTimeSeconds >= 60 * 10 && liveBean.getData().getIs_need_pay().equals("1")) {
                    showPayAlert();
                } else {
                    playUrl(liveBean.getData().getLive_url());
                }

                mAliVideoPlayer.setAutoPlay(true);
            }
        } else if (liveType.equals("2")) {
            //未开始界面
            mVideoLiveStatus.setText("·未开始");
            mVideoPlayerCover.setVisibility(View.VISIBLE);
            mAliVideoPlayer.setVisibility(View.INVISIBLE);

            // The cover is sized 16:9 from the screen width. Example: width 1080 gives height
            // 1080*9/16 = 607 after integer division.
            int screenWidth = MyApplication.screenWidth;
            ViewGroup.LayoutParams params = mVideoPlayerCover.getLayoutParams();
            params.width = screenWidth;
            params.height = screenWidth * 9 / 16;
            mVideoPlayerCover.setLayoutParams(params);

            BitmapUtils.INSTANCE.ShowBitmap(mVideoPlayerCover, liveBean.getData().getImg_url());
            mVideoPlayerCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoLiveActivity.this, "直播未开始", Toast.LENGTH_SHORT).show();
                }
            });
            mUnStartHintLayout.setVisibility(View.VISIBLE);

            String subject = liveBean.getData().getSubject();
            // Unlike the title bar, subjects are cut to the full 15 characters before "...".
            if (subject.length() > 15) {
                subject = subject.substring(0, 15) + "...";
            }
            mUnStartTitle.setText(subject);
        } else if (liveType.equals("3")) {
            //点播界面
            mVideoLiveStatus.setText("");
            mUnStartHintLayout.setVisibility(View.GONE);
            // Replay: playReplay picks the first recording, or reports that none exists.
            playReplay();

            // Replay quality is switched by the player itself, so only a toast is shown. The first
            // callback is silent because firstQualityChange starts true.
            mAliVideoPlayer.setOnChangeQualityListener(new QualityChangeListener() {
                @Override
                public void onQualityChanged(String quality) {

                    if (!firstQualityChange) {
                        Toast.makeText(VideoLiveActivity.this, "已切换为" + QualityUtils.getQualityName(VideoLiveActivity.this, quality), Toast.LENGTH_SHORT).show();
                    }
                    firstQualityChange = false;
                }

                @Override
                public void onQualityFail(int errorCode, String msg) {
                    LogUtils.print(msg + errorCode);
                }
            });

        } else if ("5".equals(liveType)) {
            // Same cover-and-hint screen as the end of the replay list.
            showUnavailable();
        }

        // Clicks are wired for every room type, even when the buttons stay hidden.
        mVideoLike.setOnClickListener(new View.OnClickListener() {//点击关注
            @Override
            public void onClick(View v) {
                requestShouting();
            }
        });
        mVideoSiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the private chat with the creator and passes the room id, name, price,
                // image and a link string so the chat can show the room as a card.
                Bundle bundle = new Bundle();
                bundle.putString("type", "friend");
                bundle.putString("name", liveBean.getData().getCreateinfo().getName());
                bundle.putString("id", "0");
                bundle.putString("touid", liveBean.getData().getCreateinfo().getUser_id());
                bundle.putString("classId", liveBean.getData().getId());
                bundle.putString("className", liveBean.getData().getSubject());
                bundle.putString("classPrice", liveBean.getData().getFee_money());
                bundle.putString("classImgPath", liveBean.getData().getImg_url());
                bundle.putString("rurl", "ymq_app_video_live?id=" + liveBean.getData().getId());
                bundle.putString("msgType", "video");
                ActivityUtils.launchActivity(VideoLiveActivity.this, MessageChatActivity.class, bundle);
            }
        });

    }

    // 播放回放：有url直接播放，否则按vod_videoId鉴权播放
    private void playReplay() {

        // Plays the first recording. A direct URL plays at once; otherwise its video id goes into
        // PlaySourceState and credentials are requested, which ends in startPlayback.
        mAliVideoPlayer.setVisibility(View.VISIBLE);
        // A null or empty list stops here with a toast; the player stays visible with no source.
        if (liveBean.getData().getPlay_url() == null || liveBean.getData().getPlay_url().size() == 0) {
            Toast.makeText(this, "当前暂无回放，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        mAliVideoPlayer.setCoverUri(liveBean.getData().getImg_url());
        VideoLiveBean.PlayUrl playUrl = liveBean.getData().getPlay_url().get(0);
        String phone = MyInfoManager.getInstance().getPhone();
        // No stored phone number means no playback, as with live rooms.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!TextUtils.isEmpty(playUrl.getUrl())) {
            playUrl(playUrl.getUrl());
        } else {
            PlaySourceState.vid = playUrl.getVod_videoId();
            startAuthPlayback();
            // Resets the replay position so playNextVideo and the expired-auth handler start from
            // the first entry.
            playUrlIndex = 0;
        }

    }

    /**
     * 下载页面参数
     **/
    private void createDownloadView() {
        // Only this view is created here; startDownload and the download error callback use it to
        // track which items were added.
        downloadView = new DownloadView(VideoLiveActivity.this);
    }

    /**
     * Watch progress is saved before the player is released, because saving reads the player's
     * current position; released first, the position would be lost.
     */
    @Override
    protected void onDestroy() {
        // 观看进度
        saveWatchProgress();
        UiUtils.dismissLoading();
        EventBus.getDefault().unregister(this);

        // The field is nulled after release, so later null-checked paths skip the player.
        if (mAliVideoPlayer != null) {
            mAliVideoPlayer.release();
            mAliVideoPlayer = null;
        }

        // 恢复音频播放
        if (musicWasPlaying) {
            MusicPlayer.getInstance().play();
        }

        super.onDestroy();
    }

    /**
     * Horizontal distance to slide the questionnaire tab, measured after its first layout.
     */
    private int opinionOffset = 0;

    /**
     * Set true by showOpinionLayout and false by hideOpinionLayout; the click handler reads it to
     * choose between opening the questionnaire and sliding the tab back in.
     */
    private boolean opinionHidden = false;

    /**
     * Shows the tab and, five seconds later, slides it mostly off the right edge. A click on the
     * slid-in tab opens the questionnaire URL; a click on the slid-out tab slides it in and
     * schedules another hide.
     */
    private void setupOpinionLayout() {
        opinionLayout.setVisibility(View.VISIBLE);
        opinionLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured once, then the listener removes itself. Example: screen 1080, tab right
                // edge 1080, width 200 → offset 0 + 50 = 50 px, leaving three quarters of the tab
                // visible.
                opinionOffset = getScreenWidth() - opinionLayout.getRight() + opinionLayout.getWidth() / 4;
                opinionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The delayed hide reads opinionOffset when it runs, so the layout listener has normally
        // set it by then.
        opinionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideOpinionLayout(opinionOffset);
            }
        }, 5 * 1000);

        opinionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opinionHidden true here means the tab was last slid in.
                if (opinionHidden) {
                    Bundle bundle = new Bundle();
                    bundle.putString("href", liveBean.getData().getQuestionnaire_url());
                    ActivityUtils.launchActivity(VideoLiveActivity.this, HrefActivity.class, bundle);
                } else {
                    showOpinionLayout(opinionOffset);
                    opinionLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideOpinionLayout(opinionOffset);
                        }
                    }, 5 * 1000);
                }
            }
        });
    }

    /**
     * Slides from the offset back to the laid-out position and fades from half to full opacity
     * over 300 ms; fillAfter keeps the end state, because an animation alone doesn't move the
     * view.
     */
    private void showOpinionLayout(int offset) {
        opinionHidden = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(offset, 0f, 0f, 0f);
        translateAnimation.setDuration(300);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        if (opinionLayout != null) {
            opinionLayout.startAnimation(animationSet);
        }
    }

    /**
     * Mirror of showOpinionLayout: slides right by the offset and fades to half opacity, held
     * there by fillAfter.
     */
    private void hideOpinionLayout(int offset) {
        opinionHidden = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, offset, 0, 0);
        translateAnimation.setDuration(300);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        if (opinionLayout != null) {
            opinionLayout.startAnimation(animationSet);
        }
    }

    /**
     * Reads the current display width in pixels, so it follows rotation, unlike the cached
     * MyApplication.screenWidth.
     */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The ad is hidden when the room data has no right-side ad or its stats field is "0".
     */
    private void showRightAds() {
        if (liveBean == null || liveBean.getData() == null || liveBean.getData().getRight_ads() == null) {
            relaAda.setVisibility(View.GONE);
        } else {
            if ("0".equals(liveBean.getData().getRight_ads().getStats())) {
                relaAda.setVisibility(View.GONE);
            } else {
                relaAda.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = ivAdsGif.getLayoutParams();
                // Size is set only when both ad dimensions are non-zero, which also keeps the
                // division below from dividing by zero.
                if (liveBean.getData().getRight_ads().getWidth() != 0 && liveBean.getData().getRight_ads().getHeight() != 0) {
                    int widths, heights;
                    widths = MyApplication.screenWidth;
                    heights = liveBean.getData().getRight_ads().getHeight();
                    int text1Width = liveBean.getData().getRight_ads().getWidth();
                    // The ad is shown at a fifth of the screen width with its height scaled to
                    // keep the aspect ratio. Example: screen 1080, ad 300×450 → width 216, height
                    // 216*450/300 = 324.
                    heights = widths / 5 * heights / text1Width;
                    layoutParams.width = widths / 5;
                    layoutParams.height = heights;
                    ivAdsGif.setLayoutParams(layoutParams);
                }

                BitmapUtils.INSTANCE.showRoundImage(ivAdsGif, liveBean.getData().getRight_ads().getImg_path());
            }
        }

        // The click re-checks the data and passes the ad's type, room id, links and app id to
        // ActivityNavigator, which decides where to go.
        ivAdsGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveBean != null && liveBean.getData() != null && liveBean.getData().getRight_ads() != null) {
                    VideoLiveBean.VideoLiveData data = liveBean.getData();
                    ActivityNavigator.navigate(VideoLiveActivity.this,
                            data.getRight_ads().getType(),
                            data.getRight_ads().getRoom_id(),
                            data.getRight_ads().getHref(),
                            data.getRight_ads().getApi_href(),
                            data.getRight_ads().getAppid());
                }
            }
        });

        // The close icon only hides the ad for this screen; nothing is stored.
        ivShanChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relaAda.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Layout is recomputed on rotation, as it is on resume and on focus change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * 设置播放器界面视图
     */
    private void setupPlayerListeners() {
        // Attaches all player callbacks, then calls setupPlayer; the listeners are set before it
        // so none of its early events are missed.
        mAliVideoPlayer.setKeepScreenOn(true);
        mAliVideoPlayer.setTheme(AliyunVodPlayerView.Theme.Blue);
        // 播放完成回调监听
        mAliVideoPlayer.setOnCompletionListener(new CompletionListener(this));
        //获取自定义面板点击事件回调
        mAliVideoPlayer.setmOnPlayerViewClickListener(new PlayViewClickHandler());
        // 监听播放器页面横竖屏切换
        mAliVideoPlayer.setOrientationChangeListener(new OrientationListener(this));

        //获取更多界面的点击事件回调监听
        mAliVideoPlayer.setOnShowMoreClickListener(new ShowMoreClickListener(this));
        //获取设置网络发生变化监听
        mAliVideoPlayer.setNetConnectedListener(new NetConnectListener(this));
        //获取系统屏幕亮度变化监听
        mAliVideoPlayer.setOnScreenBrightness(new BrightnessListener(this));
        // 获取-更新当前系统的亮度值
        mAliVideoPlayer.setScreenBrightness(BrightnessUtils.getBrightness(this));
        // 通知播放器当前的状态
        mAliVideoPlayer.setOnStateChangedListener(new PlayerStateListener(
                mAliVideoPlayer));
        // Initializes the player view after the listeners are in place.
        mAliVideoPlayer.setupPlayer();
        // On the first play callback only, the player seeks to the position saved for this room by
        // saveWatchProgress; firstPlay then stays false for the activity's lifetime.
        mAliVideoPlayer.setVideoPlayListener(new AliyunVodPlayerView.VideoPlayListener() {
            @Override
            public void play() {

                if (firstPlay) {
                    if (mAliVideoPlayer != null) {
                        int playTime = MyInfoManager.getInstance().getVideoProgress(VideoLiveActivity.this, roomId);
                        LogUtils.print("============playTime：" + playTime + ",=====mRoomid：" + roomId);
                        mAliVideoPlayer.setVideoPosition(playTime);
                    }
                }
                firstPlay = false;
            }
        });
        //鉴权过期回调
        mAliVideoPlayer.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.TimeExpiredListener() {
            @Override
            public void onTimeExpired() {
                // When auth expires, the entry at playUrlIndex is played again: a direct URL plays
                // as-is, a video id goes back through credential loading.
                if (liveBean == null) {
                    Toast.makeText(VideoLiveActivity.this, R.string.get_auth_fail_please_retry, Toast.LENGTH_LONG).show();
                } else {
                    if (liveBean.getData().getPlay_url() == null || liveBean.getData().getPlay_url().size() <= 0) {
                        Toast.makeText(VideoLiveActivity.this, "当前暂无回放，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        VideoLiveBean.PlayUrl playUrl = liveBean.getData().getPlay_url().get(playUrlIndex);
                        if (!TextUtils.isEmpty(playUrl.getUrl())) {
                            playUrl(playUrl.getUrl());
                        } else {
                            PlaySourceState.vid = playUrl.getVod_videoId();
                            startAuthPlayback();
                        }
                    }
                }
            }
        });
    }

    /**
     * The player's download button opens the picker; its share button shows the popup prepared in
     * initTabs.
     */
    private class PlayViewClickHandler implements AliyunVodPlayerView.PlayViewClickListener {
        @Override
        public void onPlayViewClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                showDownloadDialog(screenMode);
            } else if (viewType == AliyunVodPlayerView.PlayViewType.Share) {
                WeChatSharePopup.showAtAnchor();
            }
        }
    }

    /**
     * Refuses, in order: rooms that are live, rooms whose verify field isn't "3", rooms still
     * needing payment, and entertype "7"; each refusal shows its own toast.
     */
    private void showDownloadDialog(AliyunScreenMode screenMode) {
        if (liveBean == null) {
            return;
        }
        VideoLiveBean.VideoLiveData data = liveBean.getData();
        if (data.getType().equals("1")) {
            Toast.makeText(this, "正在直播的视频不支持下载", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!data.getVerify().equals("3")) {
            Toast.makeText(this, "该视频不支持下载", Toast.LENGTH_SHORT).show();
            return;
        }
        if (data.getVerify().equals("3") && data.getIs_need_pay().equals("1")) {
            Toast.makeText(this, "请购买后再下载", Toast.LENGTH_SHORT).show();
            return;
        }
        if (data.getEntertype().equals("7")) {
            Toast.makeText(this, "活动课程不支持下载", Toast.LENGTH_SHORT).show();
            return;
        }

        // The picker dialog is kept in a field so an orientation change or a selection can dismiss
        // it.
        fullScreenDialog = new FullScreenDialog(this, screenMode);
        AddDownloadView listView = new AddDownloadView(this, screenMode);
        listView.setDownloadList(downloadList);
        listView.setOnViewClickListener(downloadSelectListener);
        // Inflated up front so that, in full-screen mode, the picker can swap its content to this
        // manager layout.
        final View downloadMangerView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.alivc_dialog_download_manager, null, false);

        fullScreenDialog.setContentView(listView);
        fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        fullScreenDialog.show();
        fullScreenDialog.setCanceledOnTouchOutside(true);

        // Only in full-screen mode does the picker's "show list" action switch the dialog content
        // to the manager view.
        if (screenMode == AliyunScreenMode.Full) {
            listView.setOnShowVideoListLisener(new AddDownloadView.ShowVideoListListener() {
                @Override
                public void onShowVideoList() {
                    fullScreenDialog.setContentView(downloadMangerView);
                }
            });
        }

    }

    /**
     * Dismisses the picker only when the mode really changed, then records the new mode so a
     * repeated callback with the same mode does nothing.
     */
    private void dismissFullScreenDialog(boolean fromFullScreen, AliyunScreenMode newMode) {
        if (fullScreenDialog != null && screenMode != newMode) {
            fullScreenDialog.dismiss();
            screenMode = newMode;
        }
    }

    /**
     * The "more" dialog closes only when returning to the small screen mode.
     */
    private void dismissMoreDialog(boolean fromFullScreen, AliyunScreenMode newMode) {
        if (moreDialog != null && newMode == AliyunScreenMode.Small) {
            moreDialog.dismiss();
            screenMode = newMode;
        }
    }

    /**
     * 显示更多设置（下载、分享、倍速、亮度、音量）
     */
    private void showMoreView(final VideoLiveActivity activity) {
        // Setting this flag before the dialog opens lets the credential refresh triggered by
        // ShowMoreClickListener skip restarting playback.
        moreViewShowing = true;
        moreDialog = new MoreDialog(activity);
        MoreViewParams moreViewParams = new MoreViewParams();
        // The dialog starts from the player's current speed, volume and brightness, so its
        // controls reflect the present state.
        moreViewParams.setSpeed(mAliVideoPlayer.getCurrentSpeed());
        moreViewParams.setVolume((int) mAliVideoPlayer.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, moreViewParams);
        if (mAliVideoPlayer != null) {
            showMoreView.setBrightness(mAliVideoPlayer.getScreenBrightness());
        }
        if (mAliVideoPlayer != null) {
            showMoreView.setVoiceVolume(mAliVideoPlayer.getCurrentVolume());
        }
        moreDialog.setContentView(showMoreView);
        moreDialog.show();
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                // 防止快速重复点击
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce: clicks at t and t+800 ms → the second is ignored; one at t+1200 ms
                // passes.
                if (currentTimeMillis - lastDownloadClickMillis <= 1000) {
                    return;
                }
                lastDownloadClickMillis = currentTimeMillis;
                moreDialog.dismiss();
                // Only sources other than "url" and "localSource" can be downloaded; the picker
                // opens in full-screen mode from here.
                if (!"url".equals(PlaySourceState.sourceType) && !"localSource".equals(PlaySourceState.sourceType)) {
                    showDownloadDialog(AliyunScreenMode.Full);
                    return;
                }
                Toast.makeText(activity, "该视频不支持下载", Toast.LENGTH_SHORT).show();
            }
        });
        showMoreView.setOnShareButtonClickListener(new ShowMoreView.OnShareButtonClickListener() {
            @Override
            public void onShareClick() {
                moreDialog.dismiss();
                WeChatSharePopup.showAtAnchor();
            }
        });
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Maps each speed radio button to its SpeedValue; any other id leaves the speed
                // unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliVideoPlayer.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliVideoPlayer.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliVideoPlayer.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliVideoPlayer.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.print("设置的亮度" + progress);
                // Brightness goes to the window and the player, so the window and the player's
                // gesture control agree.
                setWindowBrightness(progress);
                mAliVideoPlayer.setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.print("当前音：" + progress);
                // The seek bar runs 0–100 and the player takes 0.0–1.0; for example progress 40
                // sets volume 0.4.
                mAliVideoPlayer.setCurrentVolume(progress / 100.0f);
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
     * Handles a choice in the download picker: the dialog is closed and the item is kept in
     * pendingDownloadInfo for the permission path.
     */
    private AddDownloadView.DownloadSelectListener downloadSelectListener = new AddDownloadView.DownloadSelectListener() {

        @Override
        public void onSelect(AliyunDownloadMediaInfo info) {
            if (fullScreenDialog != null) {
                fullScreenDialog.dismiss();
            }
            pendingDownloadInfo = info;
            // Above API 21 (Lollipop) the write permission is checked first. If it is missing,
            // request code 1 leads to onRequestPermissionsResult, which starts the stored item;
            // otherwise the download starts now.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ContextCompat.checkSelfPermission(VideoLiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有写sd卡权限
                    ActivityCompat.requestPermissions(VideoLiveActivity.this, storagePermissions, 1);
                } else {
                    startDownload(info);
                }
            } else {
                startDownload(info);
            }
        }

        @Override
        public void onCancel() {
            if (fullScreenDialog != null) {
                fullScreenDialog.dismiss();
            }
        }
    };

    /**
     * Copies into a new list, so later changes to the callback's list don't affect the picker or
     * the network checks.
     */
    private void setDownloadList(List<AliyunDownloadMediaInfo> infos) {
        downloadList = new ArrayList<>();
        downloadList.addAll(infos);
    }

    /**
     * VidSts过期时在后台刷新vidSts
     */
    private void refreshStsInBackground(final String currentVid) {
        // Runs on a new thread so the credential fetch stays off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshStsCredentials(currentVid);
            }
        }).start();
    }

    /**
     * Refreshes STS credentials for a video id. A null result leaves PlaySourceState and the
     * player untouched.
     */
    private void refreshStsCredentials(String currentVid) {
        LogUtils.print("onUrlTimeExpired");
        // Called off the UI thread by refreshStsInBackground, which lets it wait for the result.
        final VidSts vidSts = StsLoader.fetchStsInfo(currentVid);
        if (vidSts != null) {
            PlaySourceState.vid = vidSts.getVid();
            PlaySourceState.accessKeySecret = vidSts.getAccessKeySecret();
            PlaySourceState.accessKeyId = vidSts.getAccessKeyId();
            PlaySourceState.securityToken = vidSts.getSecurityToken();

            // 从非UI线程切换到UI线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The player is touched only on the UI thread; the source is rebuilt from the
                    // values just stored in PlaySourceState, with no region set.
                    VidSts vidSts = new VidSts();
                    vidSts.setVid(PlaySourceState.vid);
                    vidSts.setAccessKeyId(PlaySourceState.accessKeyId);
                    vidSts.setAccessKeySecret(PlaySourceState.accessKeySecret);
                    vidSts.setSecurityToken(PlaySourceState.securityToken);
                    mAliVideoPlayer.setVidSts(vidSts);
                }
            });
        }
    }

    /**
     * On completion the next recording in the play list is played, or the unavailable screen is
     * shown.
     */
    private static class CompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<VideoLiveActivity> activityRef;

        public CompletionListener(VideoLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            // 播放完成
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.playNextVideo();
            }
        }
    }

    /**
     * Forwards screen-mode changes so the download picker and "more" dialog close on rotation.
     */
    private static class OrientationListener implements AliyunVodPlayerView.ScreenModeListener {
        private final WeakReference<VideoLiveActivity> activityRef;

        public OrientationListener(VideoLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenModeChanged(boolean isFullScreenMode, AliyunScreenMode newMode) {
            VideoLiveActivity activity = activityRef.get();
            activity.dismissFullScreenDialog(isFullScreenMode, newMode);
            activity.dismissMoreDialog(isFullScreenMode, newMode);
        }
    }

    /**
     * Opening the "more" dialog also starts a credential request; because showMoreView sets
     * moreViewShowing first, applyAuthInfo only stores the new credentials.
     */
    private static class ShowMoreClickListener implements ControlView.ShowMoreClickListener {
        WeakReference<VideoLiveActivity> activityRef;

        ShowMoreClickListener(VideoLiveActivity activity1) {
            activityRef = new WeakReference<>(activity1);
        }

        @Override
        public void onShowMoreClick() {
            VideoLiveActivity activity = activityRef.get();
            activity.showMoreView(activity);
            activity.startAuthPlayback();
        }
    }

    /**
     * Forwards network changes from the player view to onNetworkChanged and onNetworkLost.
     */
    private class NetConnectListener implements AliyunVodPlayerView.NetConnectionListener {
        WeakReference<VideoLiveActivity> activityRef;

        public NetConnectListener(VideoLiveActivity activity1) {
            activityRef = new WeakReference<>(activity1);
        }

        @Override
        public void onNetworkChanged(boolean isMobile) {
            // 连接网络通知
            activityRef.get().onNetworkChanged(isMobile);
        }

        @Override
        public void onNetworkLost() {
            // 断开网络通知
            activityRef.get().onNetworkLost();
        }
    }

    /**
     * Re-binds the room info when MyInfoManager is posted, for example so the phone-number check
     * in bindLiveInfo can now start playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MyInfoManager myInfoManager) {
        bindLiveInfo();
    }

    /**
     * Only events whose time equals 1000 are handled. Their title becomes the new room id; a path
     * of "publish" reloads the room, "publish_done" advances the play list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(PlayVideoEvent playVideoEvent) {
        if (playVideoEvent.getTime() == 1000) {
            String cid = playVideoEvent.getPath();
            String vid = playVideoEvent.getTitle();
            roomId = vid;
            if ("publish".equals(cid)) {
                getData();
            } else if ("publish_done".equals(cid)) {
                playNextVideo();
            }
        }
    }

    /**
     * Keeps window brightness and the player's stored brightness in step when the player's gesture
     * changes brightness.
     */
    private static class BrightnessListener implements AliyunVodPlayerView.BrightnessChangeListener {
        private WeakReference<VideoLiveActivity> activityRef;

        public BrightnessListener(VideoLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onBrightnessChanged(int newBrightness) {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                activity.setWindowBrightness(newBrightness);
                if (activity.mAliVideoPlayer != null) {
                    activity.mAliVideoPlayer.setScreenBrightness(newBrightness);
                }
            }
        }
    }

    /**
     * Converts a 0–255 value into the 0.0–1.0 window brightness; for example 128 becomes about
     * 0.50.
     */
    private void setWindowBrightness(int progress) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = progress / 255.0f;
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * Index into the room's play_url list of the recording now playing; reset by playReplay and
     * advanced by playNextVideo.
     */
    private int playUrlIndex = 0;

    /**
     * Marks the connection as lost so playPlayUrl refuses to start the next recording, and shows
     * the player's error view with code 4014.
     */
    private void onNetworkLost() {
        errorInfo = ErrorInfo.UnConnectInternet;
        if (downloadList != null) {
            downloadList.size();
        }

        mAliVideoPlayer.showError(4014, "-1", "当前网络不可用");
    }

    /**
     * Any reconnect clears the offline state; only a mobile connection triggers the extra steps
     * below.
     */
    private void onNetworkChanged(boolean isMobile) {
        errorInfo = ErrorInfo.Normal;
        // On mobile, stopped downloads are counted only to warn the user once that they must be
        // restarted by hand.
        if (isMobile) {
            if (downloadList != null && downloadList.size() > 0) {
                int count = 0;
                for (AliyunDownloadMediaInfo item : downloadList) {
                    if (item.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        count++;
                    }
                }
                if (count > 0) {
                    Toast.makeText(VideoLiveActivity.this, "网络恢复, 请手动开启下载任务...", Toast.LENGTH_SHORT).show();
                }
            }

            LogUtils.print(PlaySourceState.vid);

            // Requests new STS credentials for the current video; the result goes through
            // applyAuthInfo, which may restart playback. OnNetConnect tells other subscribers the
            // connection is back.
            StsLoader.requestStsInfo(PlaySourceState.vid, new StsCallback(this));
            EventBus.getDefault().post(new OnNetConnect(true));
        }
    }

    /**
     * Advances through the replay list. Example: 3 entries → index 0 → 1 → 2, and at 2 the next
     * completion shows the unavailable screen; a single entry shows it at once.
     */
    private void playNextVideo() {
        if (liveBean == null || liveBean.getData() == null) {
            return;
        }
        int count = liveBean.getData().getPlay_url() == null ? 0 : liveBean.getData().getPlay_url().size();
        if (count > 1 && playUrlIndex < count - 1) {
            ++playUrlIndex;
            Toast.makeText(getApplicationContext(), "自动播放下一个视频", Toast.LENGTH_SHORT).show();
            playPlayUrl(liveBean.getData().getPlay_url().get(playUrlIndex));
        } else {
            showUnavailable();
        }
    }

    /**
     * Stops the player if it is playing, hides it and shows the cover with the "no playback" hint
     * and a subject cut to 15 characters; reads liveBean, so it needs room data.
     */
    private void showUnavailable() {
        mVideoPlayerCover.setVisibility(View.VISIBLE);
        if (mAliVideoPlayer.isPlaying()) {
            mAliVideoPlayer.stop();
        }
        mAliVideoPlayer.setVisibility(View.INVISIBLE);
        mUnStartHintLayout.setVisibility(View.VISIBLE);
        videoPlayTip.setText(R.string.no_playback);

        // Same 16:9 cover sizing as the not-started screen.
        int screenWidth = MyApplication.screenWidth;
        ViewGroup.LayoutParams params = mVideoPlayerCover.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 9 / 16;
        mVideoPlayerCover.setLayoutParams(params);
        BitmapUtils.INSTANCE.ShowBitmap(mVideoPlayerCover, liveBean.getData().getImg_url());
        mVideoPlayerCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(VideoLiveActivity.this, R.string.no_playback, Toast.LENGTH_SHORT).show();
            }
        });
        String subject = liveBean.getData().getSubject();
        if (subject.length() > 15) {
            subject = subject.substring(0, 15) + "...";
        }
        mUnStartTitle.setText(subject);
        Toast.makeText(this, R.string.no_playback, Toast.LENGTH_LONG).show();
    }

    /**
     * Plays a plain URL with the room image as cover and the subject as title; any exception while
     * setting the source is only logged.
     */
    private void playUrl(String url) {
        mAliVideoPlayer.setCoverUri(liveBean.getData().getImg_url());

        try {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            urlSource.setTitle(liveBean.getData().getSubject());
            mAliVideoPlayer.setLocalSource(urlSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download callbacks keep the picker list sorted, track items in the download database and
     * recover from credential errors.
     */
    private class DownloadListener2 implements DownloadCallback {

        private WeakReference<VideoLiveActivity> activityRef;

        public DownloadListener2(VideoLiveActivity activity1) {
            activityRef = new WeakReference<>(activity1);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Sorts ascending by sortIndex; equal indexes compare as 0.
            Collections.sort(list, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo s1, AliyunDownloadMediaInfo s2) {
                    if (s1.getSortIndex() > s2.getSortIndex()) {
                        return 1;
                    } else if (s1.getSortIndex() < s2.getSortIndex()) {
                        return -1;
                    } else if (s1.getSortIndex() == s2.getSortIndex()) {

                    }

                    return 0;
                }
            });
            VideoLiveActivity activity = activityRef.get();
            LogUtils.print("下载内容准备" + list.toString());
            if (activity != null) {
                // The sorted list is stored only while the activity still exists.
                setDownloadList(list);
            }
        }

        @Override
        public void onAdded(AliyunDownloadMediaInfo info) {
            // Items are added to the database only if absent, so re-adding the same download
            // doesn't create duplicates.
            if (!downloadDb.containsDownload(info)) {
                downloadDb.addDownload(info);
            }
            // 加入列表
            Toast.makeText(VideoLiveActivity.this, R.string.add_download_media_info_successful, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onUpdate(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            LogUtils.printWithTag("yds100", "onStop");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            //进度更新
            LogUtils.printWithTag("Test", "download....progress....." + info.getTitle() + ",  " + percent);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.downloadView != null) {
                    activity.downloadView.removeDownload(info);
                }
                // For ERROR_SERVER_POP_UNKNOWN, refreshDownloadSts fetches fresh credentials and
                // restarts the item; every error also removes it from the download view and shows
                // a failure toast.
                if (code.getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                    activity.refreshDownloadSts(info);
                }

                Toast.makeText(VideoLiveActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            LogUtils.printWithTag("yds100", "onWait");
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            Toast.makeText(VideoLiveActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
            LogUtils.printWithTag("yds100", "onCompletion");
            // The finished item is added again without the containsDownload check used in onAdded.
            downloadDb.addDownload(info);
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {
            VideoLiveActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.downloadDb != null) {
                    // Removes the deleted item from the database's in-memory list.
                    activity.downloadDb.getDownloadList().remove(info);
                }
            }
        }
    }

    /**
     * Gets new STS credentials for the failed item's video id, attaches them to the item and
     * restarts it from 0. They are also written to PlaySourceState so later playback uses them. A
     * failure is ignored.
     */
    private void refreshDownloadSts(final AliyunDownloadMediaInfo info) {
        StsLoader.requestStsInfo(info.getVidSts().getVid(), new StsLoader.StsCallback() {
            @Override
            public void onSuccess2(String vid, String accessKeyId, String accessKeySecret, String securityToken) {
                if (downloadManager != null) {
                    VidSts vidSts = new VidSts();
                    vidSts.setVid(vid);
                    vidSts.setRegion(PlaySourceState.region);
                    vidSts.setAccessKeyId(accessKeyId);
                    vidSts.setAccessKeySecret(accessKeySecret);
                    vidSts.setSecurityToken(securityToken);
                    info.setVidSts(vidSts);

                    PlaySourceState.accessKeyId = accessKeyId;
                    PlaySourceState.accessKeySecret = accessKeySecret;
                    PlaySourceState.securityToken = securityToken;

                    downloadManager.restartDownload(info, 0);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Request code 1 is the storage request from the download picker; other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingDownloadInfo);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23+ a denial with no rationale to show means the user chose not to be
                    // asked again, so a dialog offers to open this app's settings page.
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRequestPermission) {
                        // 权限被拒绝，且不再提醒 弹框过去设置界面设置
                        ConfirmDialog dialog = new ConfirmDialog(this, R.style.alert_dialog, "当前没有内存读写权限，" +
                                "是否跳转应用设置界面进行读写权限授权？", "13", new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.setPositiveVisible(true);
                        dialog.setPositiveText("立即设置");
                        dialog.setNegativeText("以后再说");
                        dialog.setTitle("提示");
                        dialog.show();
                    }
                }
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Nothing happens until the asynchronous init has created downloadManager, or when the item is
     * null or already in the download view; otherwise it is added to the view and started.
     */
    private void startDownload(AliyunDownloadMediaInfo info) {
        LogUtils.print("点击添加了视频，开始下载");
        if (downloadManager != null && info != null) {
            if (downloadView != null && !downloadView.contains(info)) {
                if (downloadView != null && info != null) {
                    downloadView.addDownload(info);
                }
                downloadManager.startDownload(info);
            }
        }
    }

    /**
     * Offline, it returns without playing, and the error view is shown only for STS sources. An
     * empty URL means the entry is a video id, refreshed in the background; otherwise the URL is
     * played.
     */
    private void playPlayUrl(VideoLiveBean.PlayUrl playUrl) {
        if (errorInfo == ErrorInfo.UnConnectInternet) {
            if ("vidsts".equals(PlaySourceState.sourceType)) {
                mAliVideoPlayer.showError(4014, "-1", "当前网络不可用");
            }
            return;
        }
        String url = playUrl.getUrl();
        if (TextUtils.isEmpty(url)) {
            refreshStsInBackground(playUrl.getVod_videoId());
        } else {
            playUrl(url);
        }
    }

    /**
     * The encryption setting is applied before init, as its comment requires. downloadEngine keeps
     * the downloader instance, and downloadManager is set only in the success callback, so every
     * download path null-checks it.
     */
    private void initDownloadManager() {
        downloadDb = DownloadManager.getInstance(getApplicationContext());
        AliyunDownloader downloader = AliyunDownloader.getInstance(getApplicationContext());
        // 必须设置加密，下载的资源才能播放
        downloader.setEncryption("encrypt", "ENCRYPTION_KEY_PLACEHOLDER");
        downloadEngine = downloader;
        // Init failure is ignored, so downloadManager stays null and download actions do nothing.
        downloader.init(new AliyunDownloader.InitCallback() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess() {
                // Creates the download folder and the path passed to both the controller and
                // PrivateService, sets download mode 1, and attaches the download callbacks last.
                File externalFilesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/app_video/");
                //创建存放下载文件的文件夹
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdir();
                }
                downloadManager = DownloadController.create(getApplicationContext());
                downloadManager.setLicensePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/app/encryptedApp.dat");
                //设置密钥的路径
                PrivateService.initService(getApplicationContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/app/encryptedApp.dat");
                downloadManager.setDownloadDir(externalFilesDir.getAbsolutePath());
                downloadManager.setDownloadMode(1);
                downloadDb = DownloadManager.getInstance(getApplicationContext());
                downloadManager.setSettingsCallback(new NoopDownloadSettings());

                downloadManager.setDownloadCallback(new DownloadListener2(VideoLiveActivity.this));
            }
        });
        // 获取全部下载信息
        downloadDb.getDownloadList();
    }

    /**
     * 空实现下载settings回调
     */
    private static class NoopDownloadSettings implements DownloadSettingsCallback {

    }

    /**
     * The slide-out questionnaire tab used by setupOpinionLayout and the show/hide animations.
     */
    @BindView(R.id.opinion_layout)
    LinearLayout opinionLayout;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Layout is recomputed in case the orientation changed while the activity was in the
     * background, and the player is told the host resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLayoutForOrientation();
        if (mAliVideoPlayer != null) {
            mAliVideoPlayer.onHostResume();
        }
    }

    /**
     * Portrait: normal window, and a player height of 16:9 from the screen width (1080 → 607).
     * Landscape: full screen, plus immersive flags except on legacy devices. The layout params are
     * changed in place.
     */
    private void updateLayoutForOrientation() {
        if (mAliVideoPlayer != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //设置View的布局，宽高
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliVideoPlayer.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layout = (RelativeLayout
                        .LayoutParams) mAliVideoPlayer.getLayoutParams();
                layout.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0f / 16f);
                layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isLegacyDevice()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // 隐藏状态栏和导航栏
                    mAliVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mAliVideoPlayer
                        .getLayoutParams();
                layout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Autoplay is turned off so a source prepared in the background doesn't start by itself, and
     * the screenshot watcher is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        UiUtils.dismissLoading();
        if (mAliVideoPlayer != null) {
            // 退到后台不自动播放
            mAliVideoPlayer.setAutoPlay(false);
            mAliVideoPlayer.onHostStop();
        }

        if (networkWatcher != null) {
            networkWatcher.stopWatching();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateLayoutForOrientation();
    }

    /**
     * Reloads the stored user state. Without a pending payment, the stored pay flag is cleared and
     * saved so an old result can't be read later.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isPaused = false;
        MyInfoManager.getInstance().loadFromPrefs(VideoLiveActivity.this);
        if (!waitingForPayment) {
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(VideoLiveActivity.this);
            return;
        }

        // If the payment screen hasn't set the pay flag, nothing happens and the pending state
        // stays for the next restart.
        if (MyInfoManager.getInstance().isPay()) {
            waitingForPayment = false;

            // Result 0 is success, -2 cancel, anything else an error; cancel and error both show
            // the pay alert again.
            int result = MyInfoManager.getInstance().getPayResult();
            if (result == 0) {
                //成功
                mAliVideoPlayer.setVisibility(View.VISIBLE);
                mVideoPlayerCover.setVisibility(View.GONE);
                String currentLiveType = liveBean.getData().getType();

                // A live room whose media info has no status has never loaded, so the live URL is
                // played; otherwise the paused stream resumes.
                if (currentLiveType.equals("1")) {//直播
                    if (TextUtils.isEmpty(mAliVideoPlayer.getMediaInfo().getStatus())) {
                        playUrl(liveBean.getData().getLive_url());
                    } else {
                        mAliVideoPlayer.resume();
                    }
                } else {
                    mAliVideoPlayer.resume();
                }
                // Marks the room as paid locally, so getTimeEvent stops metering and downloads are
                // no longer refused for payment.
                liveBean.getData().setIs_need_pay("0");
                Toast.makeText(VideoLiveActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Toast.makeText(VideoLiveActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                showPayAlert();
            } else {
                Toast.makeText(VideoLiveActivity.this, "支付异常", Toast.LENGTH_SHORT).show();
                showPayAlert();
            }

            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(VideoLiveActivity.this);
        }
    }

    /**
     * isPaused is read by PlayerStateListener, which pauses again any playback that starts while
     * the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAliVideoPlayer != null) {
            mAliVideoPlayer.pause();
        }
        isPaused = true;
    }

    /**
     * When the player view reports false, the activity also returns false without calling super,
     * so default key handling does not run for that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != mAliVideoPlayer && !mAliVideoPlayer.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Suppresses the toast for the first replay quality callback.
     */
    boolean firstQualityChange = true;
    /**
     * Limits the saved-progress seek to the first play callback.
     */
    private boolean firstPlay = true;

    /**
     * Forwards every state to the player view, then opens a watch session on "started", saves
     * progress on "paused", and saves and reports completion on "completed".
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public PlayerStateListener(AliyunVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int newState) {
            AliyunVodPlayerView view = viewRef.get();

            if (view != null) {
                view.onPlayerStateChanged(newState);
            }

            if (newState == 3) {
                // 开始播放
                watchStartMillis = System.currentTimeMillis();
                // Playback that starts while the activity is paused, such as after a source
                // finishes preparing, is paused at once.
                if (isPaused) {
                    view.pause();
                }
            } else if (newState == 4) {
                // 播放器暂停
                saveWatchProgress();
            } else if (newState == 6) {
                saveWatchProgress();
                // 播放器播放结束
                reportLearningComplete();
            }
        }
    }

}
