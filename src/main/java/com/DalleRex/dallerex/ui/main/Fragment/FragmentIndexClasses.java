/*
 * Builds a scrolling course index page out of one index response and one extra response, each also
 * kept as a stored JSON string. On first show the stored index copy is drawn at once, then a fresh
 * copy is requested; pull-to-refresh repeats the request. Network callbacks never touch views:
 * they fill the fields indexData, recommendList and extraData and post numbered codes to the
 * handler, and handleMessage maps each code to a group of bind methods. Scrolling fades the title
 * in and slides the floating music controller out of sight or back. EventBus events and three
 * broadcast actions, registered in onActivityCreated and dropped in onDestroyView, show or hide
 * that controller and refill the class service card.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ArticleMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.IndexServiceActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.UClassBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.MusicFmAdapter;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.Classroom.adapter.MenuCatetoryAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.NewClassLivingAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialTeacherAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.TodayLivingAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.UClassAdapter;
import com.DalleRex.dallerex.ui.Mine.Activity.MineWatchHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.main.adapter.WatchHistoryAdapter;
import com.DalleRex.dallerex.ui.main.bean.IndexClassBean;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicHistoryActivity;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.widget.MyGridView;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BannerUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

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
 * Acts as its own refresh listener, scroll listener and message callback. The view fields below
 * are injected by ButterKnife from the layout returned by getContentView, and they are only usable
 * between view binding and view destruction.
 */
public class FragmentIndexClasses extends LazyBaseFragment implements OnRefreshListener, ObservableScrollView.ScrollViewListener, UiHandler.MessageCallback {

