/*
 * Shows the signed-in user's profile screen: avatar, name, rank, account figures, a function grid,
 * a server-driven list of extra entries and a support QR popup. On activity creation it binds
 * views from the host activity, fills them from values cached in MyInfoManager, and posts a signed
 * request for the user center data. On success the response is parsed into myInfo, copied field by
 * field into MyInfoManager and saved to prefs; message 0 on messageHandler then re-runs initData
 * and applies the approval state. An error sends -1, which only stops the pull-to-refresh.
 * Pull-to-refresh, a RESULT_OK from the profile screens and any MyInfoManager event on EventBus
 * all repeat that load, and the title bar fades in as the header scrolls away.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBlogActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineBuyHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCardCouponsActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineDownloadActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMyLiveActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineWatchHistoryActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.SettingActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineFuNengAdapter;
import com.DalleRex.dallerex.ui.Mine.adapter.MineFunAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MyInfoBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.widget.ImagePopup;
import com.DalleRex.dallerex.ui.widget.MessageDialog;
import com.DalleRex.dallerex.ui.widget.MineListItemLinearLayout;
import com.DalleRex.dallerex.ui.widget.MineListItemLumpLayout;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BannerUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.CacheUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 Fragment
 */
public class FragmentMine extends BaseFragment implements View.OnClickListener, ObservableScrollView.ScrollViewListener {
    /**
     * Labels for the four-column function grid. bindViews starts it with four entries, and the
     * adapter may be asked to add verification labels after each successful load.
     */
    List<String> funItems;
    MineFunAdapter funAdapter;
    /**
     * Holds the most recent QR popup so its own click handlers can dismiss it. showQrPopup
     * replaces it with a new window on every call.
     */
    PopupWindow qrPopup;
    ImageView avatarImage;
    TextView nameText;
    TextView infoText;
    MineListItemLinearLayout checkNameItem;
    MineListItemLinearLayout editInfoItem;
    MineListItemLinearLayout shareItem;
    RelativeLayout headerLayout;
    TextView approveStatusText;
    ImageView iconImage;
    SmartRefreshLayout refreshLayout;
    LinearLayout vipLayout;
    TextView vipRankText;
    Banner rankBanner;
    ImageView qrIcon;
    ImageView settingsIcon;
    MineListItemLumpLayout buyHistoryItem;
    MineListItemLumpLayout watchHistoryItem;
    MineListItemLumpLayout downloadItem;
    MineListItemLumpLayout orderItem;
    MineListItemLumpLayout balanceItem;
    MineListItemLumpLayout couponItem;
    MineListItemLumpLayout pointsItem;
    MineListItemLumpLayout vipCenterItem;
    MineListItemLumpLayout homeItem;
    MineListItemLumpLayout blogItem;
    MineListItemLumpLayout liveItem;
    MineListItemLinearLayout qrItem;
    private TextView focusCountText;
    private TextView fansCountText;
    private TextView likeCountText;
    private TextView rankNameText;
    private TextView vipBadgeText;
    private TextView qrText;
    private LinearLayout approveLayout;
    private ImageView iconPlaceholder;
    private MineListItemLinearLayout appLauncherItem;
    private RelativeLayout nameLayout;
    RecyclerView funGridView;
    private MyTitle titleBar;
    private ObservableScrollView scrollView;
    private RecyclerView funNengRecycler;
    /**
     * Backing list for the server-driven entries. It starts empty and is replaced from the funeng
     * list of each successful response.
     */
    private List<MyInfoBean.FuNeng> funNengItems;
    private MineFuNengAdapter funNengAdapter;
    /**
     * The last parsed user center response. It is null until the first successful load, and
     * initData and showQrPopup check for that before reading it.
     */
    MyInfoBean myInfo;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque. It stays
     * 0 until the header is laid out, then becomes a third of the header height.
     */
    private int scrollThreshold = 0;
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshLayout.finishRefresh();
            if (msg.what == 0) {
                // Runs first so the values Success just saved are read back from prefs and drawn
                // before the approval state below is applied.
                initData();
                MyInfoBean.ApproveStats approveStats = myInfo.getData().getApprove_stats();
                // Overwrites the genre that Success stored from getGenre() with the approval
                // status, because this message is handled after that callback has finished.
                MyInfoManager.getInstance().setGenre(approveStats.getStats());
                // Swaps in the server-driven entries from this response, so the list always
                // mirrors the latest load.
                funNengAdapter.replaceItems(myInfo.getData().getFuneng());
                // Status "2" hides the edit-info entry and the status line. Any other status keeps
                // the status line, makes it open the edit screen with request code 1, and asks the
                // grid adapter to add the "医师认证" label.
                if (approveStats.getStats().equals("2")) {
                    editInfoItem.setVisibility(View.GONE);
                    approveStatusText.setVisibility(View.GONE);
                } else {
                    funAdapter.addItemIfAbsent("医师认证");
                    approveStatusText.setVisibility(View.VISIBLE);
                    approveStatusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(getActivity(), MineEditInfoActivity.class), 1);
                            getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                        }
                    });
                    // For status "0" the server message is drawn in blue, followed by an orange
                    // "立即认证" prompt, rendered through Html.fromHtml. Other statuses show the plain
                    // message.
                    if (approveStats.getStats().equals("0")) {
                        String string = "<font color='#0298BC'>" + approveStats.getMsg() + "</font> <font color='#C56B27'>  立即认证</font>";
                        approveStatusText.setText(Html.fromHtml(string));
                    } else {
                        approveStatusText.setText(approveStats.getMsg());
                    }
                }
                // These listeners are set again on every successful load. setOnClickListener
                // replaces the previous listener, so repeats do not stack.
                approveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(getActivity(), MineCheckNameActivity.class), 1);
                        getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                    }
                });
                nameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(getActivity(), MineCheckNameActivity.class), 1);
                        getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                    }
                });
                // With a phone on record, the whole header opens the check-name screen. Without
                // one, the header gets no listener here and the "实名认证" label is added to the grid
                // instead.
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(getActivity(), MineCheckNameActivity.class), 1);
                            getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                        }
                    });
                } else {
                    funAdapter.addItemIfAbsent("实名认证");
                }
            }
        }

    };

    @Override
    public int setContextView() {
        return R.layout.fragment_mine;
    }

    /**
     * Fills the header and account widgets, and works before any load. With myInfo null it draws
     * only the avatar and name read back from prefs and hides the VIP row and rank banner; the
     * account figures, counts and info line keep whatever they showed before.
     */
    private void initData() {
        // Reloads the singleton from prefs, so the name and avatar reflect what Success last
        // saved, or what an earlier session stored.
        MyInfoManager.getInstance().loadFromPrefs(getActivity());
        BitmapUtils.INSTANCE.showCirImage(avatarImage, MyInfoManager.getInstance().getAvatar());
        nameText.setText(MyInfoManager.getInstance().getName());
        // The VIP row needs is_vip_rank equal to "1". Its text is the rank name that Success
        // stored through setExtraHint.
        if (myInfo != null && "1".equals(myInfo.getData().getIs_vip_rank())) {
            vipLayout.setVisibility(View.VISIBLE);
            vipRankText.setText(MyInfoManager.getInstance().getExtraHint());
        } else {
            vipLayout.setVisibility(View.GONE);
        }
        // The banner appears only for a non-empty rank_img list. Each entry contributes its image
        // URL in order, and tapping any slide opens the member center.
        if (myInfo != null && myInfo.getData().getRank_img() != null && myInfo.getData().getRank_img().size() > 0) {
            rankBanner.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            for (MyInfoBean.RankImg img : myInfo.getData().getRank_img()) {
                list.add(img.getImg());
            }
            BannerUtils.Companion.initBanner(rankBanner, list);
            rankBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ActivityUtils.launchActivity(context, NewMemberCenterActivity.class);
                }
            });
        } else {
            rankBanner.setVisibility(View.GONE);
        }
        // Balance, coupons and points are turned into text by concatenating with an empty string.
        // This runs only when the response carries an account block; otherwise the figures are
        // left unchanged.
        if (myInfo != null && myInfo.getData().getAccount() != null) {
            balanceItem.setLumpDes(myInfo.getData().getAccount().getMoney() + "");
            couponItem.setLumpDes(myInfo.getData().getAccount().getCoupon() + "");
            pointsItem.setLumpDes(myInfo.getData().getAccount().getPoints()+"");
        }
        // Pull-to-refresh repeats the full user center load. messageHandler ends the refresh
        // animation for both outcomes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserCenter();
            }
        });
        // The QR icon, the QR text and the QR list row all open the same popup through
        // showQrPopup.
        qrIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrPopup();
            }
        });
        qrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQrPopup();
            }
        });
        if (myInfo != null) {
            MyInfoBean.MyInfoData data = myInfo.getData();
            // The info line shows the add-info prompt only when jigou, job and note are all empty.
            // Otherwise the three are joined with single spaces, so "A", "" and "C" give "A  C",
            // with two spaces.
            if (TextUtils.isEmpty(data.getJigou())
                    && TextUtils.isEmpty(data.getJob())
                    && TextUtils.isEmpty(data.getNote())) {
                infoText.setText("+ 添加个人信息");
            } else {
                infoText.setText(data.getJigou() + " " + data.getJob() + " " + data.getNote());
            }
            rankNameText.setText(data.getMember_rankname());
            // The VIP badge follows the same "1" flag that controls the VIP row above.
            if (data.getIs_vip_rank().equals("1")) {
                vipBadgeText.setVisibility(View.VISIBLE);
            } else {
                vipBadgeText.setVisibility(View.GONE);
            }
            // A non-empty icon URL shows iconImage with a circular load; an empty one hides
            // iconPlaceholder instead.
            if (!"".equals(myInfo.getData().getIcon())) {
                iconImage.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showCirImage(iconImage, myInfo.getData().getIcon());
            } else {
                iconPlaceholder.setVisibility(View.GONE);
            }
            fansCountText.setText(myInfo.getData().getFans());
            focusCountText.setText(myInfo.getData().getFocus());
            likeCountText.setText(myInfo.getData().getLike_comment());
        }
    }

    /**
     * Posts user_id through HttpUtils.postSigned. Neither callback touches views directly; both
     * report back through messageHandler.
     */
    private void loadUserCenter() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        LogUtils.e(MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.app-server.example/index.php?r=api/version2/user/UserCenter", new StringResultCallback() {
            @Override
            public void Error(Throwable exception) {
                LogUtils.e(exception.getMessage());
                // Only ends the refresh, because handleMessage rebuilds the screen for what 0
                // alone. myInfo keeps the previous response.
                messageHandler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // Stores the parse in the shared myInfo field first, so the handler message and
                // any later popup read this response.
                myInfo = GsonUtils.fromJson(result, MyInfoBean.class);
                // Copies profile and edit-form fields into MyInfoManager. All setters run before
                // saveToPrefs, so the saved snapshot is complete when initData reloads it.
                MyInfoManager.getInstance().setPhone(myInfo.getData().getPhone());
                MyInfoManager.getInstance().setName(myInfo.getData().getName());
                MyInfoManager.getInstance().setLevel(myInfo.getData().getLevel_id());
                MyInfoManager.getInstance().setMemberRankName(myInfo.getData().getMember_rankname());
                MyInfoManager.getInstance().setJineng(myInfo.getData().getCatids_desc());
                MyInfoManager.getInstance().setJinengId(myInfo.getData().getCatids());
                MyInfoManager.getInstance().setGenre(myInfo.getData().getGenre());

                MyInfoManager.getInstance().setJigou(myInfo.getData().getJigou());
                MyInfoManager.getInstance().setJob(myInfo.getData().getJob());
                MyInfoManager.getInstance().setNote(myInfo.getData().getNote());
                //存储编辑资料的值
                MyInfoManager.getInstance().setExtraTag(myInfo.getData().getView_diqu());
                MyInfoManager.getInstance().setExtraLabel(myInfo.getData().getView_gangwei());
                MyInfoManager.getInstance().setIdList(myInfo.getData().getJobs());
                MyInfoManager.getInstance().setPendingValue(myInfo.getData().getAutograph());
                MyInfoManager.getInstance().setExtraName(myInfo.getData().getProvince_id());
                MyInfoManager.getInstance().setExtraId(myInfo.getData().getCity_id());
                MyInfoManager.getInstance().setExtraPath(myInfo.getData().getArea_id());
                MyInfoManager.getInstance().setExtraInfo(myInfo.getData().getGangwei());
                MyInfoManager.getInstance().setExtraHint(myInfo.getData().getRankname());

                MyInfoManager.getInstance().setShareUrl(myInfo.getData().getShare_url());
                // Save first, then signal. Message 0 must follow the save, because the handler's
                // initData reads these values back from prefs.
                MyInfoManager.getInstance().saveToPrefs(FragmentMine.this.getActivity());
                messageHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Waits for the first layout pass, since the header height is 0 before it. The listener
     * removes itself, so the threshold is computed only once.
     */
    private void setupScrollListener() {
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // For example, a 600 px header gives a threshold of 200 px. The scroll listener is
                // attached only after this, so onScrollChanged never uses the initial zero.
                scrollThreshold = headerLayout.getHeight() / 3;
                scrollView.setScrollViewListener(FragmentMine.this);
            }
        });
    }

    /**
     * Looks views up through the host activity rather than a fragment root. It must therefore run
     * once the activity's hierarchy contains this fragment's layout, which is why
     * onActivityCreated calls it before anything reads a view.
     */
    private void bindViews() {
        scrollView = (ObservableScrollView) getActivity().findViewById(R.id.fragment_mine_scroll_view);
        titleBar = (MyTitle) getActivity().findViewById(R.id.fragment_mine_title);
        avatarImage = (ImageView) getActivity().findViewById(R.id.fragment_mine_avatar_image);
        nameText = (TextView) getActivity().findViewById(R.id.fragment_mine_avatar_name_text);
        infoText = (TextView) getActivity().findViewById(R.id.fragment_mine_personal_info_text);
        checkNameItem = (MineListItemLinearLayout) getActivity().findViewById(R.id.fragment_mine_check_layout);
        // Every entry wired to this fragment is routed by its view id in onClick.
        checkNameItem.setOnClickListener(this);
        editInfoItem = (MineListItemLinearLayout) getActivity().findViewById(R.id.fragment_mine_edit_info_layout);
        editInfoItem.setOnClickListener(this);
        shareItem = (MineListItemLinearLayout) getActivity().findViewById(R.id.fragment_mine_share_layout);
        shareItem.setOnClickListener(this);
        headerLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_mine_personal_info_header);
        approveStatusText = (TextView) getActivity().findViewById(R.id.fragment_mine_approve_status_text);
        iconImage = (ImageView) getActivity().findViewById(R.id.fragment_mine_icon_image);
        refreshLayout = (SmartRefreshLayout) getActivity().findViewById(R.id.fragment_mine_header_refresh);
        vipLayout = (LinearLayout) getActivity().findViewById(R.id.fragment_mine_rank_layout);
        vipRankText = (TextView) getActivity().findViewById(R.id.fragment_mine_rank_level_text);
        rankBanner = (Banner) getActivity().findViewById(R.id.fragment_mine_rank_banner);
        qrIcon = (ImageView) getActivity().findViewById(R.id.fragment_mine_qr_icon);
        settingsIcon = (ImageView) getActivity().findViewById(R.id.fragment_mine_rank_settings_icon);
        settingsIcon.setOnClickListener(this);
        buyHistoryItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_buy_history_layout);
        buyHistoryItem.setOnClickListener(this);
        watchHistoryItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_watch_history_layout);
        watchHistoryItem.setOnClickListener(this);
        downloadItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_download_layout);
        downloadItem.setOnClickListener(this);
        orderItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_order_layout);
        orderItem.setOnClickListener(this);
        balanceItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_account_list_lump_balance_layout);
        balanceItem.setOnClickListener(this);
        couponItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_account_list_lump_coupon_layout);
        couponItem.setOnClickListener(this);
        pointsItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_account_list_lump_points_layout);
        pointsItem.setOnClickListener(this);
        vipCenterItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_vip_center_layout);
        vipCenterItem.setOnClickListener(this);
        homeItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_home_layout);
        homeItem.setOnClickListener(this);
        blogItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_blog_layout);
        blogItem.setOnClickListener(this);
        liveItem = (MineListItemLumpLayout) getActivity().findViewById(R.id.fragment_mine_live_layout);
        liveItem.setOnClickListener(this);
        qrItem = (MineListItemLinearLayout) getActivity().findViewById(R.id.fragment_mine_qrlist_layout_layout);
        qrItem.setOnClickListener(this);
        nameLayout = (RelativeLayout) getActivity().findViewById(R.id.fragment_mine_avatar_right_layout);
        funGridView = (RecyclerView) getActivity().findViewById(R.id.fragment_mine_function_list);
        focusCountText = (TextView) getActivity().findViewById(R.id.fragment_mine_focus_number);
        fansCountText = (TextView) getActivity().findViewById(R.id.fragment_mine_fans_number);
        likeCountText = (TextView) getActivity().findViewById(R.id.fragment_mine_like_number);
        rankNameText = (TextView) getActivity().findViewById(R.id.fragment_mine_rank_name_text);
        vipBadgeText = (TextView) getActivity().findViewById(R.id.fragment_mine_rank_vip_tag);
        approveLayout = (LinearLayout) getActivity().findViewById(R.id.fragment_mine_approve_status_layout);
        qrText = (TextView) getActivity().findViewById(R.id.fragment_mine_qr_text);
        iconPlaceholder = (ImageView) getActivity().findViewById(R.id.fragment_mine_icon_placeholder);
        appLauncherItem = (MineListItemLinearLayout) getActivity().findViewById(R.id.fragment_mine_other_app_layout);
        appLauncherItem.setOnClickListener(this);
        funNengRecycler = (RecyclerView) getActivity().findViewById(R.id.fragment_mine_recycler);
        // These three rows are not kept in fields; their clicks reach onClick by id.
        getActivity().findViewById(R.id.fragment_mine_million_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_mine_vip_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_mine_club_layout).setOnClickListener(this);
        // With four columns the four starting labels fill exactly one row, so any added
        // verification label opens or extends a second row.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 4);
        funGridView.setLayoutManager(mgr);
        funNengRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        funItems = new ArrayList<>();
        funNengItems = new ArrayList<>();
        funItems.add("我的订单");
        funItems.add("观看记录");
        funItems.add("我的下载");
        funItems.add("收藏课程");
        funAdapter = new MineFunAdapter(getActivity(), funItems);
        funGridView.setAdapter(funAdapter);
        // Nested scrolling is turned off on both lists so they lay out in full inside the outer
        // ObservableScrollView and move with it.
        funGridView.setNestedScrollingEnabled(false);
        titleBar.setRightImg(R.mipmap.ic_settings);
        titleBar.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), SettingActivity.class);
            }
        });
        // Each server-driven entry carries a type. "1" asks for confirmation and then launches
        // another installed app; "0" opens href in HrefActivity; "2" shows href as an image popup;
        // any other type does nothing. For "0" and "2", an empty href shows a not-yet-available
        // toast instead.
        funNengAdapter = new MineFuNengAdapter(getContext(), funNengItems, new MineFuNengAdapter.OnFuNengClickListener() {
            @Override
            public void onFuNengClick(String type, String href) {
                if ("1".equals(type)) {
                    new MessageDialog(getContext(), "", R.style.MyDialogStyle, new MessageDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The launch intent can be null even for an installed package, so it
                            // is checked before starting. FLAG_ACTIVITY_NEW_TASK starts that app
                            // in its own task.
                            if (CacheUtils.isPackageInstalled(getContext(), "")) {
                                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("");
                                if (intent != null) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity().startActivity(intent);
                                }
                            } else {
                                Toast.makeText(getActivity(), "请先下载星辰APP~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
                } else if ("0".equals(type)) {
                    if (!TextUtils.isEmpty(href)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("href", href);
                        ActivityUtils.launchActivity(getContext(), HrefActivity.class, bundle);
                    } else {
                        Toast.makeText(getActivity(), "该功能暂未开放~", Toast.LENGTH_SHORT).show();
                    }
                } else if ("2".equals(type)) {
                    if (TextUtils.isEmpty(href)) {
                        Toast.makeText(getActivity(), "该功能暂未开放~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The popup is square at two thirds of the screen width; a 1080 px screen
                    // gives 720 by 720. It is centred over the refresh layout.
                    int width = MyApplication.screenWidth * 2 / 3;
                    PopupWindow qrCodePopup = ImagePopup.createImagePopup(getContext(), 3, width, width, href, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    qrCodePopup.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                }
            }
        });
        funNengRecycler.setAdapter(funNengAdapter);
        funNengRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Runs the same package check and launch as the type "1" entry, but without the confirmation
     * dialog. It is reached from the other-app row.
     */
    private void launchOtherApp() {
        if (CacheUtils.isPackageInstalled(getContext(), "")) {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("");
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            Toast.makeText(getContext(), "请先下载星辰APP~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing until a load has succeeded, because every value in the popup comes from
     * myInfo's service block and QR field.
     */
    private void showQrPopup() {
        if (myInfo == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.ui_qr_code_popup, null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Builds a new full-screen popup on each call. Making it focusable lets it take key and
        // touch focus, and setOutsideTouchable below lets outside touches close it.
        qrPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qrPopup.setFocusable(true);
        // Packs alpha 0xB0 (176 of 255, about 69 percent) over black RGB, giving a dimmed
        // translucent backdrop behind the popup content.
        int bg = (0xb0 << 24) | (0x00 << 16) | (0x00 << 8) | 0x00;
        ColorDrawable dw = new ColorDrawable(bg);
        qrPopup.setBackgroundDrawable(dw);
        // 设置动画
        qrPopup.setAnimationStyle(R.style.FadeAnim);
        ImageView backImage = (ImageView) contentView.findViewById(R.id.popup_qr_code_back_image);
        ImageView avatarImage = (ImageView) contentView.findViewById(R.id.popup_qr_code_avatar_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrPopup.dismiss();
            }
        });
        ImageView qrImage = (ImageView) contentView.findViewById(R.id.popup_qr_code_image);
        // The avatar shown is the service contact's, not the user's own.
        BitmapUtils.INSTANCE.showCirImage(avatarImage, myInfo.getData().getService().getAvatar());
        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both QR images save the same URL, data.getDetai_qrcode(), and only when it is
                // non-null, non-empty and starts with "http". Anything else shows a format toast,
                // and the popup closes either way.
                String url = myInfo.getData().getDetai_qrcode();
                if (url != null && !"".equals(url) && url.startsWith("http")) {
                    MediaUtils.saveImageFromUrl(getActivity(), url);
                } else {
                    Toast.makeText(getActivity(), "格式不正确不能保存", Toast.LENGTH_SHORT).show();
                }
                qrPopup.dismiss();
            }
        });
        qrPopup.setOutsideTouchable(true);
        TextView phoneText = (TextView) contentView.findViewById(R.id.popup_qr_code_phone_text);
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer only when the service phone is non-empty, and closes the popup
                // only on that path. An empty phone keeps the popup open and shows a busy toast.
                if (!"".equals(myInfo.getData().getService().getPhone())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("" +
                            "" + myInfo.getData().getService().getPhone()));
                    startActivity(intent);
                    qrPopup.dismiss();
                } else {
                    Toast.makeText(getActivity(), "该客服当前占线，请联系其他客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView chatText = (TextView) contentView.findViewById(R.id.popup_qr_code_chat_text);
        chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen receives the service user's name, type "friend" and the service
                // id as touid. An empty service id leaves the popup open.
                if (!"".equals(myInfo.getData().getService().getService_id())) {
                    Bundle mBundles = new Bundle();
                    mBundles.putString("", "0");
                    mBundles.putString("name", myInfo.getData().getService().getUsername());
                    mBundles.putString("type", "friend");
                    mBundles.putString("touid", myInfo.getData().getService().getService_id());
                    ActivityUtils.launchActivity(getContext(), MessageChatActivity.class, mBundles);
                    qrPopup.dismiss();
                } else {
                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView qrImageEmpty = (ImageView) contentView.findViewById(R.id.popup_qr_code_empty_image);
        qrImageEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = myInfo.getData().getDetai_qrcode();
                if (url != null && !"".equals(url) && url.startsWith("http")) {
                    MediaUtils.saveImageFromUrl(getActivity(), url);
                } else {
                    Toast.makeText(getActivity(), "格式不正确不能保存", Toast.LENGTH_SHORT).show();
                }
                qrPopup.dismiss();
            }
        });
        // The visible QR image comes from the service block and is loaded with ShowBitmap rather
        // than the circular loader used for the avatar.
        BitmapUtils.INSTANCE.ShowBitmap(qrImageEmpty, myInfo.getData().getService().getDetai_qrcode());
        if (!qrPopup.isShowing()) {
            qrPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The order matters: EventBus registration, then view lookup, then the scroll hook that needs
     * headerLayout, then a first draw from cached prefs, and last the network load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        bindViews();
        setupScrollListener();
        initData();
        loadUserCenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            nameText.setText(MyInfoManager.getInstance().getName());
            loadUserCenter();
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are dispatched by view id. Balance and points both open the money center.
        switch (v.getId()) {
            case R.id.fragment_mine_rank_settings_icon://设置
                ActivityUtils.launchActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.fragment_mine_vip_center_layout://会员权益
                ActivityUtils.launchActivity(getActivity(), NewMemberCenterActivity.class);
                break;
            case R.id.fragment_mine_buy_history_layout://购买记录
                ActivityUtils.launchActivity(getActivity(), MineBuyHistoryActivity.class);
                break;
            case R.id.fragment_mine_watch_history_layout://观看记录
                ActivityUtils.launchActivity(getActivity(), MineWatchHistoryActivity.class);
                break;
            case R.id.fragment_mine_download_layout://缓存管理
                ActivityUtils.launchActivity(getActivity(), MineDownloadActivity.class);
                break;
            case R.id.fragment_mine_account_list_lump_balance_layout://余额
                ActivityUtils.launchActivity(getActivity(), MineMoneyCenterActivity.class);
                break;
            case R.id.fragment_mine_account_list_lump_points_layout:
                ActivityUtils.launchActivity(getActivity(), MineMoneyCenterActivity.class);
                break;
            case R.id.fragment_mine_account_list_lump_coupon_layout://优惠券
                ActivityUtils.launchActivity(getActivity(), MineCardCouponsActivity.class);
                break;
            // Each case that builds a Bundle sits in its own block, so both can declare a local
            // named bundle.
            case R.id.fragment_mine_live_layout: {//我的直播
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.launchActivity(getActivity(), MineMyLiveActivity.class, bundle);
                break;
            }
            case R.id.fragment_mine_blog_layout:
                ActivityUtils.launchActivity(getActivity(), MineBlogActivity.class);
                break;
            case R.id.fragment_mine_home_layout: {
                Bundle bundle = new Bundle();
                // Opens the user's own home page, passing their id from MyInfoManager as "id".
                bundle.putString("id", MyInfoManager.getInstance().getUserId());
                ActivityUtils.launchActivity(getActivity(), UserHomeActivity.class, bundle);
                break;
            }
            case R.id.fragment_mine_share_layout://分享
                ActivityUtils.launchActivity(getActivity(), ShareImgActivity.class);
                break;
            case R.id.fragment_mine_qrlist_layout_layout:
                showQrPopup();
                break;
            case R.id.fragment_mine_other_app_layout://下载其它APP
                launchOtherApp();
                break;
            // The vip and club rows share one not-yet-available toast.
            case R.id.fragment_mine_vip_layout:
            case R.id.fragment_mine_club_layout:
                Toast.makeText(getContext(), "该功能暂未开放~", Toast.LENGTH_SHORT).show();
                break;
            // With a phone on record this opens the edit screen and returns. Without one there is
            // no break, so control falls into the check-name case below and opens that screen
            // instead.
            case R.id.fragment_mine_edit_info_layout:
                if (!TextUtils.isEmpty(MyInfoManager.getInstance().getPhone())) {
                    startActivityForResult(new Intent(getActivity(), MineEditInfoActivity.class), 1);
                    getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                    return;
                }
            case R.id.fragment_mine_check_layout:
                startActivityForResult(new Intent(getActivity(), MineCheckNameActivity.class), 1);
                getActivity().overridePendingTransition(R.anim.left_in_s, R.anim.left_out_s);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread for any posted MyInfoManager event. The payload is ignored and
     * the whole user center is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MyInfoManager myInfo) {
        loadUserCenter();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 标题栏随滚动渐显
        if (y <= 0) {
            titleBar.setAlpha(0f);
        } else if (y > 0 && y < scrollThreshold) {
            float alpha = (float) y / scrollThreshold;
            titleBar.setAlpha(alpha);
        } else {
            titleBar.setAlpha(1f);
        }
    }
}
