/*
 * Builds a scrollable home screen from one index payload (`LiveIndexBean`) and fills each section
 * from it: banner, menu, hot-topic and course pagers, live lists, articles, teacher posts, short
 * videos and a service card. On start, the payload saved by the last successful fetch is bound at
 * once, and then a fresh copy is requested. Both paths send the same numbered messages through
 * `handler`, and `handleMessage` maps each number to a group of binders. Two self-reposting
 * runnables on that handler rotate the hot-topic and course pagers every `autoScrollInterval` ms.
 * `EventBus` events rebind the service card or hide the music controls, and pull-to-refresh
 * re-runs the request.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ArticleMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.IndexServiceActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.Classroom.adapter.MenuCatetoryAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.NewClassLivingAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.TodayLivingAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.main.adapter.DoctorFriendAdapter;
import com.DalleRex.dallerex.ui.main.adapter.HotSpecialAdapter;
import com.DalleRex.dallerex.ui.main.adapter.HotViewPageAdapter;
import com.DalleRex.dallerex.ui.main.adapter.IndexQuestAdapter;
import com.DalleRex.dallerex.ui.main.adapter.ZhiHuiSchoolNewAdapter;
import com.DalleRex.dallerex.ui.main.adapter.ShortVideoAdapter;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.main.bean.SendMessageEvent;
import com.DalleRex.dallerex.ui.main.widget.AutoPollRecyclerView;
import com.DalleRex.dallerex.ui.main.widget.FixedDurationScroller;
import com.DalleRex.dallerex.ui.main.widget.ScrollSpeedLinearLayoutManger;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.ui.widget.MyGridView;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BannerUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the main index tab; `handleMessage` is where fetched or cached data turns into
 * bound views, and every binder reads `liveIndexBean`, so it must be set before any message from 1
 * to 5 is handled.
 */
public class FragmentIndexMain extends BaseFragment implements OnRefreshListener, ObservableScrollView.ScrollViewListener, UiHandler.MessageCallback {

    /**
     * Last parsed index payload, from the cache or the latest successful response; binders and the
     * banner click handler read it each time they run, so a refresh changes what later clicks
     * open.
     */
    LiveIndexBean liveIndexBean;
    /**
     * Shared with `hotRotateTask`, which uses its size to decide when to wrap back to the first
     * page.
     */
    List<LiveIndexBean.HotDynamic> hotDynamics;
    /**
     * Extra payload read from the cache in `onActivityCreated`; when it is null, the middle menu
     * gets an empty category list.
     */
    private LiveIndexExtraBean extraBean;
    /**
     * Taken from the base fragment's handler in `onActivityCreated`; it carries both the numbered
     * section messages and the two rotation runnables.
     */
    private Handler handler;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mMainRefresh;
    @BindView(R.id.scroll_main)
    ObservableScrollView mScrollMain;
    @BindView(R.id.Banner)
    com.youth.banner.Banner mBanner;
    @BindView(R.id.index_real_time_hot_vp)
    ViewPager mIndexRealTimeHotVp;
    @BindView(R.id.index_real_time_hot_layout)
    RelativeLayout mIndexRealTimeHotLayout;
    @BindView(R.id.item_rv)
    RecyclerView mItemRv;

    @BindView(R.id.class_tou_rv)
    RecyclerView mClassTouRv;
    @BindView(R.id.now_living_list)
    RecyclerView nowLivingList;
    @BindView(R.id.zhihui_school_rv)
    AutoPollRecyclerView mZhihuiSchoolRv;
    @BindView(R.id.zhihui_school_vp)
    ViewPager mZhihuiSchoolVp;
    @BindView(R.id.zhihui_school_more)
    LinearLayout mZhihuiSchoolMore;

    @BindView(R.id.new_class_rv)
    RecyclerView mNewClassRv;
    @BindView(R.id.new_class_layout)
    RelativeLayout mNewClassLayout;
    @BindView(R.id.quest_rv)
    RecyclerView mQuestRv;
    @BindView(R.id.quest_layout)
    RelativeLayout mQuestLayout;
    @BindView(R.id.quest_title)
    TextView mQuestTitle;
    @BindView(R.id.quest_more)
    TextView mQuestMore;
    @BindView(R.id.quest_more_layout)
    LinearLayout mQuestMoreLayout;

