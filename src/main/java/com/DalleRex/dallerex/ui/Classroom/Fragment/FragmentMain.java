/*
 * Renders a home screen of courses, live rooms, articles and an audio FM strip from one index
 * response, drawn first from a cached copy and then from a fresh network fetch. Network callbacks
 * store the parsed result in indexData and recommendList, then post numbered messages to
 * uiHandler, whose cases call the bind methods that fill each section. The layout managers are set
 * in initViewsAndListeners before any of those messages are posted, so later binds only swap
 * adapters. A broadcast receiver and EventBus subscriptions keep the floating music controller and
 * the service card in step with outside events, and scrolling fades in a title bar and slides that
 * controller in or out.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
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
import com.DalleRex.dallerex.ui.Classroom.adapter.MenuCatetoryAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.NewClassLivingAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.QuestAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialTeacherAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.UClassAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.ZhiHuiSchoolAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.LiveListAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.music.activity.MusicHistoryActivity;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.widget.MyGridView;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog2;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BannerUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.NetworkUtils;
import com.DalleRex.dallerex.utils.CacheUtils;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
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
 * Home-page fragment that is its own pull-to-refresh listener, where onRefresh refetches the
 * index, and its own scroll listener, where onScrollChanged drives the title fade and the
 * controller slide.
 */
