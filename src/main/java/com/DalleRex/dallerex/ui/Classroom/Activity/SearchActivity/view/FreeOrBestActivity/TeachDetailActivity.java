/*
 * Shows the detail page for a course identified by the "id" intent extra. init requests the course
 * detail and, alongside it, a list of service contacts. The detail callback hands off to the
 * handler, which fills the header, the buy or free buttons and two tabbed fragments. Both results
 * land in shared fields (teacherDetail, lastResult, quests) that the click handlers read later.
 * Paid courses go to a payment screen, and on return onRestart reads the payment outcome from
 * MyInfoManager prefs, reloads the detail and clears the flag. A share panel sends a web-page card
 * to WeChat, and a scroll listener shows a pinned copy of the tab bar once the inline one scrolls
 * away.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.InviteCodeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherDetailBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.LikeTeacherClassFragment;
import com.DalleRex.dallerex.ui.Classroom.Fragment.ProductFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.LiveQuestDialog;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the callback for the detail request and as the scroll listener of mSpecialOsv.
 */
public class TeachDetailActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.TeacherTitle)
    MyTitle mTeacherTitle;
    @BindView(R.id.teacherImg)
    ImageView mTeacherImg;
    @BindView(R.id.teacherQuest)
    LinearLayout mTeacherQuest;
    @BindView(R.id.teacherInviteCode)
    LinearLayout mTeacherInviteCode;

    @BindView(R.id.teacherFreeBtn)
    Button mTeacherFreeBtn;
    @BindView(R.id.teacherJoin)
    Button mTeacherJoin;
    @BindView(R.id.specialOsv)
    ObservableScrollView mSpecialOsv;

    @BindView(R.id.productAndClassTl1)
    TabLayout mProductAndClassTl1;
    @BindView(R.id.productAndClassTl)
    TabLayout mProductAndClassTl;
    @BindView(R.id.productAndClassVp)
    CustomViewPager mProductAndClassVp;
    @BindView(R.id.tabLayout)
    LinearLayout mTabLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.shareLayout)
    LinearLayout mShareLayout;
    /**
     * Last parsed envelope of a detail response, kept so the handler's error branch can show the
     * server's own message.
     */
    Result lastResult;
    /**
     * Replaced on each successful detail load; initData, sharing, the click handlers and onRestart
     * all read it.
     */
    TeacherDetailBean teacherDetail;
    /**
     * Filled asynchronously by loadServicers and stays null until that request succeeds, so until
     * then the contact dialog does not open.
     */
    List<QuestBean.Quest> quests;
    List<Fragment> fragments;
    /**
     * Titles for both tab bars, in the same order as the fragments added in setupTabs.
     */
    String[] tabTitles = {"课程简介","手术列表"};

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_teach_detail;
    }

    @Override
    public void init() {
        super.init();
        String id = getIntent().getStringExtra("id");
        initView();
        loadSpecialDetail(id);

    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyInfoManager.getInstance().loadFromPrefs(this);
        if (MyInfoManager.getInstance().isPay()) {
            loadSpecialDetail(teacherDetail.getData().getSpecial_info().getId());
            LogUtils.e(MyInfoManager.getInstance().getPayResult());
            // Result code 0 shows a success toast and opens the first lesson, -2 shows a cancel
            // toast, and any other value shows an error toast.
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    openFirstLesson();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Clearing and saving the flag means each outcome is handled once; a later restart
            // without a new payment skips this block.
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message ends the loading overlay, whatever the outcome.
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    initData();
                    break;
                case -1:
                    Toast.makeText(TeachDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Prefers the server's message in lastResult and falls back to a generic toast
                    // when there is no parsed result or its message is empty.
                    if(lastResult!=null&&!TextUtils.isEmpty(lastResult.getErrorMsg())){
                        Toast.makeText(TeachDetailActivity.this, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(TeachDetailActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the contacts for this course with servicer_type 2. Only an error value of 1 counts
     * as success, and then the parsed list replaces quests. Failures are only logged and leave
     * quests as it was.
     */
    private void loadServicers(String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("room_id", roomId);
        params.put("servicer_type", "2");
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/search/servicerList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void Success(String response) {
                Result result = GsonUtils.fromJson(response, Result.class);
                if (result != null && result.getError() == 1) {
                    QuestBean bean = GsonUtils.fromJson(response, QuestBean.class);
                    quests = bean.getData().getList();
                }
            }
        });
    }

    /**
     * Starts the detail request, with this activity as callback, and then the contacts request.
     * The two finish independently, so quests may arrive before or after teacherDetail.
     */
    private void loadSpecialDetail(String specialId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("special_id", specialId);
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/trainvideo/TrainSpecialDetail", this);
        loadServicers(specialId);
    }

    /**
     * Both fragments receive the pager. The offscreen limit equals the fragment count (2), so the
     * pager keeps both pages alive.
     */
    private void setupTabs(String content, TeacherDetailBean.TeacherData data) {
        fragments = new ArrayList<>();
        //初始化 两个fragment
        fragments.add(ProductFragment.newInstance(content,data,mProductAndClassVp));
        fragments.add(LikeTeacherClassFragment.newInstance(data,mProductAndClassVp));
        //设置适配器
        mProductAndClassVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        //预加载
        mProductAndClassVp.setOffscreenPageLimit(fragments.size());
        // When a page is selected, the pager is asked to update its height for that position.
        mProductAndClassVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                mProductAndClassVp.updateHeightForPosition(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //tabLayout绑定设置好的viewPager
        mProductAndClassTl.setupWithViewPager(mProductAndClassVp);
        mProductAndClassTl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的具体Tab
                mProductAndClassVp.setCurrentItem(tab.getPosition());//和指定viewpager滑动绑定
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager builds tabs from the adapter's page titles, and this adapter supplies
        // none, so the tabs are cleared and re-added with tabTitles.
        mProductAndClassTl.removeAllTabs();// 清空tab
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl.addTab(mProductAndClassTl.newTab().setText(tabTitles[i]));
        }


        //tabLayout绑定设置好的viewPager
        mProductAndClassTl1.setupWithViewPager(mProductAndClassVp);
        // This second bar is the pinned copy that onScrollChanged shows and hides; it is bound to
        // the same pager, so both bars track the same page.
        mProductAndClassTl1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的具体Tab
                mProductAndClassVp.setCurrentItem(tab.getPosition());//和指定viewpager滑动绑定
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mProductAndClassTl1.removeAllTabs();// 清空tab
        for (int i = 0; i < tabTitles.length; i++) {
            mProductAndClassTl1.addTab(mProductAndClassTl1.newTab().setText(tabTitles[i]));
        }
        ActivityUtils.setTab(mProductAndClassTl, 40, 40);
        ActivityUtils.setTab(mProductAndClassTl1,40,40);
    }

    /**
     * Opens the course's first lesson using firstid from the loaded detail, so teacherDetail must
     * already be set.
     */
    private void openFirstLesson() {
        Bundle bundle = new Bundle();
        bundle.putString("id", teacherDetail.getData().getFirstid());
        ActivityUtils.launchActivity(this, TeachActivity.class, bundle);
    }

    /**
     * A shareType of "friend" sends to a chat; any other value posts to the timeline.
     */
    private void shareToWeChat(final String shareType) {

        LogUtils.e(shareType);

        if (!MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The icon is fetched with URL.openStream, which Android does not allow on the main
        // thread. An icon that fails leaves the share without a thumbnail; if any other step
        // fails, the share is dropped and only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = BitmapUtils.decodeUrlOrNull(teacherDetail.getData().getShare_icon());
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = teacherDetail.getData().getShare_url();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = teacherDetail.getData().getShare_title();
                    msg.description = teacherDetail.getData().getShare_desc();
                    Bitmap thumbBmp = bmp;
                    // The thumbnail is limited to 32 KB, that is 32768 bytes of JPEG.
                    if (thumbBmp != null)
                        msg.thumbData = compressBitmap(thumbBmp, 32);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Example: "friend" gives WXSceneSession and transaction "special,1,<id>";
                    // "moments" gives WXSceneTimeline and "special,2,<id>".
                    req.scene = shareType.equals("friend") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    req.transaction = "special," + (shareType.equals("friend") ? 1 : 2) + "," + teacherDetail.getData().getSpecial_info().getId();
                    MyApplication.wxApi.sendReq(req);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs at once on the calling thread, without waiting for the background send to finish.
        mShareLayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Re-encodes the image as JPEG, lowering quality by 10 until the output fits in maxKb*1024
     * bytes. The first loop pass repeats quality 100, and 20 is the lowest quality tried; after
     * that the last output is returned even if it is still too big. Example: with maxKb 32 and an
     * image still over 32768 bytes at quality 30, it ends at quality 20.
     */
    public static byte[] compressBitmap(Bitmap image, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        LogUtils.e(baos.toByteArray().length);
        while (baos.toByteArray().length > maxKb * 1024) {
            if (options == 10) {
                break;
            }
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    private void showQuestDialog() {
        // Does nothing when the contacts have not loaded or the list is empty.
        if (quests != null && quests.size() > 0) {
            LiveQuestDialog questDialog = new LiveQuestDialog(this);
            questDialog.setQuests(quests);
            questDialog.setCallClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each contact row carries its phone number as its view tag. An empty tag
                    // shows a busy toast; otherwise ACTION_DIAL opens the dialer with the number
                    // filled in, without placing the call.
                    String phone = (String) v.getTag();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(TeachDetailActivity.this, "该客服当前占线，请联系其他客服", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
            });
            questDialog.setCanceledOnTouchOutside(true);
            questDialog.show();
        }
    }

    /**
     * Runs on the handler after a successful detail load.
     */
    private void initData() {
        String title = teacherDetail.getData().getSpecial_info().getSpecial_name();
        // Names longer than 12 characters are cut: a 15-character name shows its first 12
        // characters followed by "...".
        if (title.length() > 12) {
            mTeacherTitle.setTitle(title.substring(0, 12) + "...");
        } else {
            mTeacherTitle.setTitle(title);
        }
        BitmapUtils.INSTANCE.ShowBitmap(mTeacherImg, teacherDetail.getData().getSpecial_info().getImg_path());
        // An is_need_pay value of 1 shows the contact, invite-code and free-trial controls and
        // labels the main button for buying. Any other value hides them and labels the button for
        // free entry.
        if (teacherDetail.getData().getIs_need_pay() == 1) {
            mTeacherQuest.setVisibility(View.VISIBLE);
            mTeacherInviteCode.setVisibility(View.VISIBLE);
            mTeacherFreeBtn.setVisibility(View.VISIBLE);
            mTeacherJoin.setText("立即购买");
        } else {
            mTeacherQuest.setVisibility(View.GONE);
            mTeacherInviteCode.setVisibility(View.GONE);
            mTeacherFreeBtn.setVisibility(View.GONE);
            mTeacherJoin.setText("免费进入");
        }
        // Reverses the room list in place on the freshly parsed bean before the fragments get it.
        // Each reload parses a new bean, so the order does not flip back on reload.
        Collections.reverse(teacherDetail.getData().getSpecial_room_list());
        setupTabs(teacherDetail.getData().getSpecial_info().getNote(),teacherDetail.getData());
    }

    private void initView() {
        mTeacherTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mTeacherTitle.setLeftImage(R.drawable.back1);
        mTeacherTitle.setShowLeftImg(true);
        mTeacherTitle.setRightImg(R.drawable.icon_share_white);
        mTeacherTitle.setShowRightImg(true);
        // The share icon swaps the bottom bar for the share panel; closeShare or sending a share
        // swaps them back.
        mTeacherTitle.setRightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.GONE);
            }
        });
        UiUtils.showLoading(this);
        // The scroll listener is attached from a layout callback, once views have positions for
        // onScrollChanged to compare. The callback stays registered, so the same listener is set
        // again on each layout pass.
        mTeacherTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSpecialOsv.setScrollViewListener(TeachDetailActivity.this);
            }
        });
    }

    @Override
    public void Error(Throwable e) {
        LogUtils.e(e.toString());
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String response) {
        LogUtils.e(response);
        lastResult = GsonUtils.fromJson(response, Result.class);
        if (lastResult != null && lastResult.getError() == 1) {
            teacherDetail = GsonUtils.fromJson(response, TeacherDetailBean.class);
            handler.sendEmptyMessage(1);
        }else {
            handler.sendEmptyMessage(2);
        }
    }

    @OnClick({R.id.teacherQuest, R.id.teacherInviteCode, R.id.teacherFreeBtn, R.id.teacherJoin, R.id.closeShare, R.id.wechatFriend, R.id.moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacherQuest:
                showQuestDialog();
                break;
            case R.id.teacherInviteCode:
                // Passes the course name and id to the invite-code screen, with type 1 and
                // class_type "1".
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title1", teacherDetail.getData().getSpecial_info().getSpecial_name());
                bundle.putString("class_type","1");
                bundle.putString("room_id",teacherDetail.getData().getSpecial_info().getId());
                ActivityUtils.launchActivity(this, InviteCodeActivity.class,bundle);
                break;
            case R.id.teacherFreeBtn:
                openFirstLesson();
                break;
            case R.id.teacherJoin:
                // Paid courses go to PayMoneyActivity with type "3", and onRestart picks up the
                // outcome on return.
                if (teacherDetail.getData().getIs_need_pay() == 1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", teacherDetail.getData().getSpecial_info().getId());
                    bundle1.putString("type", "3");
                    ActivityUtils.launchActivity(this, PayMoneyActivity.class, bundle1);
                } else {
                    openFirstLesson();
                }
                break;
            case R.id.closeShare:
                mShareLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.wechatFriend:
                shareToWeChat("friend");
                break;
            case R.id.moments:
                shareToWeChat("moments");
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // show the pinned tab bar once the inline tab bar has scrolled past the top
        int top = mTabLayout.getTop() + UiUtils.getStatusBarHeight(this);
        // Example: with the tab bar's top at 600 px and a 72 px status bar, the pinned bar shows
        // from y = 672. The y > 0 check keeps it hidden at the very top, even when the threshold
        // is 0.
        if (y > 0 && y >= top) {
            mProductAndClassTl1.setVisibility(View.VISIBLE);
        } else {
            mProductAndClassTl1.setVisibility(View.GONE);
        }
    }
}
