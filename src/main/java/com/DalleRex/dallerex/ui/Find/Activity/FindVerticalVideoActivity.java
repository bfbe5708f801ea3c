/*
 * Shows a vertically paged feed of video posts, with one shared VideoView that is moved into
 * whichever page becomes current. The screen starts either from a post passed in the intent or
 * from an id whose detail is fetched first; either way the first item plays after a short delay,
 * and more of the feed is requested ten at a time as the user nears the end. loadList and
 * loadDetail only post messages to the handler, and the handler makes all changes to dataList, the
 * paging offset and the loading flag. Once no intent id is pending, playAt also fetches the detail
 * of each post it plays, and the handler passes that detail to the adapter.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.FindVerticalVideoAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshFindEvent;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.VerticalViewPager2;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.zhengtu.videoplayer.core.player.preload.PreloadManager;
import com.zhengtu.videoplayer.dkplayer.player.VideoView;
import com.zhengtu.videoplayer.ui.widget.TikTokController;
import com.zhengtu.videoplayer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StringResultCallback itself so that the feed page requests in loadList report back to
 * Error and Success below.
 */
public class FindVerticalVideoActivity extends BaseActivity implements StringResultCallback {

    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

    /**
     * Offset of the next feed page. It moves forward by limit before each extra page is requested
     * and moves back when that request fails; being a multiple of limit, it does not go below
     * zero.
     */
    int start = 0;
    int limit = 10;
    /**
     * True while a follow-up page request is in flight, which stops onPageSelected from sending
     * another. The handler clears it on message 0, 1 or 2, and every outcome of that request sends
     * one of these.
     */
    private boolean loading;

    /**
     * The same list object is handed to the adapter, so addData appends here and then only needs
     * to notify.
     */
    private List<FindIndexBean.BlogDataBean.DynamicBean> dataList = new ArrayList<>();
    @BindView(R.id.verticalVP)
    VerticalViewPager2 verticalVP;
    private FindVerticalVideoAdapter adapter;
    private PreloadManager videoPlayerManager;
    private VideoView videoView;
    private TikTokController tikTokController;
    /**
     * Position whose holder currently hosts videoView. onPageSelected skips playAt when the
     * selected page equals it, and preload pause and resume are centred on it.
     */
    private int currentPosition;