public class FragmentMain extends BaseFragment implements OnRefreshListener, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.Music_list_rv)
    RecyclerView mMusicListRv;
    @BindView(R.id.music_name)
    TextView mMusicName;
    @BindView(R.id.music_look_his)
    TextView mMusicLookHis;
    @BindView(R.id.Music_layout)
    LinearLayout mMusicLayout;
    @BindView(R.id.white_title)
    TextView mWhiteTitle;
    @BindView(R.id.Scroll_main)
    ObservableScrollView mScrollMain;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.top_rv)
    RecyclerView mItemRv;
    @BindView(R.id.class_main_ads_iv)
    ImageView mClassMainAdsIv;
    @BindView(R.id.ZhiHui_school_rv)
    RecyclerView mZhihuiSchoolRv;
    @BindView(R.id.class_touJiao_text)
    LinearLayout mClassTouChange;
    @BindView(R.id.class_touJiao_rv)
    RecyclerView mClassTouRv;
    @BindView(R.id.quest_rv)
    RecyclerView mQuestRv;
    @BindView(R.id.motai_time_tv)
    TextView mClassServiceTime;
    @BindView(R.id.motai_txt)
    TextView mClassServiceContent;
    @BindView(R.id.live_title)
    TextView mClassServiceTitle;
    @BindView(R.id.motai_img)
    ImageView mClassServiceIcon;
    @BindView(R.id.class_motai_ly)
    LinearLayout mClassServiceLayout;
    @BindView(R.id.c_course_title)
    TextView mCXSchoolTitle;
    @BindView(R.id.c_course_rv)
    RecyclerView mCXSchoolRv;
    @BindView(R.id.quest_more_tv)
    TextView mQuestMore;
    @BindView(R.id.c_course_more_tv)
    TextView mCXSchoolMore;
    @BindView(R.id.c_school_model)
    LinearLayout cxSchoolModel;
    @BindView(R.id.musicController_fm)
    FrameLayout mMusicControllerContainer;
    @BindView(R.id.music_fm_icon)
    ImageView mMusicFMIcon;
    /**
     * Measured height of the white title bar in pixels, zero until the first global layout
     * callback stores it; onScrollChanged uses it as the scroll distance over which the title
     * fades from transparent to opaque.
     */
    private int whiteTitleHeight;
    @BindView(R.id.Quest_title)
    TextView mQuestTitle;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mMainRefresh;
    @BindView(R.id.specialTeacher_title)
    TextView mSpecialTeacherTitle;
    @BindView(R.id.ZhiHui_school_title)
    TextView mZhihuiSchoolTitle;
    @BindView(R.id.live_title_tv)
    TextView mLivingTitle;
    @BindView(R.id.live_more_title_tv)
    TextView mLivingMoreTitle;
    @BindView(R.id.new_class_title)
    TextView mNewClassTitle;
    @BindView(R.id.u_class_title)
    TextView mUClassTitle;
    @BindView(R.id.new_class_rv)
    RecyclerView mNewClassRv;
    @BindView(R.id.specialTeacher_rv)
    RecyclerView mSpecialTeacherRv;
    @BindView(R.id.life_one_gly)
    RelativeLayout mLivingOneLayout;
    @BindView(R.id.history_checkined_iv)
    ImageView mHistoryCheckinedIv;
    @BindView(R.id.history_iv)
    ImageView mHistoryIv;
    @BindView(R.id.live_first_iv)
    ImageView mLivingOneImg;
    @BindView(R.id.live_first_title)
    TextView mLivingOneTitle;
    @BindView(R.id.live_first_product)
    TextView mLivingOneProduct;
    @BindView(R.id.live_first_views_tv)
    TextView mLivingOneViews;
    @BindView(R.id.live_ly_gd)
    LinearLayout mLivingMoreLayout;
    @BindView(R.id.live_gd_rv)
    MyGridView mLivingMoreRv;
    @BindView(R.id.new_class_title_ly)
    RelativeLayout mNewClassLayout;
    @BindView(R.id.icon_1)
    ImageView mIconLiving;
    @BindView(R.id.icon_living_more)
    ImageView mIconMoreLiving;
    @BindView(R.id.class_tou_jiao_ly)
    RelativeLayout mClassTouLayout;
    @BindView(R.id.my_cxSchool_title)
    TextView mZhihuiSchoolMore;
    @BindView(R.id.quest_ly)
    RelativeLayout mQuestLayout;
    @BindView(R.id.today_first_gly)
    RelativeLayout mTodayOneLayout;
    @BindView(R.id.today_first_iv)
    ImageView mTodayOneImg;
    @BindView(R.id.today_title_tv)
    TextView mTodayTitle;
    @BindView(R.id.today_more_title_tv)
    TextView mTodayMoreTitle;
    @BindView(R.id.today_first_title)
    TextView mTodayOneTitle;
    @BindView(R.id.today_first_product)
    TextView mTodayOneProduct;
    @BindView(R.id.today_first_views_tv)
    TextView mTodayOneViews;
    @BindView(R.id.today_ly_gd)
    LinearLayout mTodayMoreLayout;
    @BindView(R.id.today_gd_rv)
    MyGridView mTodayMoreRv;
    @BindView(R.id.live_special_goto)
    RelativeLayout mSpecialGoto;
    @BindView(R.id.new_class_goto)
    RelativeLayout mTodayGoto;
    @BindView(R.id.ZhiHuiSchool_ly)
    RelativeLayout mZhihuiSchoolLayout;
    @BindView(R.id.cxSchool_ly)
    RelativeLayout mCXSchoolLayout;
    /**
     * Listens for the player broadcasts added to the filter in registerPlayerReceiver; it calls
     * musicAdapter, so the adapter has to exist before registration, which initViewsAndListeners
     * ensures by calling initMusicListRv first.
     */
    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A play-bar update shows the controller only when the player holds a current
                // track, so an update with nothing loaded leaves the controller as it was.
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        showMusicController(true);
                        musicAdapter.notifyDataSetChanged();
                    }
                    break;
                // A play-status change shows the controller unconditionally and rebinds the FM
                // rows; the duration action, though registered in the filter, matches no case and
                // does nothing here.
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    showMusicController(true);
                    musicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Parsed index response read by most bind methods; set from the cache in onActivityCreated and
     * replaced on each successful fetch, so a bind reads whichever copy was stored last.
     */
    LiveIndexBean indexData;
    MusicFmAdapter musicAdapter;
    /**
     * Child fragment for the floating player, created by the first showMusicController(true) and
     * afterwards only shown or hidden.
     */
    MusicControllFragment musicControllFragment;
    /**
     * True while the controller fragment is shown; onScrollChanged slides the controller only when
     * this is set.
     */
    boolean musicControllerShown = false;
    /**
     * Recommended class list, kept apart from indexData because refreshRecommend replaces it on
     * its own without refetching the whole index.
     */
    List<LiveIndexBean.NewLiving> recommendList;
    /**
     * Holds the most recently built update confirm dialog.
     */
    ConfirmDialog2 updateDialog;
    /**
     * The anonymous Handler keeps a reference to the fragment, which the HandlerLeak lint check
     * flags; onDestroy clears its queue. The no-argument constructor binds it to the looper of the
     * thread that creates the fragment, and network callbacks post here so view work runs on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bound views are null once the view binding is released, so a message arriving then
            // is dropped before touching any view.
            if (mMainRefresh == null) {
                return;
            }
            // Every message, failure included, ends the pull-to-refresh spinner; when seven
            // success messages are queued, the first one already ends it.
            mMainRefresh.finishRefresh();
            switch (msg.what) {
                // Posted by the Error callback of either index request; shows a short
                // network-error toast.
                case -1:
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                // Messages 1 to 7 are posted in ascending order after a parse and the Handler runs
                // them in that order, so headings, banner and menu are bound before the lists
                // below them.
                case 1:
                    bindHeadNames();
                    bindBanner();
                    bindMiddleMenu();
                    bindMiddleAds();
                    break;
                case 2:
                    bindLivingList();
                    bindTodayList();
                    bindNewClassList();
                    bindSpecialTeacherList();
                    break;
                case 3:
                    bindRecommendList();
                    break;
                case 4:
                    bindTrainCourseList();
                    bindArticleList();
                    bindCxSchoolCourses();
                    break;
                // Feeds the service card from the index; the getService subscriber can later
                // overwrite the same card from an event.
                case 5:
                    bindClassService(indexData.getData().getIndexService());
                    break;
                // Posted only after a fresh network fetch, never from the cached copy, so the
                // version check and the FM playlist restore run against current server data.
                case 6:
                    MyInfoManager.getInstance().isNewUser();
                    checkVersionUpdate();
                    bindMusicFm();
                    break;
                // Toggles the check-in badge: the string "1" hides it, while any other value or
                // null shows it.
                case 7:
                    if (indexData.getData().getIs_checkined() != null && indexData.getData().getIs_checkined().equals("1")) {
                        mHistoryCheckinedIv.setVisibility(View.GONE);
                    } else {
                        mHistoryCheckinedIv.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * 单张图片加载
     */
    private void bindMiddleAds() {
        // Sizes the ad to the screen width less 20dp with a 4:1 ratio; on a 1080px screen at
        // density 3 the width is 1080 - 60 = 1020 and the height 1020 / 4 = 255.
        ViewGroup.LayoutParams layoutParams = this.mClassMainAdsIv.getLayoutParams();
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dp2px(20f);
        layoutParams.height = layoutParams.width / 4;
        mClassMainAdsIv.setLayoutParams(layoutParams);
        LiveIndexBean.MiddleAds middle_ads = this.indexData.getData().getMiddle_ads();
        String img = middle_ads.getImg_path();
        // An empty image path hides the ad and returns before a click listener is attached by this
        // bind.
        if (TextUtils.isEmpty(img)) {
            this.mClassMainAdsIv.setVisibility(View.GONE);
            return;
        }
        this.mClassMainAdsIv.setVisibility(View.VISIBLE);
        BitmapUtils.INSTANCE.showRoundImage(this.mClassMainAdsIv, img);
        final String type2 = middle_ads.getType();
        final String href = middle_ads.getImg_href();
        final String roomId = middle_ads.getRoom_id();
        this.mClassMainAdsIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the ad type, room id and link, with empty strings in the two trailing
                // slots that the banner path fills with API path and app id.
                ActivityNavigator.navigate(FragmentMain.this.getActivity(), type2, roomId, href, "", "");
            }
        });
    }

    /**
     * 轮播图加载
     */
    private void bindBanner() {
        //轮播图片加载
        int Width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Banner height is the screen width times 27/70 with integer division; a 1080px width
        // gives 29160 / 70 = 416px.
        int height = Width * 27 / 70;
        ViewGroup.LayoutParams layoutParams = this.mBanner.getLayoutParams();
        layoutParams.height = height;
        this.mBanner.setLayoutParams(layoutParams);

        // Images come from the image list while a click at position p reads entry p of the ads
        // list, so the two lists must line up index for index.
        BannerUtils.Companion.initBanner(mBanner, indexData.getData().getImageList());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtils.log(indexData.getData().getAds_list().get(position).toString());
                String type = indexData.getData().getAds_list().get(position).getType();
                String id = indexData.getData().getAds_list().get(position).getId();
                String href = indexData.getData().getAds_list().get(position).getHref();
                String api_path = indexData.getData().getAds_list().get(position).getApi_href();
                String appid = indexData.getData().getAds_list().get(position).getAppid();
                ActivityNavigator.navigate(getActivity(), type, id, href, api_path, appid);
            }
        });
    }

    private void bindCxSchoolCourses() {
        // The whole module is hidden when the list is null or empty, and shown again by a later
        // bind that has courses.
        if (indexData.getData().getCx_course_list() != null && indexData.getData().getCx_course_list().size() > 0) {
            List<LiveIndexBean.ZhiHuiSchool> cx_course_list = indexData.getData().getCx_course_list();
            mCXSchoolRv.setAdapter(new ZhiHuiSchoolAdapter(getActivity(), cx_course_list));
            cxSchoolModel.setVisibility(View.VISIBLE);
        } else {
            cxSchoolModel.setVisibility(View.GONE);
        }
    }

    /**
     * 菜单栏目加载
     */
    private void bindMiddleMenu() {
        List<LiveIndexBean.MiddleMenu> top_menu = indexData.getData().getMiddle_menu();
        // One grid column per menu item places the whole menu in a single row; max(1, ...) keeps
        // the span count at least 1 for an empty menu, since GridLayoutManager rejects a span
        // count below 1.
        GridLayoutManager grid = new GridLayoutManager(context, Math.max(1, top_menu.size()));
        mItemRv.setLayoutManager(grid);
        MenuCatetoryAdapter middleMenuAdapter = new MenuCatetoryAdapter(context, top_menu, null);
        mItemRv.setAdapter(middleMenuAdapter);
    }

    private void bindLivingList() {
        List<LiveIndexBean.NewLiving> livingList = indexData.getData().getLiving_list();
        // Chooses the layout by list size: null or empty hides both containers, one item shows a
        // single wide card, two or more show the horizontal grid.
        if (livingList == null || livingList.size() == 0) {
            mLivingOneLayout.setVisibility(View.GONE);
            mLivingMoreLayout.setVisibility(View.GONE);
        } else if (livingList.size() == 1) {
            mLivingOneLayout.setVisibility(View.VISIBLE);
            mLivingMoreLayout.setVisibility(View.GONE);
            mLivingOneTitle.setText(livingList.get(0).getTitle());
            mLivingOneProduct.setText(livingList.get(0).getNote());
            mLivingOneViews.setText(livingList.get(0).getTotal_users() + "人观看");
            ViewGroup.LayoutParams layoutParamsiv = mLivingOneImg.getLayoutParams();
            // The card image keeps a 210:130 width-to-height ratio against its current measured
            // height; an image 260px tall gets width 260 * 210 / 130 = 420px.
            layoutParamsiv.width = mLivingOneImg.getHeight() * 210 / 130;
            mLivingOneImg.setLayoutParams(layoutParamsiv);
            BitmapUtils.INSTANCE.showRoundImage(mLivingOneImg, livingList.get(0).getImg_url());
            mLivingOneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens element 0 of the list captured by this bind; a later bind
                    // installs a fresh listener over it.
                    openLivingRoom(livingList.get(0));
                }
            });
        } else if (livingList.size() > 1) {
            mLivingOneLayout.setVisibility(View.GONE);
            mLivingMoreLayout.setVisibility(View.VISIBLE);
            //设置多个列
            sizeLivingGrid(livingList);
            //监听
            mLivingMoreRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid position maps straight to a list index because the adapter set below is
                    // built from the same list.
                    LiveIndexBean.NewLiving clickLiving = livingList.get(position);
                    openLivingRoom(clickLiving);
                }
            });
            mLivingMoreRv.setAdapter(new LiveListAdapter(getActivity(), livingList));
        }
    }

    private void bindMusicFm() {
        List<MusicHisBean.MusicHisList> fmList = indexData.getData().getFm_list();
        // The FM strip is made visible before its data is set, whatever the list holds.
        mMusicLayout.setVisibility(View.VISIBLE);
        musicAdapter.replaceData(fmList);

        // A saved position of -1 or less means no playlist was stored; otherwise the stored
        // playlist is loaded, handed to the player at that position, and the controller is shown.
        int saveIndex = PlaybackStorage.getSavedPosition();
        if (saveIndex > -1) {
            MusicPlayer.getInstance().updatePlaylistAsync(saveIndex, MusicHisBean.MusicHisList.getAbstractMusic(PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class)));
            showMusicController(true);
        }
    }

    private void initMusicListRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMusicListRv.setLayoutManager(layoutManager);
        // The adapter starts on an empty list and is kept in musicAdapter so bindMusicFm can swap
        // data in and the broadcast receiver can rebind rows without recreating it.
        musicAdapter = new MusicFmAdapter(getActivity(), new ArrayList<>());
        mMusicListRv.setAdapter(musicAdapter);
    }

    /**
     * 最新直播模块
     */
    private void bindNewClassList() {
        List<LiveIndexBean.NewLiving> newing_list = indexData.getData().getNewing_list();
        mNewClassRv.setAdapter(new NewClassLivingAdapter(getActivity(), newing_list, 2));
    }

    private void initNewClassLayoutManager() {
        // Two columns for the newest-class grid; only the layout manager is set here, and
        // bindNewClassList supplies a new adapter each time data arrives.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mNewClassRv.setLayoutManager(layoutManager);
    }

    /**
     * 问题列表模块
     */
    private void bindArticleList() {
        List<LiveIndexBean.Article> article_list = indexData.getData().getArticle_list();
        // A new adapter is built on each bind instead of updating the old one, so every refresh
        // replaces the whole article list.
        QuestAdapter mQuestAdapter = new QuestAdapter(context, article_list);
        mQuestRv.setAdapter(mQuestAdapter);
    }

    private void registerPlayerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        filter.addAction("com.meltaro.intent.DURATION_UPDATE");
        filter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        // Registered on the host activity, so onDestroy unregisters the same receiver object
        // through getActivity().
        getActivity().registerReceiver(playerReceiver, filter);
    }

    private void bindClassService(final LiveIndexBean.IndexService indexService) {
        String title = indexService.getTitle();
        // An empty title hides the card, yet the click listener below is still installed on it.
        if (TextUtils.isEmpty(title)) {
            mClassServiceLayout.setVisibility(View.GONE);
        } else {
            mClassServiceLayout.setVisibility(View.VISIBLE);
            //截取字段
            String classServiceTitle = title.length() > 12 ?
                    title.substring(0, 12) + "..." :
                    title;
            // Titles longer than 12 characters are cut to their first 12 plus "..."; a
            // 15-character title shows characters 1 to 12 followed by the ellipsis, and a
            // 12-character one is shown whole.
            mClassServiceTitle.setText(classServiceTitle);
            mClassServiceTime.setText(indexService.getAdd_time());
            mClassServiceContent.setText(indexService.getContent());
        }
        mClassServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle path = new Bundle();
                // Destinations are tried in order: a non-empty href wins and opens HrefActivity
                // with it; otherwise type "20" opens ShareImgActivity, type "13" opens
                // CheckInIndexActivity, and any other type opens IndexServiceActivity.
                if (!TextUtils.isEmpty(indexService.getHref())) {
                    path.putString("href", indexService.getHref());
                    ActivityUtils.launchActivity(context, HrefActivity.class, path);
                } else if ("20".equals(indexService.getType())) {
                    ActivityUtils.launchActivity(context, ShareImgActivity.class);
                } else if ("13".equals(indexService.getType())) {
                    ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                } else {
                    ActivityUtils.launchActivity(context, IndexServiceActivity.class);
                }
            }
        });
    }

    /**
     * 特别关注模块
     */
    private void bindSpecialTeacherList() {
        List<LiveIndexBean.DataBean.Specialist> specialList = indexData.getData().getSpecialist();
        mSpecialTeacherRv.setAdapter(new SpecialTeacherAdapter(context, specialList));
    }

    private void bindHeadNames() {
        LiveIndexBean.HeadName headName = indexData.getData().getHead_names();
        // The live-room and today headings are each written to two views because the single-card
        // and grid layouts carry separate titles and only one of them is visible at a time.
        mLivingTitle.setText(headName.getLiving_name());
        mLivingMoreTitle.setText(headName.getLiving_name());
        mNewClassTitle.setText(headName.getNewing_name());
        mUClassTitle.setText(headName.getRecomend_name());
        mSpecialTeacherTitle.setText(headName.getSpecialist_name());
        mZhihuiSchoolTitle.setText(headName.getTraincourse_name());
        mCXSchoolTitle.setText(headName.getCx_course_name());
        mQuestTitle.setText(headName.getArticle_name());
        mTodayTitle.setText(headName.getToday_name());
        mTodayMoreTitle.setText(headName.getToday_name());
        mMusicName.setText(headName.getFm_name());
    }

    private void bindTodayList() {
        final List<LiveIndexBean.NewLiving> todayList = indexData.getData().getToday_list();
        // Mirrors bindLivingList for the today section, with the same size cases, card ratio, grid
        // sizing and click routing through openLivingRoom.
        if (todayList == null || todayList.size() == 0) {
            mTodayOneLayout.setVisibility(View.GONE);
            mTodayMoreLayout.setVisibility(View.GONE);
        } else if (todayList.size() == 1) {
            mTodayOneLayout.setVisibility(View.VISIBLE);
            mTodayMoreLayout.setVisibility(View.GONE);
            mTodayOneTitle.setText(todayList.get(0).getTitle());
            mTodayOneProduct.setText(todayList.get(0).getNote());
            mTodayOneViews.setText(todayList.get(0).getTotal_users() + "人观看");
            ViewGroup.LayoutParams layoutParamsiv = mTodayOneImg.getLayoutParams();
            layoutParamsiv.width = mTodayOneImg.getHeight() * 210 / 130;
            mTodayOneImg.setLayoutParams(layoutParamsiv);
            BitmapUtils.INSTANCE.showRoundImage(mTodayOneImg, todayList.get(0).getImg_url());
            mTodayOneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLivingRoom(todayList.get(0));
                }
            });
        } else if (todayList.size() > 1) {
            mTodayOneLayout.setVisibility(View.GONE);
            mTodayMoreLayout.setVisibility(View.VISIBLE);
            //设置多个列
            sizeTodayGrid(todayList);
            //监听
            mTodayMoreRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LiveIndexBean.NewLiving clickLiving = todayList.get(position);
                    openLivingRoom(clickLiving);
                }
            });
            mTodayMoreRv.setAdapter(new LiveListAdapter(getActivity(), todayList));
        }
    }

    private void bindRecommendList() {
        // A null or empty recommendation list returns early, leaving the previous adapter and its
        // items on screen.
        if (recommendList == null || recommendList.size() <= 0) {
            return;
        }
        //U课模块
        mClassTouRv.setAdapter(new UClassAdapter(context, recommendList));
    }

    private void initViewsAndListeners() {
        // The service icon and both live icons play animated GIF drawables through Glide.
        Glide.with(this).load(R.drawable.tourist).asGif().into(mClassServiceIcon);
        Glide.with(this).load(R.drawable.living_w).asGif().into(mIconLiving);
        Glide.with(this).load(R.drawable.living_w).asGif().into(mIconMoreLiving);
        mMainRefresh.setOnRefreshListener(this);
        // The scroll listener is attached only inside this layout callback, after whiteTitleHeight
        // has been read, so onScrollChanged never runs against an unmeasured height.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWhiteTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取最初高度为可变的whiteTitle的高度
                whiteTitleHeight = mWhiteTitle.getHeight();
                //两个scrollView间联动做铺垫
                mScrollMain.setScrollViewListener(FragmentMain.this);
            }
        });
        // Layout managers are set once here; onActivityCreated posts its bind messages only after
        // this method returns, so every bind finds its RecyclerView already configured.
        initUClassLayoutManager();
        initNewClassLayoutManager();
        initQuestLayoutManager();
        initZhihuiSchoolLayoutManager();
        initCxSchoolLayoutManager();
        initSpecialTeacherLayoutManager();
        initMusicListRv();
        bindClickListeners();
        // Registration comes after initMusicListRv because the receiver calls musicAdapter.
        registerPlayerReceiver();
    }

    /**
     * 培训课程模块
     */
    private void bindTrainCourseList() {
        List<LiveIndexBean.ZhiHuiSchool> zhiHuiSchoolList = indexData.getData().getTraincourse_list();
        // The training list reuses ZhiHuiSchoolAdapter, the same adapter bindCxSchoolCourses
        // builds for its courses.
        mZhihuiSchoolRv.setAdapter(new ZhiHuiSchoolAdapter(getActivity(), zhiHuiSchoolList));
    }

    private void openLivingRoom(LiveIndexBean.NewLiving clickLiving) {
        Bundle bundle = new Bundle();
        bundle.putString("title", clickLiving.getTitle());
        // Room type "1" opens WktDetailsActivity with the id under "uid"; any other type, null
        // included, opens VideoDetailActivity with the id as "room_id" plus the viewer count. The
        // title is passed in both cases.
        if ("1".equals(clickLiving.getRoom_type())) {
            bundle.putString("uid", clickLiving.getId());
            ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
        } else {
            bundle.putString("room_id", clickLiving.getId());
            bundle.putString("total_users", clickLiving.getTotal_users());
            ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
        }
    }

    private void initCxSchoolLayoutManager() {
        //设置recyclerView排列方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCXSchoolRv.setLayoutManager(layoutManager);
    }

    /**
     * Set Click Listeners.
     */
    private void bindClickListeners() {
        mHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check-in badge is hidden on tap, before the check-in screen opens; the next
                // message 7 sets it again from server data.
                mHistoryCheckinedIv.setVisibility(View.GONE);
                ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(context, SearchActivity.class);
            }
        });
        // Tapping the change control asks the server for a new recommendation set, which is bound
        // through message 3 alone.
        mClassTouChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换U课推荐
                refreshRecommend();
            }
        });
        mMusicLookHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(context, MusicHistoryActivity.class);
            }
        });
        mZhihuiSchoolMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString("type", "0");
                ActivityUtils.launchActivity(context, ZhiHuiSchoolMoreActivity.class);
            }
        });
        mCXSchoolMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString("type", "1");
                // The course "more" link opens the shared more-list screen with type "1" in its
                // extras.
                ActivityUtils.launchActivity(context, ZhiHuiSchoolMoreActivity.class, bd);
            }
        });
        mQuestMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(context, ArticleMoreActivity.class);
            }
        });
    }

    /**
     * 设置正在直播的gridview
     *
     * @param livingList
     */
    private void sizeLivingGrid(List<LiveIndexBean.NewLiving> livingList) {
        int Width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Two cells fit the screen width and the rest scroll: cellWidth = (width - 30dp) / 2 and
        // total width = cellWidth * n + (n - 1) * 10dp. On a 1080px screen at density 3 with three
        // rooms, cellWidth = (1080 - 90) / 2 = 495 and the grid is 495 * 3 + 2 * 30 = 1545px wide.
        int cellWidth = (Width - ActivityUtils.dip2px(context, 30)) / 2;
        int size = livingList.size();

        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(cellWidth * size + (size - 1) * ActivityUtils.dip2px(context, 10), ViewGroup.LayoutParams.MATCH_PARENT);
        mLivingMoreRv.setLayoutParams(params);
        mLivingMoreRv.setColumnWidth(cellWidth);
        mLivingMoreRv.setHorizontalSpacing(ActivityUtils.dip2px(context, 10));
        mLivingMoreRv.setStretchMode(GridView.NO_STRETCH);
        // One column per item with no stretching keeps every room on a single row at the fixed
        // cell width.
        mLivingMoreRv.setNumColumns(size);
    }

    private void animateMusicController(boolean isShow) {
        if (isShow) {
            // Showing returns the container to translationY 0 with a decelerating ease, so it
            // slows as it settles.
            mMusicControllerContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3.f));
        } else {
            // Hiding moves the container down by its own height plus its bottom margin, for
            // example 150 + 30 = 180px, with an accelerating ease; the cast requires the container
            // to sit in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMusicControllerContainer.getLayoutParams();
            mMusicControllerContainer.animate().translationY(mMusicControllerContainer.getHeight() + layoutParams.bottomMargin).setInterpolator(new AccelerateInterpolator(3.f));
        }
    }

    /**
     * Articles stack vertically, unlike the horizontal course, school and teacher strips.
     */
    private void initQuestLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuestRv.setLayoutManager(layoutManager);
    }

    private void initZhihuiSchoolLayoutManager() {
        //设置recyclerView排列方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mZhihuiSchoolRv.setLayoutManager(layoutManager);
    }

    private void initSpecialTeacherLayoutManager() {
        //设置recyclerView排列方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSpecialTeacherRv.setLayoutManager(layoutManager);
    }

    /**
     * 设置今日列表的gridview
     *
     * @param todayList
     */
    private void sizeTodayGrid(List<LiveIndexBean.NewLiving> todayList) {
        int Width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int cellWidth = (Width - ActivityUtils.dip2px(context, 30)) / 2;
        int size = todayList.size();

        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(cellWidth * size + (size - 1) * ActivityUtils.dip2px(context, 10), ViewGroup.LayoutParams.MATCH_PARENT);
        mTodayMoreRv.setLayoutParams(params);
        mTodayMoreRv.setColumnWidth(cellWidth);
        mTodayMoreRv.setHorizontalSpacing(ActivityUtils.dip2px(context, 10));
        mTodayMoreRv.setStretchMode(GridView.NO_STRETCH);
        mTodayMoreRv.setNumColumns(size);
    }


    private void initUClassLayoutManager() {
        //设置recyclerView排列方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassTouRv.setLayoutManager(layoutManager);
    }

    private void showMusicController(boolean isShow) {

        // A transaction is opened on every call, even when the hide branch finds no fragment and
        // commits nothing.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            if (musicControllFragment == null) {
                // The first show adds the controller into fl_music_container and keeps the
                // reference, so later calls only show or hide that same instance.
                transaction.add(R.id.fl_music_container, (musicControllFragment = MusicControllFragment.newInstance()));
                // commitAllowingStateLoss lets the commit proceed even after the host has saved
                // its state, at the cost of the change not being kept in that saved state.
                transaction.commitAllowingStateLoss();
            } else {
                transaction.show(musicControllFragment).commitAllowingStateLoss();
            }
            musicControllerShown = true;
        } else {
            // Hiding before any controller exists does nothing and leaves musicControllerShown
            // unchanged.
            if (musicControllFragment != null) {
                transaction.hide(musicControllFragment).commitAllowingStateLoss();
                musicControllerShown = false;
            }
        }

    }

    private void showUpdateDialog() {
        // The download starts without asking only when storage write permission is granted, the
        // network is connected and auto-update is on; failing any one of these shows the confirm
        // dialog instead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && NetworkUtils.isNetworkConnected(getContext())
                && MyInfoManager.getInstance().isAutoUpdate()) {
            //直接更新
            CacheUtils.startUpdate(context, MyInfoManager.getInstance().getApkUrl(), "DemoApp");
        } else {

            // The dialog shows the server's update notes and package size; confirming without
            // storage permission requests it under code 1001 and dismisses, confirming with
            // permission starts the download, and cancelling just dismisses.
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context,
                    R.style.confirm_dialog,
                    indexData.getAndroid_updateinfo(),
                    "更新包大小：" + indexData.getAndroid_packagesize(),
                    new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                                    dialog.dismiss();
                                    LogUtils.log("没有权限");
                                } else {
                                    CacheUtils.startUpdate(context, MyInfoManager.getInstance().getApkUrl(), "DemoApp");
                                    dialog.dismiss();
                                }

                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            confirmDialog2.setTitle("提示");
            updateDialog = confirmDialog2;
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    /**
     * 弹窗提示升级包
     */
    private void checkVersionUpdate() {
        // When the server version is non-empty and differs from the installed version name, the
        // server's version, APK URL and update notes are saved to preferences and the update
        // prompt runs.
        if (indexData != null && !TextUtils.isEmpty(indexData.getVersion()) && !indexData.getVersion().equals(HttpUtils.getVersionName(context))) {
            MyInfoManager.getInstance().setVersion(indexData.getVersion());
            MyInfoManager.getInstance().setApkUrl(indexData.getAndroid_downUrl());
            MyInfoManager.getInstance().setUpdateInfo(indexData.getAndroid_updateinfo());
            MyInfoManager.getInstance().saveToPrefs(context);
            showUpdateDialog();
        } else if (indexData != null && !TextUtils.isEmpty(indexData.getVersion()) && !TextUtils.isEmpty(MyInfoManager.getInstance().getVersion())
                && (!indexData.getVersion().equals(MyInfoManager.getInstance().getVersion())
                || MyInfoManager.getInstance().getUpdateInfo().isEmpty())) {
            // Reached when the server version equals the installed one but the stored copy differs
            // or has no notes; the stored fields are refreshed with no prompt. For example,
            // installed and server both "B" with stored "A" land here and set the stored version
            // to "B".
            MyInfoManager.getInstance().setVersion(indexData.getVersion());
            MyInfoManager.getInstance().setApkUrl(indexData.getAndroid_downUrl());
            MyInfoManager.getInstance().setUpdateInfo(indexData.getAndroid_updateinfo());
            MyInfoManager.getInstance().saveToPrefs(context);
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The request carries only the user id; on success the raw response is cached through
        // setIndexData so the next onActivityCreated can draw from it before the network answers.
        map.put("user_id", MyInfoManager.getInstance().getUserId());
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/Live/Index", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                uiHandler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                LogUtils.log(data);
                // The body is parsed twice: first as Result only to read the error code, where 1
                // marks success here, then as the full LiveIndexBean; any other code leaves screen
                // and cache untouched and posts nothing.
                if (GsonUtils.fromJson(data, Result.class).getError() == 1) {
                    indexData = GsonUtils.fromJson(data, LiveIndexBean.class);
                    MyInfoManager.getInstance().setIndexData(context, data);

                    // recommendList is reset from the new index before message 3 is posted,
                    // replacing any set fetched by refreshRecommend.
                    recommendList = indexData.getData().getRecomend_list();
                    uiHandler.sendEmptyMessage(1);
                    uiHandler.sendEmptyMessage(2);
                    uiHandler.sendEmptyMessage(3);
                    uiHandler.sendEmptyMessage(4);
                    uiHandler.sendEmptyMessage(5);
                    uiHandler.sendEmptyMessage(6);
                    uiHandler.sendEmptyMessage(7);
                }
            }
        });
    }

    private void refreshRecommend() {
        // Sends no parameters; on success the returned list replaces recommendList and only the
        // recommendation section is rebound through message 3.
        HttpUtils.postSigned(null, "https://api.example/index.php?r=api/version2/Live/refreshRecomend", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                uiHandler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String data) {
                UClassBean uClassBean = GsonUtils.fromJson(data, UClassBean.class);
                recommendList = uClassBean.getData().getList();
                uiHandler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Delivered on the main thread by EventBus; hides the controller fragment and clears
     * musicControllerShown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel) {
        showMusicController(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getService(String jsonStr) {
        // Receives every String posted on the default EventBus. An empty string is ignored;
        // otherwise the card is rebuilt from data.info, and a missing key makes getString throw,
        // the exception is swallowed, and the card keeps its previous content.
        final LiveIndexBean.IndexService indexService = new LiveIndexBean.IndexService();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                JSONObject data = object.getJSONObject("data");
                JSONObject info = data.getJSONObject("info");
                indexService.setTitle(info.getString("title"));
                indexService.setContent(info.getString("content"));
                indexService.setType(info.getString("type"));
                indexService.setAdd_time(info.getString("add_time"));
                indexService.setHref(info.getString("href"));
                indexService.setTypeid(info.getString("typeid"));
                bindClassService(indexService);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, pairing both subscribers with the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        initViewsAndListeners();
        String Str = MyInfoManager.getInstance().getIndexData(context);
        // A cached index, if present, is rendered first with messages 1 to 5 and 7, skipping 6 so
        // the update check and FM restore wait for fresh data; initData then runs whether or not a
        // cache existed.
        if (!TextUtils.isEmpty(Str)) {
            indexData = GsonUtils.fromJson(Str, LiveIndexBean.class);
            recommendList = indexData.getData().getRecomend_list();
            uiHandler.sendEmptyMessage(1);
            uiHandler.sendEmptyMessage(2);
            uiHandler.sendEmptyMessage(3);
            uiHandler.sendEmptyMessage(4);
            uiHandler.sendEmptyMessage(5);
            uiHandler.sendEmptyMessage(7);
        }
        initData();
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending messages are dropped so no queued bind reaches views after destruction.
        this.uiHandler.removeCallbacksAndMessages(null);
        getActivity().unregisterReceiver(this.playerReceiver);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the full index fetch; the spinner stops when uiHandler handles
        // the next message, success or failure.
        initData();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles code 1001, the code the update dialog uses for its storage request. An empty
        // result or a first entry other than 0, the granted value, shows a denial toast; a grant
        // reruns checkVersionUpdate, which prompts again only if the server version still differs
        // from the installed one.
        switch (requestCode) {
            case 1001:
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    LogUtils.log("开始下载");
                    Toast.makeText(this.context, "权限已拒绝", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkVersionUpdate();
                return;
            default:
                return;
        }
    }

    public void onStart() {
        super.onStart();
        /*检查是否有未上传的访问记录*/
        String vl = MyInfoManager.getInstance().getVisitsLearningLog(context);
        if (TextUtils.isEmpty(vl)) {
            return;
        }
        LogUtils.log("onStart" + vl);
        Map<String, String> param = new HashMap<>();
        param.put("user_id", MyInfoManager.getInstance().getUserId());
        param.put("data", vl);
        HttpUtils.postSigned(param, "https://api.example/index.php?r=api/version2/visits/learning", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.log(ex.toString());
            }

            @Override
            public void Success(String data) {
                LogUtils.log(data);
                if (GsonUtils.fromJson(data, Result.class).getError() == 1) {
                    MyInfoManager.getInstance().clearVisitsLog(context);
                }
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Title alpha follows y / whiteTitleHeight: 0 at or above the top and 1 past the height,
        // so with a height of 150, y = 75 gives 0.5. When the height is 0, any y above 0 skips the
        // division and sets alpha 1.
        if (y <= 0) {
            this.mWhiteTitle.setAlpha(0.0f);
        } else if (y > 0 && y <= this.whiteTitleHeight) {
            float scale = ((float) y) / ((float) this.whiteTitleHeight);
            this.mWhiteTitle.setAlpha(scale);
        } else if (y > 0) {
            this.mWhiteTitle.setAlpha(1.0f);
        } else {
            this.mWhiteTitle.setAlpha(1.0f);
        }
        if (musicControllerShown) {
            // Only moves of more than 20px per callback count: scrolling down by more than 20
            // hides the controller, up by more than 20 shows it, and smaller moves leave it as it
            // is.
            int offset = y - oldY;
            if (offset > 20) {
                //向下滑动隐藏指示器
                animateMusicController(false);
            } else if (offset < -20) {
                //向上滑动显示指示器
                animateMusicController(true);
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
