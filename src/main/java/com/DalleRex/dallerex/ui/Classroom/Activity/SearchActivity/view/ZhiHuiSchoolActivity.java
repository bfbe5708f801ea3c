/*
 * Shows the detail page of one training course whose id comes from the launching intent, and lets
 * the user pay a deposit, ask support staff, open a linked special or share the course. init wires
 * the header, then loadData sends two requests at once: the course detail, passed to the UI thread
 * through the handler, and a staff list stored in quests. When the detail reports success,
 * initView sizes the cover, picks the bottom bar, attaches click listeners and builds two tabbed
 * fragments. onScrollChanged fades the header in and shows a second tab strip once the inline one
 * scrolls under the header. onRestart reads a stored payment result when the user comes back from
 * paying.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolClassFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ZhiHuiSchoolContentFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.LiveQuestDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiHuiSchoolActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.zhihui_back)
    ImageView mZhihuiBack;
    @BindView(R.id.zhihui_head_title)
    MyTitle mZhihuiHeadTitle;
    @BindView(R.id.zhihui_share)
    ImageView mZhihuiShare;
    @BindView(R.id.product_and_class_tl)
    TabLayout mProductAndClassTl;
    @BindView(R.id.zhihui_cover)
    ImageView mZhihuiCover;
    @BindView(R.id.zhihui_scroll)
    ObservableScrollView mZhihuiScroll;
    @BindView(R.id.product_and_class_vp)
    CustomViewPager mProductAndClassVp;
    @BindView(R.id.zhihui_pay)
    Button mZhihuiPay;
    @BindView(R.id.zhihui_bottom_layout)
    LinearLayout mZhihuiBottomLayout;
    @BindView(R.id.zhihui_special)
    TextView mZhihuiSpecial;
    @BindView(R.id.zhihui_bottom_layout1)
    LinearLayout mZhihuiBottomLayout1;
    @BindView(R.id.share_layout)
    LinearLayout mShareLayout;
    @BindView(R.id.zhihui_quest)
    LinearLayout mZhihuiQuest;
    @BindView(R.id.product_and_class_tl1)
    TabLayout mProductAndClassTl1;
    /**
     * Set by the detail request on a worker callback and read by the handler, share and onRestart;
     * it stays null until the first response parses.
     */
    ZhihuiSchollBean detail;
    List<Fragment> fragments;
    /**
     * Exactly two titles, in the same order as the two fragments built in initTabs; both tab
     * strips are filled from this array.
     */
    String[] tabTitles = new String[]{"课程介绍", "课程视频"};
    /**
     * Header height in pixels, captured on the first global layout; it is the scroll distance over
     * which the header fades from transparent to opaque.
     */
    int headHeight;
    String id;
    /**
     * Staff list from the second request; the question dialog does nothing while it is null or
     * empty.
     */
    List<QuestBean.Quest> quests;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_zhihui_school;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        initHead();
        StatusBarUtils2.setStatusBar(this, false);
        // The header is set up before the request starts, so the share buttons and the layout hook
        // exist before any response can reach initView.
        id = getIntent().getStringExtra("id");
        loadData(id);
    }

    /**
     * Both requests run in parallel, so quests may arrive before or after detail; neither callback
     * waits for the other.
     */
    private void loadData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://www.school-app.example/index.php?r=api/version2/train/trainDetail", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                // Network failures become message -1 so the toast is shown on the UI thread.
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // Parsing happens on the callback thread; only message 0 moves the result to the
                // UI thread, where the error code is checked.
                detail = GsonUtils.fromJson(result, ZhihuiSchollBean.class);
                handler.sendEmptyMessage(0);
            }
        });
        // The staff request reuses the same map with one extra key, so it carries the course id
        // and user id too.
        map.put("servicer_type", "2");
        HttpUtils.postSigned(map, "https://www.school-app.example/index.php?r=api/version2/search/servicerList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String result) {
                Result success = GsonUtils.fromJson(result, Result.class);
                if (success != null) {
                    // An error value of 1 means success here, matching the check on the detail
                    // response in the handler.
                    if (success.getError() == 1) {
                        QuestBean bean = GsonUtils.fromJson(result, QuestBean.class);
                        quests = bean.getData().getList();
                    }
                }
            }
        });
    }

    /**
     * Runs on every successful detail load, including the reload after payment, so new fragments
     * and a new adapter replace the old ones each time.
     */
    private void initTabs(ZhihuiSchollBean.ZhiHuiSchoolData data) {
        fragments = new ArrayList<>();
        fragments.add(ZhiHuiSchoolContentFragment.newInstance(data, mProductAndClassVp));
        fragments.add(ZhiHuiSchoolClassFragment.newInstance(data, mProductAndClassVp));
        mProductAndClassVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // With a limit equal to the page count, both pages stay alive and keep their state when
        // the user switches tabs.
        mProductAndClassVp.setOffscreenPageLimit(fragments.size());
        mProductAndClassVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called for each newly selected page; the call for page 0 below covers the first
                // page, because ViewPager does not report the initial page as selected.
                mProductAndClassVp.updateHeightForPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mProductAndClassVp.updateHeightForPosition(0);
        // Both tab strips follow the same pager: this one sits inline under the cover, and the
        // second one is the copy shown at the top while scrolling.
        mProductAndClassTl.setupWithViewPager(mProductAndClassVp);
        mProductAndClassTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on either strip explicitly moves the pager to the matching page.
                mProductAndClassVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter supplies no page titles, so the tabs from setupWithViewPager are replaced
        // with ones labelled from tabTitles.
        mProductAndClassTl.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl.addTab(mProductAndClassTl.newTab().setText(tabTitles[i]));
        }
        mProductAndClassTl1.setupWithViewPager(mProductAndClassVp);
        mProductAndClassTl1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mProductAndClassVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mProductAndClassTl1.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl1.addTab(mProductAndClassTl1.newTab().setText(tabTitles[i]));
        }
    }

    /**
     * The argument "friend" sends to a single chat; any other value posts to the timeline.
     */
    private void share(final String share_to) {
        // Stops with a toast when the WeChat app is absent, before any thread is started.
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decoding the share icon from its URL is network work, so the whole request is built and
        // sent on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = BitmapUtils.decodeUrlOrNull(detail.getData().getShare_icon());
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = detail.getData().getShare_url();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = detail.getData().getShare_title();
                    msg.description = detail.getData().getShare_desc();
                    Bitmap thumbBmp = bmp;
                    // When the icon cannot be decoded, the message is sent without a thumbnail
                    // instead of failing.
                    if (thumbBmp != null)
                        msg.thumbData = WktDetailsActivity.compressBitmap(thumbBmp, 32);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.scene = share_to.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // The transaction tag encodes the source, the target and the course id, for
                    // example "school,1,42" for a chat share of course 42 and "school,2,42" for
                    // the timeline.
                    req.transaction = "school," + (share_to.equals("friend") ? 1 : 2) + "," + detail.getData().getId();
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
        // The share panel closes and the bottom bar returns right away, without waiting for the
        // background send to finish.
        mShareLayout.setVisibility(View.GONE);
        mZhihuiBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from initView after each successful load, so these listeners are replaced rather than
     * added each time.
     */
    private void setClickListeners(final ZhihuiSchollBean.ZhiHuiSchoolData data) {
        mZhihuiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mZhihuiQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestDialog();
            }
        });
        mZhihuiSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getSpecial_id());
                bundle.putString("title", data.getTitle());
                ActivityUtils.launchActivity(ZhiHuiSchoolActivity.this, SpecialNewDetailActivity.class, bundle);
            }
        });
    }

    private void showQuestDialog() {
        // Returns silently until the staff list has loaded with at least one entry and course data
        // exists, so early taps do nothing.
        if (quests == null || quests.size() <= 0) {
            return;
        }
        if (detail == null) {
            return;
        }
        ZhihuiSchollBean.ZhiHuiSchoolData data = detail.getData();
        if (data == null) {
            return;
        }
        LiveQuestDialog d = new LiveQuestDialog(this, data.getId(), data.getTitle(), data.getImg_path(), data.getDingjin(), "ymq_app_train_trainDetail?id=" + data.getId(), "training");
        d.setQuests(quests);
        d.setCallClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each call button carries the phone number in its tag; an empty tag means that
                // staff member has no number.
                String tel = (String) v.getTag();
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(ZhiHuiSchoolActivity.this, "该客服当前占线，请先联系其他客服", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                startActivity(intent);
            }
        });
        d.show();
    }

    private void initHead() {
        mZhihuiHeadTitle.setBgColor(Color.WHITE);
        mZhihuiHeadTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // The header's share icon and the floating share button both swap the bottom bar for the
        // share panel.
        mZhihuiHeadTitle.setRightImg(R.drawable.icon_share_black);
        mZhihuiHeadTitle.setShowRightImg(true);
        mZhihuiHeadTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayout.setVisibility(View.VISIBLE);
                mZhihuiBottomLayout.setVisibility(View.GONE);
            }
        });
        mZhihuiShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayout.setVisibility(View.VISIBLE);
                mZhihuiBottomLayout.setVisibility(View.GONE);
            }
        });
        // Waits for the first layout pass so the header has a measured height; the scroll listener
        // is attached only after headHeight is known, so fade maths never uses zero.
        mZhihuiCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mZhihuiHeadTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headHeight = mZhihuiHeadTitle.getHeight();
                mZhihuiScroll.setScrollViewListener(ZhiHuiSchoolActivity.this);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Toast.makeText(ZhiHuiSchoolActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // A null detail, for example when parsing failed, shows nothing at all.
                    if (detail != null) {
                        if (detail.getError() == 1) {
                            initView();
                        } else {
                            if (!TextUtils.isEmpty(detail.getErrorMsg())) {
                                Toast.makeText(ZhiHuiSchoolActivity.this, detail.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                // A failure without a server message falls back to the generic
                                // network toast by posting -1.
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the UI thread from the handler, only after the detail response reports success.
     */
    private void initView() {
        final ZhihuiSchollBean.ZhiHuiSchoolData data = detail.getData();
        if (mZhihuiHeadTitle == null || data == null) {
            return;
        }
        mZhihuiHeadTitle.setTitle(data.getTitle());
        // The cover keeps a 700 by 455 aspect ratio from its measured width; a width of 1080 gives
        // 455 * 1080 / 700 = 702 pixels of height, using integer division.
        int width = mZhihuiCover.getMeasuredWidth();
        ViewGroup.LayoutParams params = mZhihuiCover.getLayoutParams();
        params.width = width;
        params.height = 455 * width / 700;
        mZhihuiCover.setLayoutParams(params);
        BitmapUtils.INSTANCE.ShowBitmap(mZhihuiCover, data.getCover_path());
        // Status "1" shows the second bottom bar, which offers the linked special only when
        // special_id is not "0"; any other status shows the payment bar.
        if (data.getStatus().equals("1")) {
            mZhihuiBottomLayout1.setVisibility(View.VISIBLE);
            mZhihuiBottomLayout.setVisibility(View.GONE);
            if (data.getSpecial_id().equals("0")) {
                mZhihuiSpecial.setVisibility(View.GONE);
            } else {
                mZhihuiSpecial.setVisibility(View.VISIBLE);
            }
        } else {
            mZhihuiBottomLayout.setVisibility(View.VISIBLE);
            mZhihuiBottomLayout1.setVisibility(View.GONE);
            // An is_need_sign of "0" turns the button into a deposit signup that opens the payment
            // screen with type "5"; any other value shows a signed-up label and removes the click
            // listener.
            if (data.getIs_need_sign().equals("0")) {
                mZhihuiPay.setText("定金报名￥" + data.getDingjin());
                mZhihuiPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        bundle.putString("type", "5");
                        ActivityUtils.launchActivity(ZhiHuiSchoolActivity.this, PayMoneyActivity.class, bundle);
                    }
                });
            } else {
                mZhihuiPay.setText("已报名");
                mZhihuiPay.setOnClickListener(null);
            }
        }
        setClickListeners(data);
        initTabs(data);
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks also drops the delayed questionnaire prompt, so nothing runs
        // against a finished activity.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UiUtils.dismissLoading();
        // The payment screen leaves its outcome in MyInfoManager; the flag is cleared and saved at
        // the end so the same result is handled only once.
        if (MyInfoManager.getInstance().isPay()) {
            switch (MyInfoManager.getInstance().getPayResult()) {
                // Result 0 means success, -2 means the user cancelled, and any other value is
                // treated as a payment error.
                case 0:
                    mZhihuiPay.setText("已报名");
                    mZhihuiPay.setOnClickListener(null);
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // The reload refreshes the course state; when its response arrives, initView
                    // rebuilds the bottom bar and tabs.
                    if (!TextUtils.isEmpty(id)) {
                        loadData(id);
                    }
                    // This check reads the detail already on screen, because the reload above has
                    // not returned yet.
                    if (detail != null && !TextUtils.isEmpty(detail.getData().getQuestionnaire_url())) {
                        // Posted through the handler with a 500 ms delay, so onDestroy can cancel
                        // it if the activity closes first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ConfirmDialog dialog = new ConfirmDialog(ZhiHuiSchoolActivity.this, R.style.Translucent, "为了能够更好的一对一针对性辅导,现邀请您填写问卷调查", "", new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean yesNo) {
                                        if (yesNo) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("href", detail.getData().getQuestionnaire_url());
                                            ActivityUtils.launchActivity(ZhiHuiSchoolActivity.this, HrefActivity.class, bundle);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setPositiveVisible(true);
                                dialog.setPositiveText("立即填写");
                                dialog.setNegativeText("以后再说");
                                dialog.setTitle("提示");
                                dialog.show();
                            }
                        }, 500);
                    }
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three scroll bands: at the top the header is transparent with light status text; inside
        // the first headHeight pixels alpha grows linearly; past that the header is opaque with
        // dark status text.
        if (y <= 0) {
            mZhihuiHeadTitle.setAlpha(0);
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(false);
            immersionBar.init();
        } else if (y > 0 && y <= headHeight) {
            // Float division gives a fraction from 0 to 1; with headHeight 150, a scroll of 75
            // gives alpha 0.5.
            float scale = (float) y / headHeight;
            mZhihuiHeadTitle.setAlpha(scale);
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
            mZhihuiHeadTitle.setAlpha(1);
        }
        // The point where the inline tabs reach the bottom of the header; with tabs at 600 and a
        // header 150 high, the sticky strip appears from y = 450.
        int tabTop = mProductAndClassTl.getTop() - mZhihuiHeadTitle.getHeight();
        if (y > 0 && y >= tabTop) {
            mProductAndClassTl1.setVisibility(View.VISIBLE);
        } else {
            mProductAndClassTl1.setVisibility(View.GONE);
        }
    }

    /**
     * share_title is bound here but has no case, so a click on it does nothing and does not fall
     * through to the views behind it.
     */
    @OnClick({R.id.share_title, R.id.share_cancle, R.id.share, R.id.share_friend, R.id.share_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_friend:
                share("friend");
                break;
            case R.id.share_moments:
                share("moments");
                break;
            case R.id.share:
                if (detail == null) {
                    return;
                }
                mShareLayout.setVisibility(View.GONE);
                // Opens the app's own share popup anchored to the header, passing type "6" and the
                // course's share fields.
                CommentPopup.show3(this, R.id.zhihui_head_title, detail.getData().getShare_icon(), detail.getData().getShare_title(), detail.getData().getShare_desc(), "6", detail.getData().getId(), null);
                mZhihuiBottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.share_cancle:
                mShareLayout.setVisibility(View.GONE);
                mZhihuiBottomLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