    /**
     * Holds the feed item built from detail data when the screen is launched by id; it reaches
     * dataList through addData.
     */
    private List<FindIndexBean.BlogDataBean.DynamicBean> addedList = new ArrayList<>();
    private FindDetailBean.FindDetailData detailData;
    /**
     * Id from the intent. While it is non-empty, playAt does not fetch details, and the 1001
     * branch treats it as an id launch and clears it after the first build.
     */
    private String blogId;
    private FindIndexBean.BlogDataBean.DynamicBean initialDynamic;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                // Codes 0 (server reported failure) and 1 (request error) undo the offset step
                // taken in onPageSelected. For example, start 20 goes back to 10, so the same page
                // is requested next time.
                case 0:
                case 1:
                    if (start > 0) {
                        start -= limit;
                    }
                    loading = false;
                    break;
                case 2:
                    // Each code-2 message carries the page parsed for it in Success.
                    loading = false;
                    addData(((FindIndexBean) msg.obj).getData().getDynamic_list());
                    break;
                // 1001 means loadDetail has just stored a parsed detail in detailData.
                case 1001:
                    if (detailData != null) {
                        if (blogId != null || detailData == null) {
                            // Copies the detail fields into a feed item so that the post launched
                            // by id becomes page 0 of the list.
                            FindIndexBean.BlogDataBean.DynamicBean dynamicBean = new FindIndexBean.BlogDataBean.DynamicBean();
                            dynamicBean.setId(detailData.getId());
                            dynamicBean.setUser_id(detailData.getUser_id());
                            dynamicBean.setContent(detailData.getContent());
                            dynamicBean.setVideo_url(detailData.getVideo_url());
                            dynamicBean.setComment(detailData.getComment());
                            dynamicBean.setPraise(detailData.getPraise());
                            dynamicBean.setStatus(detailData.getStaus());
                            dynamicBean.setCreated_time(detailData.getCreate_time());
                            dynamicBean.setUpdate_time(detailData.getUpdate_time());
                            dynamicBean.setHead_img_url(detailData.getHead_img_url());
                            dynamicBean.setName(detailData.getName());
                            // isFollow arrives as a string in the detail and is parsed to the int
                            // the feed item uses.
                            dynamicBean.setIsFollow(Integer.parseInt(detailData.getIsFollow()));
                            dynamicBean.setIsPraise(detailData.getIsPraise());
                            dynamicBean.setImage(detailData.getImage());
                            dynamicBean.setList(detailData.getList());
                            dynamicBean.setPraise_list(detailData.getPraise_list());
                            dynamicBean.setVideo_info(detailData.getVideo_info());
                            dynamicBean.setList(detailData.getList());
                            dynamicBean.setShare_content(detailData.getShare_content());
                            dynamicBean.setShare(detailData.getShare());
                            addedList.add(dynamicBean);

                            // The adapter gets the detail before the item is added. The feed is
                            // then requested from the current offset and appended after this item.
                            adapter.setDetailData(detailData);
                            addData(addedList);
                            loadList();
                            // playAt only searches child views that the pager has already created,
                            // so playback of page 0 waits 500 ms instead of running now.
                            verticalVP.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playAt(0);
                                }
                            }, 500);
                            // Clearing the id lets later playAt calls fetch each played post's
                            // detail and sends later 1001 messages to the else branch.
                            blogId = null;
                        } else {
                            // For posts played later, the fetched detail only updates the adapter.
                            adapter.setDetailData(detailData);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Posts the current user id and post id. On success it stores the parsed detail and sends
     * 1001; otherwise it sends 1003, or 1002 on a request error. The handler has no case for 1002
     * or 1003, so those only dismiss the loading UI.
     */
    private void loadDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("id", id);
        HttpUtils.postSigned(map, "https://www.app-server.example/index.php?r=api/version2/blog/Detail", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.getMessage());
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                Result result = GsonUtils.fromJson(s, Result.class);
                // An error field of 1 is the success case for this server; the body is then parsed
                // a second time as the full detail type.
                if (result.getError() == 1) {
                    FindDetailBean findDetailBean = GsonUtils.fromJson(s, FindDetailBean.class);
                    detailData = findDetailBean.getData();
                    handler.sendEmptyMessage(1001);
                } else {
                    handler.sendEmptyMessage(1003);
                }
            }
        });
    }

    /**
     * Requests limit items starting at start, with role fixed at 5. The response comes back
     * through this activity's Success or Error.
     */
    private void loadList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("start", start + "");
        map.put("limit", limit + "");
        map.put("role", "" + 5);

        HttpUtils.postSigned(map, "https://www.app-server.example/index.php?r=api/version2/blog/getList", this);
    }

    /**
     * Builds the single VideoView that every page reuses, looping and unmuted, with the controller
     * whose component playAt swaps per page. Also requests music-stream audio focus and unmutes
     * that stream.
     */
    private void initPlayer() {
        videoView = new VideoView(this);
        //循环播放
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        videoView.setMute(false);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private void initViewPager() {
        // Keeps up to three pages on each side alive, which widens the set of child views that
        // playAt can find.
        verticalVP.setOffscreenPageLimit(3);
        adapter = new FindVerticalVideoAdapter(this, dataList);
        verticalVP.setAdapter(adapter);
        verticalVP.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /**
         * 监听viewpager滑动事件
         */
        verticalVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * ViewPager是否在向下滑动
             */
            private boolean scrollingBackward;
            // Current item at the moment a drag began; set in onPageScrollStateChanged.
            private int lastPosition;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // A reported page below lastPosition means the user is moving toward earlier
                // items. For example, dragging back from page 4 reports 3, and 3 < 4.
                if (i == lastPosition) return;
                scrollingBackward = i < lastPosition;
            }

            @Override
            public void onPageSelected(int i) {
                // Prefetch when the selected page is among the last two. With 10 items, pages 8
                // and 9 qualify. A selection in that range requests another page unless one is
                // still loading. Position 0 is excluded so a one-item list does not trigger a load.
                if (i > dataList.size() -3 && i != 0 && !loading) {
                    loading = true;
                    start += limit;
                    loadList();
                }
                // Reselecting the page that is already playing does not restart it.
                if (i == currentPosition) return;
                playAt(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Preloading around currentPosition is paused for the whole drag and settle and
                // resumed once the pager is idle, in the direction taken from the last scroll.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPosition = verticalVP.getCurrentItem();
                }
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                        videoPlayerManager.resumePreload(currentPosition, scrollingBackward);
                } else {
                        videoPlayerManager.pausePreload(currentPosition, scrollingBackward);
                }
            }
        });
    }

    /**
     * 播放指定位置的视频
     */
    private void playAt(int position) {
        // Only pages the pager currently holds as children are searched, and each child's tag is
        // its adapter ViewHolder. If no holder matches position, nothing plays and currentPosition
        // stays unchanged.
        int childCount = verticalVP.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = verticalVP.getChildAt(i);
            FindVerticalVideoAdapter.ViewHolder viewHolder = (FindVerticalVideoAdapter.ViewHolder) view.getTag();
            if (viewHolder.position == position) {
                // The shared VideoView is stopped and detached from the previous page before it is
                // attached to the new one, because a view can have only one parent.
                videoView.release();
                Utils.removeViewFormParent(videoView);
                FindIndexBean.BlogDataBean.DynamicBean dynamicBean = dataList.get(position);
                String playUrl = videoPlayerManager.getPlayUrl(dynamicBean.getVideo_url());
                // Details are fetched per played post only after an id launch's blogId has been
                // cleared, or when no id was given.
                if (blogId == null || "".equals(blogId))
                    loadDetail(dynamicBean.getId());
                videoView.setUrl(playUrl);
                tikTokController.addControlComponent(viewHolder.customVideoView, true);
                // Index 0 places the video beneath the page's other children.
                viewHolder.container.addView(videoView, 0);
                videoView.start();
                currentPosition = position;
                break;
            }
        }
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_find_vertical_video;
    }


    private void initView() {
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    private FindIndexBean indexBean;

    @Override
    public void Error(Throwable e) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void Success(String s) {
        Result result = GsonUtils.fromJson(s, Result.class);
        LogUtils.e(s);
        if (result.getError() == 1) {
            indexBean = GsonUtils.fromJson(s, FindIndexBean.class);
            handler.obtainMessage(2, indexBean).sendToTarget();
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Appends the items and rebinds every page; an empty list only rebinds.
     */
    public void addData(List<FindIndexBean.BlogDataBean.DynamicBean> dynamicBeans) {
        dataList.addAll(dynamicBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        StatusBarUtils2.setTranslucentStatus(this);
        StatusBarUtils2.setStatusBarDarkMode(this, false);
        // Must be set before any page event, because onPageScrollStateChanged calls into it.
        videoPlayerManager = PreloadManager.getInstance(this);
        initView();
        Intent intent = getIntent();
        initialDynamic = (FindIndexBean.BlogDataBean.DynamicBean) intent.getSerializableExtra("info");
        blogId = intent.getStringExtra("id");
        // Without a passed post, the list starts empty and the detail fetched for the intent id
        // supplies the first item through message 1001.
        if (initialDynamic == null)
            loadDetail(blogId);
        else {
            // The passed post becomes page 0, and the feed from offset 0 is appended after it.
            dataList.add(initialDynamic);
            loadList();
            verticalVP.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAt(0);
                }
            }, 500);
        }
        // Handler messages and the delayed playAt run after init returns, so the player and
        // adapter built here exist by the time they are used.
        initPlayer();
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed while videoView.onBackPressed() returns true.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        // Drops pending preload work and any handler messages still queued.
        videoPlayerManager.removeAllPreloadTask();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnect(String type) {
        // String events carry the network type; only "4G" shows a warning about mobile data use.
        if ("4G".equals(type)) {
            Toast.makeText(getApplicationContext(), "当前为非wifi网络状态，请注意流量消耗！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses the shared player when the activity leaves the foreground; onResume continues
            // it.
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * 接收发现页数据刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshFindEvent utils) {
        // Rebinds the pages so they show updated data; adapter is null until initViewPager has
        // run.
        if (utils.isRefresh()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
