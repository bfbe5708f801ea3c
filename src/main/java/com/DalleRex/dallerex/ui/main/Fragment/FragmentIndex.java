/*
 * Runs the home screen: a five-page ViewPager tied to a TabLayout, a search entry, a certification
 * entry, a right-side ad, popup ads and a child music controller fragment. onActivityCreated
 * registers for EventBus events and music broadcasts, reads the tab flag, takes the handler,
 * starts the index-extra request and then builds the views. onDestroyView undoes those
 * registrations and dismisses any popup. The request callback stores the parsed LiveIndexExtraBean
 * in indexExtraBean and posts message codes to the handler, and handleMessage acts on them: 1
 * updates the certification entry and picks a popup, while 7 sets the new-schedule badge and the
 * right ad. onStart separately uploads any stored learning log.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ClassScheduleActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.main.bean.SendMessageEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.ui.widget.ImagePopup;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentIndex extends BaseFragment implements UiHandler.MessageCallback{

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.iv_shanchu)
    ImageView ivShanchu;
    @BindView(R.id.group)
    RelativeLayout groupView;

    /**
     * Page fragments in tab order. The pager adapter reads its count and items from this list, so
     * it must stay aligned with tabTitles.
     */
    List<BaseFragment> fragments;
    /**
     * Titles are indexed by page position. Position 2 (FragmentIndexClasses) is opened by the
     * "open_CLASS" event and position 3 (FragmentTrainingClass) by an "ALL" SendMessageEvent.
     */
    String[] tabTitles = new String[]{"首页", "资讯", "课程", "研修班", "活动"};

    @BindView(R.id.layout_doctor_notarize)
    RelativeLayout mDoctorNotarizeLayout;
    @BindView(R.id.text_doctor_notarize)
    TextView mDoctorNotarizeText;
    @BindView(R.id.image_doctor_notarize_checkined)
    ImageView mDoctorNotarizeCheckinedIv;

    @BindView(R.id.rela_ads)
    RelativeLayout relaAds;
    @BindView(R.id.iv_new_schedule)
    ImageView ivNewSchedule;
    @BindView(R.id.iv_ads)
    ImageView ivAdsGif;
    @BindView(R.id.iv_class_schedule)
    ImageView ivClassSchedule;

    /**
     * Set to false once the type 0 new-user popup is built, so that popup's dismiss listener does
     * not chain another one.
     */
    private boolean popupShowable = true;
    /**
     * The most recently built popup. A delayed show only runs while it is still this window, and
     * onDestroyView dismisses it.
     */
    PopupWindow popupWindow;

    /**
     * Taken from myHandler in onActivityCreated before the request starts. The request callbacks
     * post codes -1, 1, 2 and 7 to it.
     */
    private Handler handler;
    /**
     * Stays null until a reply with error code 1 is parsed, and is replaced on each such reply. Ad
     * click listeners read it at click time.
     */
    private LiveIndexExtraBean indexExtraBean;

    /**
     * 音乐播放
     */
    MusicControllFragment musicControllerFragment;
    @BindView(R.id.fl_music_controller_container)
    FrameLayout mMusicControllerContainer;

    private View tabView;    //tab布局
    private ImageView tabIcon;//tab图片
    /**
     * Read in onActivityCreated before initViews. Only the value "1" lets createTabView show the
     * animated tab icon.
     */
    private String tabFlag;

    /**
     * Registered in onActivityCreated for three music actions and unregistered in onDestroyView. A
     * play-status update always shows the controller, a playbar update shows it only while a
     * current track exists, and a duration update does nothing.
     */
    private BroadcastReceiver musicService = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    showMusicController(true);
                    break;
                case "com.meltaro.intent.DURATION_UPDATE":
                    break;
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if(MusicPlayer.getInstance().getCurrentMusic()!=null){
                        showMusicController(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 研美认证相关状态更新
     */
    private void updateDoctorNotarizeView() {
        // Returns while no reply has been parsed or the reply has no approval status, so the entry
        // keeps its layout state.
        if (indexExtraBean == null || indexExtraBean.getData().getApprove_stats() == null) {
            return;
        }
        LiveIndexExtraBean.ApproveStats approveStats = indexExtraBean.getData().getApprove_stats();
        //状态为0或3时显示认证入口
        if ("0".equals(approveStats.getStats()) || "3".equals(approveStats.getStats())) {
            if (mDoctorNotarizeLayout != null) {
                mDoctorNotarizeLayout.setVisibility(View.VISIBLE);
            }
            // The label is the status name sent by the server, shown only for stats "0" or "3".
            mDoctorNotarizeText.setText(approveStats.getStats_name());
        } else {
            //其他情况隐藏
            mDoctorNotarizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 预加载
     */
    private void requestIndexExtra() {
        // The user id is the only parameter sent.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map,
                "https://app.example/index.php?r=api/version2/live/indexExtra",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable error) {
                        // A failure only posts -1, which handleMessage turns into a network-error
                        // toast, and indexExtraBean keeps its earlier value.
                        LogUtils.e(error.getMessage());
                        //失败发送msg-1
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String response) {
                        LogUtils.e(response);
                        // The reply is parsed twice: first as a generic Result to read the error
                        // code, then, on success, as the full LiveIndexExtraBean.
                        Result result = GsonUtils.fromJson(response, Result.class);
                        // Error code 1 means success here. Any other value leaves indexExtraBean
                        // and the saved data unchanged and posts no message, so no toast appears
                        // either.
                        if (result.getError() == 1) {
                            // Assigned before the messages below are posted, because their
                            // handling in handleMessage reads indexExtraBean.
                            indexExtraBean = GsonUtils.fromJson(response, LiveIndexExtraBean.class);
                            //保存json串
                            MyInfoManager.getInstance().saveIndexExtra(context, response);
                            //保存版本信息，设置里的版本更新读取
                            if (!TextUtils.isEmpty(indexExtraBean.getVersion())) {
                                // Version, download URL and update info are stored and persisted
                                // together only when a version is present; otherwise the earlier
                                // saved values remain.
                                MyInfoManager.getInstance().setVersion(indexExtraBean.getVersion());
                                MyInfoManager.getInstance().setApkUrl(indexExtraBean.getAndroid_downUrl());
                                MyInfoManager.getInstance().setUpdateInfo(indexExtraBean.getAndroid_updateinfo());
                                MyInfoManager.getInstance().saveToPrefs(context);
                            }
                            //成功发送msg1
                            handler.sendEmptyMessage(1);
                            handler.sendEmptyMessage(2);
                            //更新查看新课表
                            handler.sendEmptyMessage(7);
                        }
                    }
                });
    }

    /**
     * 处理右侧广告和广告点击事件
     */
    private void initRightAds() {
        // The ad is hidden when nothing has been parsed, when there is no right ad, or when its
        // stats is "0".
        if (indexExtraBean == null || indexExtraBean.getData() == null || indexExtraBean.getData().getRight_ads() == null) {
            relaAds.setVisibility(View.GONE);
        } else {
            if ("0".equals(indexExtraBean.getData().getRight_ads().getStats())) {
                relaAds.setVisibility(View.GONE);
            } else {
                relaAds.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = ivAdsGif.getLayoutParams();

                // The view is resized only when the server gives both sizes, which also keeps the
                // division below from dividing by zero.
                if (indexExtraBean.getData().getRight_ads().getWidth() != 0 && indexExtraBean.getData().getRight_ads().getHeight() != 0) {
                    int px_width = MyApplication.screenWidth;
                    int iheight = indexExtraBean.getData().getRight_ads().getHeight();
                    int iwidth = indexExtraBean.getData().getRight_ads().getWidth();
                    // Width is a fifth of the screen and height keeps the ad's aspect ratio. For
                    // example, a 1080 px screen and a 300×600 ad give lp.width = 216 and lp.height
                    // = 216 * 600 / 300 = 432; multiplying before dividing keeps integer
                    // precision.
                    lp.width = px_width / 5;
                    lp.height = lp.width * iheight / iwidth;
                    ivAdsGif.setLayoutParams(lp);
                }
                BitmapUtils.INSTANCE.showRoundImage(ivAdsGif, indexExtraBean.getData().getRight_ads().getImg_path());
            }
        }
        // The click re-reads indexExtraBean, so it uses the latest reply and does nothing while no
        // right ad is known.
        ivAdsGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexExtraBean == null || indexExtraBean.getData() == null || indexExtraBean.getData().getRight_ads() == null) {
                    return;
                } else {
                    LiveIndexExtraBean.DataBean indexExtraBeandate = indexExtraBean.getData();
                    ActivityNavigator.navigate(getActivity(), indexExtraBeandate.getRight_ads().getType(), indexExtraBeandate.getRight_ads().getRoom_id(), indexExtraBeandate.getRight_ads().getHref(), indexExtraBeandate.getRight_ads().getApi_href(),indexExtraBeandate.getRight_ads().getAppid());
                }
            }
        });
        // Closing only hides the ad container, so a later initRightAds call can make it visible
        // again.
        ivShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relaAds.setVisibility(View.GONE);
            }
        });
    }

    private void initTabs() {
        // 初始tab菜单集合
        fragments = new ArrayList<>();
        // Added in the same order as tabTitles, because the adapter pairs fragments.get(i) with
        // tabTitles[i].
        fragments.add(new FragmentIndexMain());
        fragments.add(new FragmentQuest());
        fragments.add(new FragmentIndexClasses());
        fragments.add(new FragmentTrainingClass());
        fragments.add(new FragmentMeting());

        //设置适配器
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);//初始化tab菜单和viewpager相关联
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A selected tab gets bold 18 text with its icon hidden, and an unselected tab returns to
        // normal 16 text. The icon is not restored on unselect.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // A tab may lack a custom view, so layout_tab_index is inflated before its text
                // view is looked up.
                if(tab.getCustomView()==null){
                    tab.setCustomView(R.layout.layout_tab_index);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text_tab);
                textView.setTextColor(mTabLayout.getTabTextColors());
                textView.setTextSize(18);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.image_tab);
                imageView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView()==null){
                    tab.setCustomView(R.layout.layout_tab_index);
                }
                TextView textView1 = (TextView) tab.getCustomView().findViewById(R.id.text_tab);
                textView1.setTextSize(16);
                textView1.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // The tabs generated from page titles are replaced by five custom-view tabs in fragment
        // order. Only the second passes an icon resource, so only it can show the animated icon.
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[0], 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[1], R.mipmap.hot_nodes)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[2], 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[3], 0)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(tabTitles[4], 0)));

        // These two listeners keep page swipes and tab taps in step after the tabs were rebuilt by
        // hand.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.setCurrentItem(0);
    }

    private void initViews() {
        initListeners();
        initTabs();
    }

    private void initListeners() {
        // 搜索
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(context, SearchActivity.class);
            }
        });

        // 研美认证
        mDoctorNotarizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已绑定手机号时进入资料编辑
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    Intent intent = new Intent(getActivity(),MineEditInfoActivity.class);
                    startActivityForResult(intent,1);
                    getActivity().overridePendingTransition(R.anim.activity_up_emerge, R.anim.activity_down_exit);
                } else {
                    Intent intent = new Intent(getActivity(),MineCheckNameActivity.class);
                    startActivityForResult(intent,1);
                    getActivity().overridePendingTransition(R.anim.activity_up_emerge, R.anim.activity_down_exit);
                }
            }
        });
        ivClassSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden as soon as the schedule is opened, and message 7 sets it
                // again from has_new_calendar.
                ivNewSchedule.setVisibility(View.GONE);
                ActivityUtils.launchActivity(getActivity(), ClassScheduleActivity.class);
            }
        });
    }

    private void showMusicController(boolean isShow) {
        // The controller is created and added on the first show and afterwards only shown or
        // hidden, so this method adds at most one instance. commitAllowingStateLoss lets a
        // broadcast or event commit even after state was saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            if (musicControllerFragment == null) {
                musicControllerFragment = MusicControllFragment.newInstance();
                transaction.add(R.id.fl_music_controller_container, musicControllerFragment).commitAllowingStateLoss();
            } else transaction.show(musicControllerFragment).commitAllowingStateLoss();
        } else {
            // Hiding does nothing if the controller was never created.
            if (musicControllerFragment != null) {
                transaction.hide(musicControllerFragment).commitAllowingStateLoss();
            }
        }
    }

    private void showPopupAds(final int type) {
        int iwidth = 0;
        int iheight = 0;
        String img_url = null;

        // Type 0 is the new-user popup with a fixed image; any other type is the server popup
        // built from indexExtraBean.
        if (type == 0) {
            popupShowable = false;
            img_url = "https://app.example/static/activity/images/new_user_points_3x.png";
        } else {
            if (indexExtraBean == null || indexExtraBean.getData().getPopup_ads() == null) {
                return;
            }
            LiveIndexExtraBean.DataBean data = indexExtraBean.getData();
            if (data == null) {
                return;
            }
            String width = data.getPopup_ads().getWidth();
            String height = data.getPopup_ads().getHeight();
            // Sizes stay 0 unless both strings are non-empty, and are then parsed as ints.
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                iwidth = Integer.parseInt(width);
                iheight = Integer.parseInt(height);
            }
            img_url = data.getPopup_ads().getImg_path();
        }

        // The click acts by type. Type 0 clears the new-user flag, saves it and shows a toast;
        // otherwise it navigates with the server popup's type, room id, href, api href and app id.
        final PopupWindow window = ImagePopup.createImagePopup(getActivity(), type, iwidth, iheight, img_url, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    MyInfoManager.getInstance().setNewUser(false);
                    MyInfoManager.getInstance().saveToPrefs(getActivity());
                    Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                } else {
                    String typeString = indexExtraBean.getData().getPopup_ads().getType();
                    String api_href = indexExtraBean.getData().getPopup_ads().getApi_href();
                    String room_id = indexExtraBean.getData().getPopup_ads().getRoom_id();
                    String poup_href = indexExtraBean.getData().getPopup_ads().getHref();
                    String appid = indexExtraBean.getData().getPopup_ads().getAppid();
                    ActivityNavigator.navigate(getActivity(), typeString, room_id, poup_href, api_href,appid);
                }
            }
        });

        // Stored before the delayed show, so the check below and onDestroyView both see this
        // window.
        popupWindow = window;
        // Shown after 500 ms, but only if it is still the latest popup and not already showing. A
        // popup replaced by a newer call, or one left pending after onDestroyView set popupWindow
        // to null, is never shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow == window && !window.isShowing()) {

                    window.showAsDropDown(groupView, Gravity.CENTER, 0, 0);
                }
            }
        }, 500);

        // Dismissing a server popup chains the type 0 popup while the user is still new and
        // popupShowable is true. Building the type 0 popup cleared popupShowable, so it never
        // chains itself.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (MyInfoManager.getInstance().isNewUser() && popupShowable) {
                    showPopupAds(0);
                }
            }
        });
    }

    private View createTabView(String tabName, int resID) {
        // Each call inflates a new view and overwrites tabView and tabIcon, so these fields hold
        // only the last tab built.
        tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_index, null);
        TextView text_tab = (TextView) tabView.findViewById(R.id.text_tab);
        if (text_tab == null)
            return tabView;

        text_tab.setText(tabName);
        tabIcon = (ImageView) tabView.findViewById(R.id.image_tab);
        // The icon is loaded as a Glide gif only when a resource is given and tabFlag is "1". With
        // a resource but another flag it keeps its layout visibility, and with resource 0 it is
        // made invisible.
        if (resID != 0) {
            LogUtils.e("tab====="+tabFlag);
            if(!TextUtils.isEmpty(tabFlag)&&"1".equals(tabFlag)) {
                tabIcon.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(resID).asGif().into(tabIcon);
            }
        } else {
            tabIcon.setVisibility(View.INVISIBLE);
        }
        return tabView;
    }

    /**
     * A MusicControllCancel event, delivered on the main thread, hides the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel musicControllCancel) {
        showMusicController(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getService(String jsonString) {
        // Every String event, including the one openFindVideoTab posts, reaches this method as
        // well as onTabMag.
        LiveIndexBean.IndexService indexService = new LiveIndexBean.IndexService();
        // Empty strings are skipped. Otherwise the fields come from data.info, and a
        // JSONException, such as one from a plain tab message, ends parsing silently.
        if (TextUtils.isEmpty(jsonString)) {
        } else {
            try {
                JSONObject jobj = new JSONObject(jsonString);
                JSONObject data = jobj.getJSONObject("data");
                JSONObject infoJObj = data.getJSONObject("info");
                indexService.setTitle(infoJObj.getString("title"));
                indexService.setContent(infoJObj.getString("content"));
                indexService.setType(infoJObj.getString("type"));
                indexService.setAdd_time(infoJObj.getString("add_time"));
                indexService.setHref(infoJObj.getString("href"));
                indexService.setTypeid(infoJObj.getString("typeid"));
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_index;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView. The @Subscribe methods receive events only in
        // between.
        EventBus.getDefault().register(this);
        // Registered on the hosting activity and unregistered from it in onDestroyView.
        IntentFilter musicFilter = new IntentFilter();
        musicFilter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        musicFilter.addAction("com.meltaro.intent.DURATION_UPDATE");
        musicFilter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        getActivity().registerReceiver(musicService, musicFilter);
        // Read before initViews because createTabView uses it.
        tabFlag = MyInfoManager.getInstance().getIndexTab(getContext());
        handler = myHandler.getHandler();
        // The request starts once the handler exists: its answer comes on the network thread and
        // is applied through the handler, after initViews.
        requestIndexExtra();
        initViews();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted when the index-extra request fails.
            case -1:
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                updateDoctorNotarizeView();
                // The server popup wins when its stats is "1". Otherwise a new user gets the type
                // 0 popup directly.
                if (indexExtraBean.getData().getPopup_ads() != null && "1".equals(indexExtraBean.getData().getPopup_ads().getStats())) {
                    showPopupAds(1);
                } else {
                    if (MyInfoManager.getInstance().isNewUser()) {
                        showPopupAds(0);
                    }
                }
                break;
            case 7:
                // has_new_calendar 1 shows the badge, and any other value hides it.
                if (indexExtraBean.getData() != null && indexExtraBean.getData().getHas_new_calendar() == 1) {
                    ivNewSchedule.setVisibility(View.VISIBLE);
                } else {
                    ivNewSchedule.setVisibility(View.GONE);
                }
                // The right ad is set up here, after the reply, because initRightAds reads
                // indexExtraBean.
                initRightAds();
                break;
        }
    }

    public void openFindVideoTab() {
        // Posted sticky, so a subscriber that registers later still receives the last such event.
        EventBus.getDefault().postSticky("open_find_tab_video");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing happens on a grant. A denial or an empty result array shows the denied toast.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(context, "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and returns when no log is stored. The log is sent with the user id
        // and cleared only on error code 1, so a failed upload is sent again on the next start.
        String json = MyInfoManager.getInstance().getVisitsLearningLog(context);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LogUtils.e("onStart" + json);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("data", json);
        HttpUtils.postSigned(map,
                "https://app.example/index.php?r=api/version2/visits/learning",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable error) {
                        LogUtils.e(error.toString());
                    }
                    @Override
                    public void Success(String response) {
                        LogUtils.e(response);
                        Result result = GsonUtils.fromJson(response, Result.class);
                        if (result.getError() == 1) {
                            MyInfoManager.getInstance().clearVisitsLog(context);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations in onActivityCreated, so no events or broadcasts reach this
        // fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(musicService);
        // Dismissing and clearing the field also stops a pending delayed show from displaying its
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabMag(String msg) {
        // Switches to page 2, FragmentIndexClasses; other strings are ignored here.
        if ("open_CLASS".equals(msg)) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(SendMessageEvent messageEvent) {
        // Switches to page 3, FragmentTrainingClass, when the type flag is "ALL".
        if (messageEvent.getTypeFlag().equals("ALL")) {
            mViewPager.setCurrentItem(3);
        }
    }
}