    @BindView(R.id.teacher_friend_rv)
    RecyclerView mTeacherFriendRv;
    @BindView(R.id.special_teacher_layout)
    LinearLayout mSpecialTeacherLayout;
    @BindView(R.id.special_teacher_title)
    TextView mSpecialTeacherTitle;

    @BindView(R.id.class_service_layout)
    LinearLayout mClassServiceLayout;
    @BindView(R.id.class_service_title)
    TextView mClassServiceTitle;
    @BindView(R.id.class_service_time)
    TextView mClassServiceTime;
    @BindView(R.id.class_service_content)
    TextView mClassServiceContent;
    @BindView(R.id.class_service_icon)
    ImageView mClassServiceIcon;

    @BindView(R.id.now_living_more)
    ImageView iconMoreLiving;
    @BindView(R.id.iv_shanchu)
    ImageView ivShanchu;
    @BindView(R.id.rela_ads)
    RelativeLayout relaAds;
    @BindView(R.id.iv_ads_gif)
    ImageView ivAdsGif;

    @BindView(R.id.class_tou_layout)
    LinearLayout mClassTouLayout;
    @BindView(R.id.class_tou_title)
    TextView mClassTouTitle;
    @BindView(R.id.today_goto)
    RelativeLayout mTodayGoto;
    @BindView(R.id.today_more_layout)
    LinearLayout mTodayMoreLayout;
    @BindView(R.id.today_more_title)
    TextView mTodayMoreTitle;
    @BindView(R.id.u_class_title)
    TextView mUClassTitle;
    @BindView(R.id.new_class_title)
    TextView mNewClassTitle;

    @BindView(R.id.today_more_rv)
    MyGridView mTodayMoreRv;
    @BindView(R.id.now_living_more_layout)
    LinearLayout mLivingMoreLayout;
    @BindView(R.id.now_living_more_rv)
    MyGridView mLivingMoreRv;
    @BindView(R.id.now_living_more_title)
    TextView mLivingMoreTitle;
    @BindView(R.id.today_living_list)
    RecyclerView todayLivingList;
    @BindView(R.id.music_layout)
    LinearLayout mMusicLayout;
    @BindView(R.id.music_look_his)
    TextView mMusicLookHis;
    @BindView(R.id.video_list_rv)
    RecyclerView mVideoListRv;
    @BindView(R.id.video_name)
    TextView mVideoName;

    /**
     * Created empty in `initVideoList` and refilled by `initShortVideo`, so `initViews` must run
     * before message 1 is handled.
     */
    ShortVideoAdapter shortVideoAdapter;

    MusicControllFragment musicFragment;

    /**
     * Delay in milliseconds between automatic page turns for both rotating pagers.
     */
    private static int autoScrollInterval = 3000;
    /**
     * Page index recorded when the hot-topic pager starts settling; `hotRotateTask` compares it
     * with the last index to decide whether to wrap.
     */
    private int hotPageIndex = 0;
    /**
     * Same role as `hotPageIndex`, for the course pager.
     */
    private int schoolPageIndex = 0;

    /**
     * When true, the start methods post nothing, so neither rotation begins.
     */
    private boolean isPaused = false;