    @BindView(R.id.scroll_main)
    ObservableScrollView mScrollMain;
    @BindView(R.id.white_title)
    TextView mWhiteTitle;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mMainRefresh;
    @BindView(R.id.history_iv)
    ImageView mHistoryIv;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.item_rv)
    RecyclerView mItemRv;
    @BindView(R.id.living_title)
    TextView mLivingTitle;
    @BindView(R.id.icon_living)
    ImageView mIconLiving;
    @BindView(R.id.living_one_img)
    ImageView mLivingOneImg;
    @BindView(R.id.living_one_title)
    TextView mLivingOneTitle;
    @BindView(R.id.living_one_views)
    TextView mLivingOneViews;
    @BindView(R.id.living_one_product)
    TextView mLivingOneProduct;
    @BindView(R.id.living_one_layout)
    RelativeLayout mLivingOneLayout;
    @BindView(R.id.now_living_list)
    RecyclerView nowLivingList;
    @BindView(R.id.icon_more_living)
    ImageView mIconMoreLiving;
    @BindView(R.id.living_more_title)
    TextView mLivingMoreTitle;
    @BindView(R.id.living_more_layout)
    LinearLayout mLivingMoreLayout;
    @BindView(R.id.living_more_rv)
    MyGridView mLivingMoreRv;
    @BindView(R.id.new_class_title)
    TextView mNewClassTitle;
    @BindView(R.id.new_class_layout)
    RelativeLayout mNewClassLayout;
    @BindView(R.id.new_class_rv)
    RecyclerView mNewClassRv;
    @BindView(R.id.quest_title)
    TextView mQuestTitle;
    @BindView(R.id.quest_more)
    TextView mQuestMore;
    @BindView(R.id.quest_rv)
    RecyclerView mQuestRv;
    @BindView(R.id.quest_layout)
    LinearLayout mQuestLayout;
    @BindView(R.id.zhihui_school_title)
    TextView mZhihuiSchoolTitle;
    @BindView(R.id.zhihui_school_layout)
    RelativeLayout mZhihuiSchoolLayout;
    @BindView(R.id.zhihui_school_more)
    TextView mZhihuiSchoolMore;
    @BindView(R.id.zhihui_school_rv)
    RecyclerView mZhihuiSchoolRv;
    @BindView(R.id.zhihui_school_model)
    LinearLayout zhihuiSchoolModel;
    @BindView(R.id.cx_school_title)
    TextView mCXSchoolTitle;
    @BindView(R.id.cx_school_layout)
    RelativeLayout mCXSchoolLayout;
    @BindView(R.id.cx_school_more)
    TextView mCXSchoolMore;
    @BindView(R.id.cx_school_rv)
    RecyclerView mCXSchoolRv;
    @BindView(R.id.cx_school_model)
    LinearLayout cxSchoolModel;
    @BindView(R.id.class_tou_change)
    LinearLayout mClassTouChange;
    @BindView(R.id.class_tou_layout)
    RelativeLayout mClassTouLayout;
    @BindView(R.id.class_tou_rv)
    RecyclerView mClassTouRv;
    @BindView(R.id.special_teacher_rv)
    RecyclerView mSpecialTeacherRv;
    @BindView(R.id.special_teacher_title)
    TextView mSpecialTeacherTitle;
    @BindView(R.id.special_goto)
    RelativeLayout mSpecialGoto;
    @BindView(R.id.today_goto)
    RelativeLayout mTodayGoto;
    @BindView(R.id.today_one_img)
    ImageView mTodayOneImg;
    @BindView(R.id.today_one_title)
    TextView mTodayOneTitle;
    @BindView(R.id.today_one_views)
    TextView mTodayOneViews;
    @BindView(R.id.today_one_product)
    TextView mTodayOneProduct;
    @BindView(R.id.today_one_layout)
    RelativeLayout mTodayOneLayout;
    @BindView(R.id.today_living_list)
    RecyclerView todayLivingList;
    @BindView(R.id.today_more_title)
    TextView mTodayMoreTitle;
    @BindView(R.id.today_more_layout)
    LinearLayout mTodayMoreLayout;
    @BindView(R.id.today_more_rv)
    MyGridView mTodayMoreRv;
    @BindView(R.id.today_title)
    TextView mTodayTitle;
    @BindView(R.id.class_service_title)
    TextView mClassServiceTitle;
    @BindView(R.id.class_service_time)
    TextView mClassServiceTime;
    @BindView(R.id.class_service_content)
    TextView mClassServiceContent;
    @BindView(R.id.class_service_layout)
    LinearLayout mClassServiceLayout;
    @BindView(R.id.class_main_ads_iv)
    ImageView mClassMainAdsIv;
    @BindView(R.id.music_fm_icon)
    ImageView mMusicFMIcon;
    @BindView(R.id.music_name)
    TextView mMusicName;
    @BindView(R.id.music_look_his)
    TextView mMusicLookHis;
    @BindView(R.id.music_list_rv)
    RecyclerView mMusicListRv;
    @BindView(R.id.class_service_icon)
    ImageView mClassServiceIcon;
    @BindView(R.id.music_layout)
    LinearLayout mMusicLayout;
    @BindView(R.id.music_controller_container)
    FrameLayout mMusicControllerContainer;
    @BindView(R.id.u_class_title)
    TextView mUClassTitle;
    @BindView(R.id.history_checkined_iv)
    ImageView mHistoryCheckinedIv;

    @BindView(R.id.watch_history_title)
    TextView mWatchHistoryTitle;
    @BindView(R.id.watch_history_more)
    TextView mWatchHistoryMore;
    @BindView(R.id.watch_history_layout)
    LinearLayout mWatchHistoryLayout;
    @BindView(R.id.watch_history_rv)
    RecyclerView mWatchHistoryRv;
    @BindView(R.id.vip_banner_layout)
    LinearLayout mVipBannerLayout;
    @BindView(R.id.vip_banner)
    Banner mVipBanner;

    /**
     * Raw index JSON read from MyInfoManager; it is assigned only in onFragmentFirstShow and is
     * not updated when initData saves a newer copy.
     */
    private String indexCache;
    /**
     * Raw extra JSON, also read only at first show. loadExtraFromCache parses this same string on
     * every refresh, and nothing in this class stores a newer one.
     */
    private String extraCache;
    /**
     * Taken from myHandler in onFragmentFirstShow. Every callback and loader sends its codes
     * through it, so none of them may run before first show.
     */
    private Handler handler;
    /**
     * Height of the white title in pixels, measured after layout. It stays 0 until then, and
     * onScrollChanged can only divide by it when y lies in (0, titleHeight], which is impossible
     * while it is 0.
     */
    private int titleHeight;
    /**
     * Stays null until loadExtraFromCache parses a non-empty extraCache; initMenu checks for null,
     * and initClassMainAds only runs from code 9, which is sent right after a successful parse.
     */
    private LiveIndexExtraBean extraData;

    /**
     * Recommended classes shown by code 3. They come from the index response, or they are replaced
     * wholesale by the list from the refresh-recommend request.
     */
    List<LiveIndexBean.NewLiving> recommendList;
    /**
     * Last parsed index response, from the cache or the network. Every handler code except -1, 0
     * and 9 reads it, so it must be set before codes 1, 2, 3 or 8 are sent.
     */
    IndexClassBean indexData;
    /**
     * Created on the first request to show it and reused after that; hiding never removes it.
     */
    MusicControllFragment musicControllFragment;

    /**
     * Visibility changes are ignored; all loading happens in onFragmentFirstShow and onRefresh.
     */
    @Override
    protected void onFragmentChange(boolean isVisibleToUser) {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_index_classes;
    }

    @Override
    protected void onFragmentFirstShow() {
        // The handler is fetched first because the cache path just below, loadExtraFromCache and
        // initData all send messages through it.
        handler = myHandler.getHandler();
        // Layout managers and listeners are set here, before any message can attach adapters to
        // the lists.
        initViews();

        //初始化缓存数据
        indexCache = MyInfoManager.getInstance().getIndexClassData(context);
        extraCache = MyInfoManager.getInstance().getIndexExtra(context);
        // When a stored copy exists, it is parsed and drawn with codes 1, 2, 3 and 8, so the page
        // has content before the network answers; initData later replaces it with the same codes.
        if (!TextUtils.isEmpty(indexCache)) {
            indexData = GsonUtils.fromJson(indexCache, IndexClassBean.class);
            recommendList = indexData.getData().getRecomend_list();
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(8);
        }
        // The extra cache is parsed synchronously here, before the handler runs the queued codes,
        // so initMenu handling code 2 already sees extraData when a stored copy exists.
        loadExtraFromCache();

        // The fresh request always follows the cache load; its callback overwrites indexData and
        // recommendList and sends the codes again.
        initData();
    }

    /**
     * Set true once the controller fragment is shown and false when it is hidden. onScrollChanged
     * only animates the controller while it is true.
     */
    boolean musicShown = false;
    /**
     * Filled by initMusicList and notified by the broadcast receiver when playback changes.
     */
    MusicFmAdapter musicAdapter;

    /**
     * A MusicControllCancel event on EventBus hides the controller; if it was never created,
     * nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel) {
        showMusicController(false);
    }

    /**
     * Receives every String posted on EventBus. It expects JSON with data.info holding six string
     * keys. getString throws on any missing key, and that JSONException leaves the service card as
     * it was; an empty or null string is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getService(String result) {
        LiveIndexBean.IndexService service = new LiveIndexBean.IndexService();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject info = new JSONObject(result).getJSONObject("data").getJSONObject("info");
                service.setTitle(info.getString("title"));
                service.setContent(info.getString("content"));
                service.setType(info.getString("type"));
                service.setAdd_time(info.getString("add_time"));
                service.setHref(info.getString("href"));
                service.setTypeid(info.getString("typeid"));
                bindClassService(service);
            } catch (JSONException e) {
                //数据格式不对时忽略
            }
        }
    }

    /**
     * The first show adds a new fragment into the controller container; later calls show or hide
     * that same instance. Hiding before it exists does nothing and leaves musicShown false.
     * commitAllowingStateLoss lets a broadcast commit even after the activity has saved its state,
     * where commit would throw.
     */
    private void showMusicController(boolean isShow) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            if (musicControllFragment == null) {
                musicControllFragment = MusicControllFragment.newInstance();
                transaction.add(R.id.music_controller_container, musicControllFragment).commitAllowingStateLoss();
            } else {
                transaction.show(musicControllFragment).commitAllowingStateLoss();
            }
            musicShown = true;
        } else {
            if (musicControllFragment != null) {
                transaction.hide(musicControllFragment).commitAllowingStateLoss();
                musicShown = false;
            }
        }
    }

    private void initViews() {

        Glide.with(this).load(R.drawable.ic_class_service).asGif().into(mClassServiceIcon);
        Glide.with(this).load(R.drawable.icon_cjgz).asGif().into(mIconLiving);
        Glide.with(this).load(R.drawable.icon_cjgz).asGif().into(mIconMoreLiving);

        mMainRefresh.setOnRefreshListener(this);

        // getHeight returns 0 before layout, so the title height is read in the first global
        // layout pass. The scroll listener is attached only then, which keeps onScrollChanged from
        // running with an unmeasured height.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the height is measured and the listener attached
                // only once.
                mWhiteTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleHeight = mWhiteTitle.getHeight();
                mScrollMain.setScrollViewListener(FragmentIndexClasses.this);
            }
        });
        initClassTouLayoutManager();
        initNewClassLayoutManager();
        initQuestLayoutManager();
        initZhihuiSchoolLayoutManager();
        initCXSchoolLayoutManager();
        initSpecialTeacherLayoutManager();
        initMusicList();
        initClickListeners();
        initWatchHistoryLayoutManager();
    }

    private void initClickListeners() {
        mHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check-in marker is hidden on tap, before the check-in screen opens.
                mHistoryCheckinedIv.setVisibility(View.GONE);
                ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(context, SearchActivity.class);
            }
        });
        mClassTouChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a fresh recommended list; the callback replaces recommendList and
                // redraws the section with code 3.
                loadRecommendList();
            }
        });
        mMusicLookHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(context, MusicHistoryActivity.class);
            }
        });
        mZhihuiSchoolMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both school "more" links open the same activity and differ only in the "type"
                // extra, "0" here and "1" for the other link.
                bundle.putString("type", "0");
                ActivityUtils.launchActivity(context, ZhiHuiSchoolMoreActivity.class, bundle);
            }
        });
        mCXSchoolMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                ActivityUtils.launchActivity(context, ZhiHuiSchoolMoreActivity.class, bundle);
            }
        });
        mQuestMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(context, ArticleMoreActivity.class);
            }
        });
        mWatchHistoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(context, MineWatchHistoryActivity.class);
            }
        });
    }

    private void initClassTouLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassTouRv.setLayoutManager(manager);
    }

    private void initNewClassLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mNewClassRv.setLayoutManager(manager);
    }

    private void initQuestLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuestRv.setLayoutManager(manager);
    }

    private void initZhihuiSchoolLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mZhihuiSchoolRv.setLayoutManager(manager);
    }

    private void initCXSchoolLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCXSchoolRv.setLayoutManager(manager);
    }

    private void initSpecialTeacherLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSpecialTeacherRv.setLayoutManager(manager);
    }

    private void initWatchHistoryLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWatchHistoryRv.setLayoutManager(manager);
    }

    /**
     * EventBus registration and the broadcast receiver are paired with the unregistrations in
     * onDestroyView; the receiver catches the three play-bar actions listed here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        filter.addAction("com.meltaro.intent.DURATION_UPDATE");
        filter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        getActivity().registerReceiver(mItemViewListClickReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The event subscriptions and the receiver are released together with the view, because their
     * handlers touch views and child fragments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mItemViewListClickReceiver);
    }

    /**
     * For request code 1001, a denial shows a toast, whether there are no results or the first
     * result is not granted. Only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            LogUtils.e("开始下载");
            Toast.makeText(context, "权限已拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha ramps linearly across the title height: with titleHeight 120, y = 30 gives 0.25
        // and y = 120 gives 1, and anything past it stays fully opaque.
        if (y <= 0) {   //设置标题的背景颜色
            mWhiteTitle.setAlpha(0);
        } else if (y > 0 && y <= titleHeight) {
            mWhiteTitle.setAlpha((float) y / titleHeight);
        } else {    //滑动到banner下面设置普通颜色
            mWhiteTitle.setAlpha(1);
        }
        // Only moves larger than 20 px in one scroll callback react. Scrolling down by more than
        // 20 slides the controller away, scrolling up by more than 20 brings it back, and smaller
        // steps leave it where it is.
        if (musicShown) {
            int diff = y - oldy;
            if (diff > 20) {
                animateMusicController(false);
            } else if (diff < -20) {
                animateMusicController(true);
            }
        }
    }

    /**
     * A null or empty today list hides both today sections; otherwise each bind builds a fresh
     * adapter, and taps use the position to open that entry from the same list.
     */
    private void initTodayLiving() {
        final List<LiveIndexBean.NewLiving> todayList = indexData.getData().getToday_list();
        if (todayList == null || todayList.size() == 0) {
            mTodayOneLayout.setVisibility(View.GONE);
            mTodayMoreLayout.setVisibility(View.GONE);
        } else {
            mTodayOneLayout.setVisibility(View.VISIBLE);
            mTodayMoreLayout.setVisibility(View.VISIBLE);
            initTodayLivingList(todayList);
            TodayLivingAdapter adapter = new TodayLivingAdapter(getActivity(), todayList, "today");
            todayLivingList.setAdapter(adapter);
            adapter.setOnItemClickListener(new TodayLivingAdapter.OnLivingClickListener() {
                @Override
                public void onItemClick(int position) {
                    LiveIndexBean.NewLiving living = todayList.get(position);
                    openLiving(living);
                }
            });
        }

    }

    /**
     * Same as initTodayLiving for the currently live list, with the adapter given the "now" mode
     * string instead of "today".
     */
    private void initNowLiving() {
        final List<LiveIndexBean.NewLiving> livingList = indexData.getData().getLiving_list();
        if (livingList != null && livingList.size() != 0) {
            mLivingOneLayout.setVisibility(View.VISIBLE);
            mLivingMoreLayout.setVisibility(View.VISIBLE);
            initNowLivingList(livingList);
            TodayLivingAdapter adapter = new TodayLivingAdapter(getActivity(), livingList, "now");
            nowLivingList.setAdapter(adapter);
            adapter.setOnItemClickListener(new TodayLivingAdapter.OnLivingClickListener() {
                @Override
                public void onItemClick(int position) {
                    LiveIndexBean.NewLiving living = livingList.get(position);
                    openLiving(living);

                }
            });
        } else {
            mLivingOneLayout.setVisibility(View.GONE);
            mLivingMoreLayout.setVisibility(View.GONE);
        }

    }

    private void initNowLivingList(List<LiveIndexBean.NewLiving> livingList) {
        // A new vertical manager is set on each bind, replacing the one from the previous bind.
        nowLivingList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initTodayLivingList(List<LiveIndexBean.NewLiving> livingList) {
        todayLivingList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A room type of "1" opens the micro-lecture room, keyed by "uid". Any other value, null
     * included because "1".equals handles null, opens the video room with "room_id" and
     * "total_users". Both screens receive the title.
     */
    private void openLiving(LiveIndexBean.NewLiving living) {
        //0是视频直播 1是微客堂直播
        Bundle bundle = new Bundle();
        bundle.putString("title", living.getTitle());
        if ("1".equals(living.getRoom_type())) {
            bundle.putString("uid", living.getId());
            ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
        } else {
            bundle.putString("room_id", living.getId());
            bundle.putString("total_users", living.getTotal_users());
            ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
        }
    }

    /**
     * Refresh reparses the stored extra copy (code 9) and asks for a fresh index. The indicator
     * stops on whichever message is handled first, since handleMessage ends the refresh for every
     * code.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新数据
        loadExtraFromCache();
        initData();
    }

    private void loadExtraFromCache() {
        //初始化缓存数据
        if (!TextUtils.isEmpty(extraCache)) {
            extraData = GsonUtils.fromJson(extraCache, LiveIndexExtraBean.class);
            handler.sendEmptyMessage(9);
        }
    }

    /**
     * Sends no parameters. Any successful body is parsed into UClassBean without checking its
     * error field, and it replaces recommendList. A failure sends -1, which only shows the network
     * toast.
     */
    private void loadRecommendList() {
        HttpUtils.postSigned(null, "https://www.app.example/index.php?r=api/version2/Live/refreshRecomend", new StringResultCallback() {
            @Override
            public void Error(Throwable exception) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                UClassBean temp = GsonUtils.fromJson(result, UClassBean.class);
                recommendList = temp.getData().getList();
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Only a response whose error field equals 1 is cached and rendered. Any other value sends only
     * code 0, which ends the refresh indicator and leaves the current data and the stored cache as
     * they were.
     */
    private void initData() {
        // The only parameter is the current app user id, read from MyInfoManager at request time.
        Map<String, String> params = new HashMap<>();

        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/live/courseIndex", new StringResultCallback() {
            @Override
            public void Error(Throwable exception) {
                LogUtils.e(exception.getMessage());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                // The full response body is logged before parsing.
                LogUtils.e(result);
                Result commonResult = GsonUtils.fromJson(result, Result.class);
                if (commonResult.getError() == 1) {
                    indexData = GsonUtils.fromJson(result, IndexClassBean.class);
                    // The raw body, not the parsed bean, is stored so the next first show can
                    // parse and draw it before its own request returns.
                    MyInfoManager.getInstance().saveIndexClassData(context, result);

                    recommendList = indexData.getData().getRecomend_list();

                    // Codes are sent in the same order as the cache path, so the head names and
                    // VIP banner are bound before the sections and the top banner.
                    handler.sendEmptyMessage(1);
                    handler.sendEmptyMessage(2);
                    handler.sendEmptyMessage(3);
                    handler.sendEmptyMessage(8);
                } else {
                    // Error values other than 1 only stop the refresh indicator; the earlier data
                    // stays on screen.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The banner spans the screen width minus 20 dp, with height = width × 27 / 70 in integer
     * math; for example, 1060 px wide gives 28620 / 70 = 408 px tall.
     */
    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = MyApplication.screenWidth - DensityUtils.dp2px(getContext(), 20);
        layoutParams.height = layoutParams.width * 27 / 70;
        mBanner.setLayoutParams(layoutParams);
        // Images come from getImageList, while clicks read getAds_list at the same index i, so the
        // two lists must be in the same order and be at least as long.
        BannerUtils.Companion.initBanner(mBanner,indexData.getData().getImageList());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                LogUtils.e(indexData.getData().getAds_list().get(i).toString());
                String type = indexData.getData().getAds_list().get(i).getType();
                String id = indexData.getData().getAds_list().get(i).getId();
                String url = indexData.getData().getAds_list().get(i).getHref();
                String api_href = indexData.getData().getAds_list().get(i).getApi_href();
                String appid = indexData.getData().getAds_list().get(i).getAppid();

                // ActivityNavigator picks the target screen from the ad type and the other five
                // values.
                ActivityNavigator.navigate(getActivity(), type, id, url, api_href, appid);
            }
        });
    }

    /**
     * The middle ad spans the display width minus 20 dp and is a quarter as tall; for example,
     * 1060 px wide gives 265 px.
     */
    private void initClassMainAds() {
        ViewGroup.LayoutParams layoutParams = mClassMainAdsIv.getLayoutParams();
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dp2px(20.0F);
        layoutParams.height = layoutParams.width / 4;
        mClassMainAdsIv.setLayoutParams(layoutParams);
        // Middle ads must be present in the extra data. An empty image path hides the view, and
        // the click listener from an earlier bind then stays on the hidden view.
        LiveIndexExtraBean.MiddleAds middleAds = extraData.getData().getMiddle_ads();
        String imgPath = middleAds.getImg_path();
        if (TextUtils.isEmpty(imgPath)) {
            mClassMainAdsIv.setVisibility(View.GONE);
        } else {
            mClassMainAdsIv.setVisibility(View.VISIBLE);
            BitmapUtils.INSTANCE.showRoundImage(mClassMainAdsIv, imgPath);
            final String type = middleAds.getType();
            final String href = middleAds.getImg_href();
            final String roomId = middleAds.getRoom_id();
            mClassMainAdsIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The room id is passed as the id argument, and the api href and app id are
                    // passed empty.
                    ActivityNavigator.navigate(getActivity(), type, roomId, href, "", "");
                }
            });
        }
    }

    /**
     * The grid gets one column per menu entry, so all entries sit in one row. The list must be
     * non-null; an empty list uses one span, since GridLayoutManager rejects a span count below 1.
     */
    private void initMenu() {
        //获取导航栏信息
        final List<LiveIndexBean.MiddleMenu> list = indexData.getData().getMiddle_menu();
        GridLayoutManager manager = new GridLayoutManager(context, Math.max(1, list.size()));
        mItemRv.setLayoutManager(manager);
        MenuCatetoryAdapter adapter;
        // Categories come from the extra data once it is parsed; without it, the adapter gets an
        // empty list.
        if(extraData != null){
            adapter = new MenuCatetoryAdapter(context, list, extraData.getData().getCategory());
        } else{
            adapter = new MenuCatetoryAdapter(context, list, new ArrayList<>());
        }
        adapter.setOnMenuClickListener(new MenuCatetoryAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                ((FragmentIndex)getParentFragment()).openFindVideoTab();
            }
        });
        mItemRv.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    private void bindClassService(final LiveIndexBean.IndexService info) {
        if (info == null || TextUtils.isEmpty(info.getTitle())) {
            mClassServiceLayout.setVisibility(View.GONE);
        } else {
            String title = info.getTitle();
            mClassServiceLayout.setVisibility(View.VISIBLE);
            if (title.length() > 12) {
                title = title.substring(0, 12) + "...";
            }
            mClassServiceTitle.setText(title);
            mClassServiceTime.setText(info.getAdd_time());
            mClassServiceContent.setText(info.getContent());
        }
        mClassServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Routing order: a non-empty href always wins. Otherwise type "20" opens the share
                // image screen, type "13" opens check-in, and any other type opens the general
                // service list.
                if(!TextUtils.isEmpty(info.getHref())){
                    bundle.putString("href", info.getHref());
                    ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                } else if("20".equals(info.getType())){
                    ActivityUtils.launchActivity(context, ShareImgActivity.class);
                }
                else if ("13".equals(info.getType())) {
                    ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                } else {
                    ActivityUtils.launchActivity(context, IndexServiceActivity.class);
                }
            }
        });
    }

    /**
     * A null specialist list becomes an empty one, so the adapter always gets a list.
     */
    private void initSpecialTeacher() {
        List<LiveIndexBean.DataBean.Specialist> list = indexData.getData().getSpecialist();
        if (list == null) {
            list = new ArrayList<>();
        }
        SpecialTeacherAdapter adapter = new SpecialTeacherAdapter(context, list);
        mSpecialTeacherRv.setAdapter(adapter);
    }

    private void bindHeadNames() {
        // head_names must be present. The live name titles both live sections and the today name
        // titles both today sections.
        LiveIndexBean.HeadName name = indexData.getData().getHead_names();
        mLivingTitle.setText(name.getLiving_name());
        mLivingMoreTitle.setText(name.getLiving_name());
        mNewClassTitle.setText(name.getGoing_name());
        mUClassTitle.setText(name.getRecomend_name());
        mSpecialTeacherTitle.setText(name.getSpecialist_name());
        mZhihuiSchoolTitle.setText(name.getTraincourse_name());
        mCXSchoolTitle.setText(name.getCx_course_name());
        mQuestTitle.setText(name.getArticle_name());
        mTodayTitle.setText(name.getToday_name());
        mTodayMoreTitle.setText(name.getToday_name());
        mMusicName.setText(name.getFm_name());
        mWatchHistoryTitle.setText(name.getWatch_history());
    }

    private void initMusicList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMusicListRv.setLayoutManager(manager);
        // musicAdapter is created here with an empty list. The receiver, registered with the view,
        // can run before this page is first shown, while it is still null.
        musicAdapter = new MusicFmAdapter(getActivity(), new ArrayList<>());
        mMusicListRv.setAdapter(musicAdapter);
    }

    /**
     * The list is passed to the two-column grid set up in initNewClassLayoutManager without a null
     * check.
     */
    private void initNewClass() {
        List<LiveIndexBean.NewLiving> list = indexData.getData().getNewing_list();
        NewClassLivingAdapter adapter = new NewClassLivingAdapter(getActivity(), list, 2);
        mNewClassRv.setAdapter(adapter);
    }

    private void initUClassList() {
        // A null or empty list keeps whatever adapter the section already had, so an empty reply
        // to the change button leaves the old items showing.
        if (recommendList != null && recommendList.size() > 0) {
            UClassAdapter adapter = new UClassAdapter(context, recommendList);
            mClassTouRv.setAdapter(adapter);
        }
    }

    /**
     * Returns early when the bound refresh view is null, so late network replies don't touch
     * released views.
     */
    @Override
    public void handleMessage(Message msg) {
        if (mMainRefresh == null) {
            return;
        }
        // Every code that gets past the null check ends the refresh first, so code 0 and unknown
        // codes do nothing else.
        mMainRefresh.finishRefresh();
        switch (msg.what) {
            case -1:
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // Code 1 binds section titles and the VIP banner from indexData.
            case 1:
                bindHeadNames();
                initVipBanner();
                break;
            // Code 2 rebuilds every list section that depends on indexData, with new adapters each
            // time.
            case 2:
                initNowLiving();
                initTodayLiving();
                initNewClass();
                initSpecialTeacher();
                initWatchHistory();
                initMenu();
                break;
            case 3:
                initUClassList();
                break;
            case 8:
                initBanner();
                break;
            case 9:
                initClassMainAds();
                break;
            default:
                break;
        }
    }

    /**
     * The VIP section is hidden when indexData or its vip info list is null or empty. Otherwise it
     * shows one banner page per image, and every tap opens the member center.
     */
    private void initVipBanner() {
        if (indexData == null || indexData.getData().getVipinfo() == null  || indexData.getData().getVipinfo() == null || indexData.getData().getVipinfo().size() <= 0) {
            mVipBannerLayout.setVisibility(View.GONE);
        } else {
            mVipBannerLayout.setVisibility(View.VISIBLE);

            ArrayList<String> imagePaths = new ArrayList<>();
            for (MyInfoBean.RankImg rankImg : indexData.getData().getVipinfo()) {
                imagePaths.add(rankImg.getImg());
            }

            ViewGroup.LayoutParams layoutParams = mVipBanner.getLayoutParams();
            layoutParams.width = MyApplication.screenWidth - DensityUtil.dp2px(20.0F);
            // The first image's width and height strings set the aspect ratio for the whole
            // banner; both must parse as integers, and the width must be nonzero. For example, a
            // 1060 px banner with a 750 × 200 image gives 1060 × 200 / 750 = 282 px.
            layoutParams.height = (layoutParams.width * Integer.valueOf(indexData.getData().getVipinfo().get(0).getHeight()) / Integer.valueOf(indexData.getData().getVipinfo().get(0).getWidth()));
            mVipBanner.setLayoutParams(layoutParams);

            BannerUtils.Companion.initBanner(mVipBanner,imagePaths);
            mVipBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    ActivityUtils.launchActivity(context, NewMemberCenterActivity.class);
                }
            });
        }
    }

    private void initWatchHistory() {
        List<LiveIndexBean.DataBean.WatchHistory> watchHistories = indexData.getData().getWatch_history();
        if (watchHistories != null && watchHistories.size() > 0) {
            mWatchHistoryLayout.setVisibility(View.VISIBLE);
            WatchHistoryAdapter adapter = new WatchHistoryAdapter(getActivity(), watchHistories);
            mWatchHistoryRv.setAdapter(adapter);
        } else {
            mWatchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding moves the container down by its height plus its bottom margin, so it fully leaves the
     * bottom edge; for example, a 150 px controller with a 30 px margin moves 180 px. Showing
     * animates back to 0. The container's layout params must be RelativeLayout params for the cast
     * to work.
     */
    private void animateMusicController(boolean canShow) {
        if (canShow) {
            //显示动画
            mMusicControllerContainer.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f));
        } else {
            //隐藏动画
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMusicControllerContainer.getLayoutParams();
            int bottomMargin = lp.bottomMargin;
            int distance = mMusicControllerContainer.getHeight() + bottomMargin;
            mMusicControllerContainer.animate()
                    .translationY(distance)
                    .setInterpolator(new AccelerateInterpolator(3.f));
        }
    }

    /**
     * 广播接受者
     */
    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    //更新专辑播发条
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        showMusicController(true);
                        if (musicAdapter != null) musicAdapter.notifyDataSetChanged();
                    }
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    //播放状态改变的回调
                    showMusicController(true);
                    if (musicAdapter != null) musicAdapter.notifyDataSetChanged();
                    break;
                case "com.meltaro.intent.DURATION_UPDATE":
                    //进度条跟新
                    break;
            }
        }
    };
}