    /**
     * Turns the hot-topic pager one page each tick and reposts itself, so one post keeps it
     * rotating. With three topics, when `hotPageIndex` is 2 the pager jumps to 0; otherwise it
     * moves to current + 1. It stops, without reposting, once there is at most one topic or the
     * pager view is null.
     */
    private final Runnable hotRotateTask = new Runnable() {
        @Override
        public void run() {
            if (hotDynamics.size() <= 1) return;
            if (mIndexRealTimeHotVp == null) return;
            if (hotPageIndex == (hotDynamics.size() - 1)) {
                mIndexRealTimeHotVp.setCurrentItem(0);
            } else {
                mIndexRealTimeHotVp.setCurrentItem(mIndexRealTimeHotVp.getCurrentItem() + 1);
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    private final Runnable schoolRotateTask = new Runnable() {
        @Override
        public void run() {
            // Reads the list from `liveIndexBean` on every tick, so after a refresh the wrap point
            // follows the new list size.
            List<LiveIndexBean.ZhiHuiSchool> schoolList = liveIndexBean.getData().getTraincourse_list();
            if (schoolList == null || schoolList.size() <= 1) return;
            if (mZhihuiSchoolVp == null) return;
            // With four courses, a settled index of 3 sends the pager back to 0; any other index
            // advances it by one page.
            if (schoolPageIndex == (schoolList.size() - 1)) {
                mZhihuiSchoolVp.setCurrentItem(0);
            } else {
                mZhihuiSchoolVp.setCurrentItem(mZhihuiSchoolVp.getCurrentItem() + 1);
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    /**
     * Copies the server-provided section headings into their title views; the payload must include
     * `head_names`, since its getters are called without a null check.
     */
    private void bindHeadTitles(){
        LiveIndexBean.HeadName headName = liveIndexBean.getData().getHead_names();
        mNewClassTitle.setText(headName.getGoing_name());
        mSpecialTeacherTitle.setText(headName.getPengyouquan_name());
        mUClassTitle.setText(headName.getYours_recommend_name());
        mTodayMoreTitle.setText(headName.getToday_name());
        mVideoName.setText(headName.getShort_video_name());
    }

    /**
     * Hides the today section when its list is null or empty; otherwise it shows the items in a
     * vertical list where a tap opens the tapped entry through `openLiving`.
     */
    private void initTodayLiving(){
        final List<LiveIndexBean.NewLiving> todayList = liveIndexBean.getData().getToday_list();
        if(todayList==null||todayList.size()==0){
            mTodayMoreLayout.setVisibility(View.GONE);
        }else{
            todayLivingList.setLayoutManager(new LinearLayoutManager(getContext()));
            TodayLivingAdapter todayAdapter = new TodayLivingAdapter(getActivity(),todayList,"today");
            todayLivingList.setAdapter(todayAdapter);
            todayAdapter.setOnItemClickListener(new TodayLivingAdapter.OnLivingClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener captures this particular list, so a tap indexes the data that
                    // the adapter was built with, even if `liveIndexBean` has been replaced since.
                    LiveIndexBean.NewLiving living = todayList.get(position);
                    openLiving(living);
                }
            });
        }
    }

    /**
     * Shows the hot special block only when the payload has a non-empty course list and the stored
     * hot-special status is 0; every other case, including a missing block, hides it.
     */
    private void initHotSpecial(){
        LiveIndexBean.HotSpecialList specialList = liveIndexBean.getData().getHot_special_list();
        if (specialList != null) {
            if (specialList.getCourse_list() != null&&specialList.getCourse_list().size()>0&&
                    MyInfoManager.getInstance().getHotSpecialStatus(getActivity())==0) {
                mClassTouLayout.setVisibility(View.VISIBLE);
                mClassTouTitle.setText(specialList.getSpecial_name());
                mClassTouRv.setAdapter(new HotSpecialAdapter(context, specialList.getCourse_list()));
            }else{
                mClassTouLayout.setVisibility(View.GONE);
            }
        }else{
            mClassTouLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the short-video row when there are no videos; otherwise it swaps them into the adapter
     * made in `initVideoList`, without creating a new adapter.
     */
    private void initShortVideo(){
        List<LiveIndexBean.ShortVideo> videoList = liveIndexBean.getData().getShort_video();
        if(videoList!=null&&videoList.size()>0){
            mMusicLayout.setVisibility(View.VISIBLE);
            shortVideoAdapter.replaceVideos(videoList);
        }else{
            mMusicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the horizontal short-video list once, with an empty adapter that `initShortVideo`
     * fills later.
     */
    private void initVideoList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVideoListRv.setLayoutManager(layoutManager);
        shortVideoAdapter = new ShortVideoAdapter(getActivity(),new ArrayList<LiveIndexBean.ShortVideo>());
        mVideoListRv.setAdapter(shortVideoAdapter);
    }

    /**
     * One-time view setup, called from `onActivityCreated` before any message is sent. It attaches
     * layout managers, the refresh listener and click handlers, and the binders later only set
     * adapters and data.
     */
    private void initViews() {
        Glide.with(this).load(R.drawable.icon_p_service).asGif().into(mClassServiceIcon);

        mMainRefresh.setOnRefreshListener(this);

        mBanner.getViewTreeObserver();

        initClassTouLayout();
        initNewClassLayout();
        initQuestLayout();
        initZhihuiSchoolLayout();
        initHorizontalLayout();
        initTeacherFriendLayout();
        initVideoList();
        initClickListeners();
    }

    /**
     * A null course list is turned into an empty list, so the pager is then hidden rather than
     * bound.
     */
    private void initZhihuiSchool() {
        List<LiveIndexBean.ZhiHuiSchool> list = liveIndexBean.getData().getTraincourse_list();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            mZhihuiSchoolVp.setVisibility(View.VISIBLE);
            mZhihuiSchoolVp.setAdapter(new ZhiHuiSchoolNewAdapter(getActivity(), list));
            // Stores the current page whenever a swipe or a programmatic move starts settling,
            // which keeps `schoolPageIndex` in step with both the user and `schoolRotateTask`.
            mZhihuiSchoolVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        schoolPageIndex = mZhihuiSchoolVp.getCurrentItem();
                    }
                }
            });


            //滑动速度调整
            try {
                // Swaps `ViewPager`'s private scroller for `FixedDurationScroller` through
                // reflection, to change the page-turn animation. Any exception is ignored, and the
                // pager keeps its own scroller.
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);

                FixedDurationScroller mScroller = new FixedDurationScroller(context);
                mField.set(mZhihuiSchoolVp, mScroller);

            } catch (Exception e) {
            }

            //开始轮播
            startSchoolAutoScroll();
        } else {
            mZhihuiSchoolVp.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the screen for a live entry by room type: "1" opens `WktDetailsActivity` with the id
     * under "uid", and any other value, including null, opens `VideoDetailActivity` with "room_id"
     * and "total_users". Both screens also get "title".
     */
    private void openLiving(LiveIndexBean.NewLiving living){
        Bundle bundle = new Bundle();
        bundle.putString("title",living.getTitle());
        if("1".equals(living.getRoom_type())){
            //微课堂
            bundle.putString("uid",living.getId());
            ActivityUtils.launchActivity(context,WktDetailsActivity.class,bundle);
        }else{
            //直播间
            bundle.putString("room_id",living.getId());
            bundle.putString("total_users",living.getTotal_users());
            ActivityUtils.launchActivity(context,VideoDetailActivity.class,bundle);
        }
    }

    private void initHorizontalLayout() {
        //水平布局管理器，未绑定到列表
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(context);
        mLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    private void initClickListeners() {

        // Asks the parent fragment to switch tabs, which assumes this fragment is always hosted
        // inside `FragmentIndex`.
        mMusicLookHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentIndex) getParentFragment()).openFindVideoTab();
            }
        });

        mZhihuiSchoolMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a `SendMessageEvent` carrying "ALL" to the event bus instead of starting a
                // screen here; whichever subscriber gets it handles the navigation.
                EventBus.getDefault().post(new SendMessageEvent("ALL"));
            }
        });

        mQuestMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(context, ArticleMoreActivity.class);
            }
        });
    }

    private void initQuestLayout() {
        LinearLayoutManager mQuestManager = new LinearLayoutManager(context);
        mQuestManager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuestRv.setLayoutManager(mQuestManager);
    }

    /**
     * Horizontal layout for the auto-polling course list, using the custom layout manager;
     * `setHasFixedSize` tells the list that adapter changes do not alter its own size.
     */
    private void initZhihuiSchoolLayout() {
        //横向滚动
        ScrollSpeedLinearLayoutManger mZhihuiSchoolManger = new ScrollSpeedLinearLayoutManger(context);
        mZhihuiSchoolManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        mZhihuiSchoolManger.setSmoothScrollbarEnabled(true);
        mZhihuiSchoolManger.setAutoMeasureEnabled(true);
        mZhihuiSchoolRv.setLayoutManager(mZhihuiSchoolManger);

        mZhihuiSchoolRv.setHasFixedSize(true);

        mZhihuiSchoolRv.setItemAnimator(new DefaultItemAnimator());
    }

    private void initTeacherFriendLayout() {
        LinearLayoutManager mTearcherFriendManager = new LinearLayoutManager(context);
        mTearcherFriendManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTeacherFriendRv.setLayoutManager(mTearcherFriendManager);

    }

    private void initClassTouLayout() {
        LinearLayoutManager mClassTouManager = new LinearLayoutManager(context);
        mClassTouManager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassTouRv.setLayoutManager(mClassTouManager);
    }

    /**
     * Creates the music control fragment on the first show and afterwards only toggles visibility.
     * `commitAllowingStateLoss` lets this run after the activity has saved its state without
     * throwing, but that change may be lost on restore. Hiding before the fragment exists does
     * nothing.
     */
    private void toggleMusicFragment(boolean show) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            if (musicFragment == null) {
                musicFragment = MusicControllFragment.newInstance();
                transaction.add(R.id.music_fragment_container, musicFragment).commitAllowingStateLoss();
            } else {
                transaction.show(musicFragment).commitAllowingStateLoss();
            }
        } else {
            if (musicFragment != null) {
                transaction.hide(musicFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Requests the index for the current user id. Failure sends -1, which shows a toast. A success
     * with error 1 stores the payload, saves the raw JSON for the next launch's cached render, and
     * sends messages 1 to 5.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();

        map.put("user_id", MyInfoManager.getInstance().getAppUserId());

        HttpUtils.postSigned(map, "https://www.backend.example/index.php?r=api/version2/live/newIndex", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.getMessage());
                // `handleMessage` ends the refresh spinner for every message, including this one,
                // so a failed pull-to-refresh does not spin forever.
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // The response is parsed twice: first as the generic `Result`, only to read its
                // error field, and then as `LiveIndexBean` when that check passes.
                Result r = GsonUtils.fromJson(result, Result.class);

                // An error value of 1 is the only success case. Any other value sends only message
                // 0, which just ends the refresh, so the screen keeps whatever was bound from the cache.
                if (r.getError() == 1) {
                    //保存
                    liveIndexBean = GsonUtils.fromJson(result, LiveIndexBean.class);
                    // The raw response string is cached rather than the parsed bean, and
                    // `onActivityCreated` parses it again with the same `GsonUtils` call.
                    MyInfoManager.getInstance().saveIndexMainData(context, result);
                    // Each number selects a group of sections that bind separate views, so sending
                    // 4 before 3 here, while the cached path sends 3 before 4, changes no result.
                    handler.sendEmptyMessage(1);
                    handler.sendEmptyMessage(2);
                    handler.sendEmptyMessage(4);
                    handler.sendEmptyMessage(3);
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Removing before posting keeps at most one pending hot-topic tick, whichever of the cache or
     * network bind calls this first.
     */
    private void startHotAutoScroll() {
        if (!isPaused) {
            handler.removeCallbacks(hotRotateTask);
            handler.postDelayed(hotRotateTask, autoScrollInterval);
        }
    }

    private void startSchoolAutoScroll() {
        if (!isPaused) {
            handler.removeCallbacks(schoolRotateTask);
            handler.postDelayed(schoolRotateTask, autoScrollInterval);
        }
    }

    /**
     * Sizes the banner to a 700:270 ratio of the screen width minus 20 dp. For a 1080 px screen at
     * density 3, 20 dp is 60 px, and (1080 - 60) * 270 / 700 = 275400 / 700 = 393 after integer
     * division. Multiplying before dividing keeps that precision.
     */
    private void initBanner() {

        int height = (getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(getContext(), 20)) * 270 / 700;
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        lp.height = height;
        mBanner.setLayoutParams(lp);

        // The images come from `getImageList`, but a click reads `getAds_list` at the same
        // position, so both lists must line up entry for entry.
        BannerUtils.Companion.initBanner(mBanner, liveIndexBean.getData().getImageList());
        mBanner.setOnBannerListener(position -> {
            //进行跳转
            LogUtils.e(liveIndexBean.getData().getAds_list().get(position).toString());
            String type = liveIndexBean.getData().getAds_list().get(position).getType();
            String id = liveIndexBean.getData().getAds_list().get(position).getId();
            String href = liveIndexBean.getData().getAds_list().get(position).getHref();
            String api_href = liveIndexBean.getData().getAds_list().get(position).getApi_href();
            String appid = liveIndexBean.getData().getAds_list().get(position).getAppid();
            // All routing decisions for a banner click, made from the ad's type, id and links, are
            // handed to `ActivityNavigator`.
            ActivityNavigator.navigate(getActivity(),type, id, href, api_href, appid);
        });
    }

    private void initMiddleMenu() {
        final List<LiveIndexBean.MiddleMenu> list = liveIndexBean.getData().getMiddle_menu();
        // The span count equals the number of menu items, so all of them share one row. The list
        // must be non-null; an empty list uses one span, because GridLayoutManager rejects a span count of 0.
        GridLayoutManager mManager = new GridLayoutManager(context, Math.max(1, list.size()));
        mItemRv.setLayoutManager(mManager);
        MenuCatetoryAdapter mAdapter;
        // Categories come only from the cached extra payload; without it the menu is built with an
        // empty category list.
        if (extraBean != null) {
            mAdapter = new MenuCatetoryAdapter(context, list, extraBean.getData().getCategory());
        } else {
            mAdapter = new MenuCatetoryAdapter(context, list, new ArrayList<>());
        }
        mAdapter.setOnMenuClickListener(new MenuCatetoryAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                ((FragmentIndex) getParentFragment()).openFindVideoTab();
            }
        });
        mItemRv.setAdapter(mAdapter);
    }

    /**
     * Rebinding replaces `hotDynamics`, which `hotRotateTask` reads, so a running rotation uses
     * the new size on its next tick.
     */
    private void initHotDynamic() {
        hotDynamics = liveIndexBean.getData().getHot_dynamic();
        //实时热点 3秒轮播
        //没有实时热点不显示
        if (hotDynamics != null && hotDynamics.size() > 0) {
            mIndexRealTimeHotLayout.setVisibility(View.VISIBLE);
            mIndexRealTimeHotVp.setAdapter(new HotViewPageAdapter(context, hotDynamics, new HotViewPageAdapter.DynamicClickListener() {
                @Override
                public void onDynamicClick(LiveIndexBean.HotDynamic dynamic) {
                    Bundle bundle = new Bundle();
                    bundle.putString("href", dynamic.getNote_url());
                    ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                }
            }));
            mIndexRealTimeHotVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        // Mirrors the course pager's listener and keeps `hotPageIndex` on the page
                        // being settled.
                        hotPageIndex = mIndexRealTimeHotVp.getCurrentItem();
                    }
                }
            });


            //滑动速度调整
            try {
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);

                FixedDurationScroller mScroller = new FixedDurationScroller(context);
                mField.set(mIndexRealTimeHotVp, mScroller);

            } catch (Exception e) {
            }

            //开始轮播
            startHotAutoScroll();
        } else {
            // When the topics disappear after a refresh, the pending tick is removed so the hidden
            // pager stops rotating.
            handler.removeCallbacks(hotRotateTask);
            mIndexRealTimeHotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the live-now section for an empty or null list; otherwise it loads the animated "more"
     * icon and binds a tap handler that opens the captured list's entry.
     */
    private void initNowLiving() {
        final List<LiveIndexBean.NewLiving> livingList = liveIndexBean.getData().getLiving_list();
        LogUtils.e(GsonUtils.toJson(livingList));
        if(livingList==null||livingList.size()==0){
            mLivingMoreLayout.setVisibility(View.GONE);
        }else{
            Glide.with(this).load(R.drawable.icon_more_live).asGif().into(iconMoreLiving);
            nowLivingList.setLayoutManager(new LinearLayoutManager(getActivity()));
            TodayLivingAdapter todayAdapter = new TodayLivingAdapter(getActivity(),livingList,"now");
            nowLivingList.setAdapter(todayAdapter);
            todayAdapter.setOnItemClickListener(new TodayLivingAdapter.OnLivingClickListener() {
                @Override
                public void onItemClick(int position) {
                    LiveIndexBean.NewLiving living = livingList.get(position);
                    openLiving(living);
                }
            });
        }

    }

    /**
     * Binds the new-class grid; its two columns come from `initNewClassLayout`, and the same
     * column count is passed to the adapter.
     */
    private void initNewClass() {
        final List<LiveIndexBean.NewLiving> list = liveIndexBean.getData().getNewing_list();
        mNewClassRv.setAdapter(new NewClassLivingAdapter(getActivity(), list,2));
    }

    private void initNewClassLayout() {

        GridLayoutManager mNewLayoutManager = new GridLayoutManager(context, 2);
        mNewClassRv.setLayoutManager(mNewLayoutManager);
    }

    /**
     * Binds the recommended articles to the vertical list set up in `initQuestLayout`.
     */
    private void initQuest() {
        List<LiveIndexBean.Article> list = liveIndexBean.getData().getArticle_list();
        mQuestRv.setAdapter(new IndexQuestAdapter(context, list));
    }

    /**
     * Fills the service card and sets where a tap leads. The service must be non-null, since
     * `getTitle` is called directly. Titles longer than 12 characters are cut to their first 12
     * plus "...". For example, a 15-character title shows 12 characters and then the ellipsis.
     */
    private void bindIndexService(LiveIndexBean.IndexService service) {
        LogUtils.e(GsonUtils.toJson(service));
        String title = service.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mClassServiceLayout.setVisibility(View.VISIBLE);
            if (title.length()>12){
                title = title.substring(0,12) +"...";
            }
            mClassServiceTitle.setText(title);
            mClassServiceTime.setText(service.getAdd_time());
            mClassServiceContent.setText(service.getContent());
        } else {
            mClassServiceLayout.setVisibility(View.GONE);
        }

        // The listener is attached even when the card is hidden. Each bind replaces it, so a tap
        // always uses the service from the latest bind.
        mClassServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A non-empty href always wins and opens it in `HrefActivity`. Only without one
                // does the type choose the screen: "20" opens `ShareImgActivity`, "13" opens
                // `CheckInIndexActivity`, and anything else opens `IndexServiceActivity`.
                if (!TextUtils.isEmpty(service.getHref())) {
                    bundle.putString("href", service.getHref());
                    ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                } else {
                    if ("20".equals(service.getType())){
                        ActivityUtils.launchActivity(context, ShareImgActivity.class);
                    }else if("13".equals(service.getType())){
                        //签到
                        ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                    } else{
                        ActivityUtils.launchActivity(context, IndexServiceActivity.class);
                    }
                }
            }
        });
    }

    /**
     * The adapter is set even when the section is hidden, and a null list becomes an empty one, so
     * rows from an earlier bind are cleared rather than left in place.
     */
    private void initSpecialTeacher() {
        List<LiveIndexBean.PengyouquanList> list = liveIndexBean.getData().getPengyouquan_list();
        if (list == null || list.size() == 0) {
            mSpecialTeacherLayout.setVisibility(View.GONE);
        } else {
            mSpecialTeacherLayout.setVisibility(View.VISIBLE);
        }
        if (list == null) list = new ArrayList<>();
        mTeacherFriendRv.setAdapter(new DoctorFriendAdapter(context, list));
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_index_main;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = myHandler.getHandler();
        // Registered here and unregistered in `onDestroyView`, so the two event subscribers below
        // only receive events while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        String data = MyInfoManager.getInstance().getIndexMainData(context);
        if (!TextUtils.isEmpty(data)) {
            liveIndexBean = GsonUtils.fromJson(data, LiveIndexBean.class);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(4);
            handler.sendEmptyMessage(5);
        }
        initData();
        // The extra payload is read only from the cache, and nothing in this fragment fetches it.
        String extra = MyInfoManager.getInstance().getIndexExtra(context);
        if (!TextUtils.isEmpty(extra)) {
            extraBean = GsonUtils.fromJson(extra, LiveIndexExtraBean.class);
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * Any `MusicControllCancel` event hides the music control fragment, if it has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel) {
        toggleMusicFragment(false);
    }

    /**
     * `EventBus` routes by event type, so every `String` posted to the bus reaches this method. It
     * expects JSON with `data.info` holding title, content, type, add_time, href and typeid.
     * `getString` throws if any of these is missing, and that exception is ignored, so the card
     * keeps its previous content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getService(String message) {
        LiveIndexBean.IndexService indexService = new LiveIndexBean.IndexService();
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                JSONObject dataJson = jsonObject.getJSONObject("data");
                JSONObject info = dataJson.getJSONObject("info");
                indexService.setTitle(info.getString("title"));
                indexService.setContent(info.getString("content"));
                indexService.setType(info.getString("type"));
                indexService.setAdd_time(info.getString("add_time"));
                indexService.setHref(info.getString("href"));
                indexService.setTypeid(info.getString("typeid"));
                bindIndexService(indexService);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages can still arrive after the bound views are gone, so a null refresh layout means
        // there is nothing left to update.
        if (mMainRefresh == null) {
            return;
        }
        mMainRefresh.finishRefresh();
        switch (msg.what) {
            case -1:
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            //Banner 热门分类 实时热点
            case 1:
                bindHeadTitles();
                initBanner();
                initMiddleMenu();
                initHotDynamic();
                initShortVideo();
                break;
            //正在直播 新课学习 专业老师
            case 2:
                initNowLiving();
                initTodayLiving();
                initNewClass();
                initSpecialTeacher();
                break;
            case 3:
                initHotSpecial();
                break;
            //微课堂 推荐阅读
            case 4:
                initZhihuiSchool();
                initQuest();
                break;
            case 5:
                //客服服务
                bindIndexService(liveIndexBean.getData().getIndexService());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    LogUtils.e("开始下载");
                    Toast.makeText(context, "权限已拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
