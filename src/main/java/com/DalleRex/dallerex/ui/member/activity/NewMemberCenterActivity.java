/*
 * Shows the member center screen: it fills user details from MyInfoManager, wires navigation and
 * the VIP/SVIP tabs, then posts a signed request for member data, parses the response in the
 * callback and hands it to the main-thread handler. The handler either renders the data or, on
 * failure, shows a toast and closes the screen. The selected tab lives in memberType, which every
 * request sends and every render reads. memberInfo holds the last parsed response and is shared by
 * the render, the share button and the pay button. init must run initView before initData, so the
 * recycler layout managers and listeners exist before the first render, and returning from payment
 * re-reads a saved pay result and re-fetches on success.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.Adapter.MemberMoreAdapter;
import com.DalleRex.dallerex.ui.member.Adapter.MemberQuanyiAdapter;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class NewMemberCenterActivity extends BaseActivity {

    @BindView(R.id.member_title_iv)
    ImageView mMemberTitleIv;
    @BindView(R.id.member_title_rule)
    TextView mMemberTitleRule;
    @BindView(R.id.member_center_sv)
    ScrollView mMemberCenterSv;
    @BindView(R.id.member_head_img)
    ImageView mMemberHeadImg;
    @BindView(R.id.member_user_name)
    TextView mMemberUserName;
    @BindView(R.id.member_user_vip)
    TextView mMemberUserVip;
    @BindView(R.id.member_open_vip)
    TextView mMemberOpenVip;
    @BindView(R.id.member_my_equity)
    TextView mMemberMyEquity;
    @BindView(R.id.member_my_degree)
    TextView mMemberMyDegree;
    @BindView(R.id.member_sum_data)
    TextView mMemberSumData;
    @BindView(R.id.member_sum_medal)
    TextView mMemberSumMedal;
    @BindView(R.id.member_sum_credential)
    TextView mMemberSumCredential;
    @BindView(R.id.member_sum_score)
    TextView mMemberSumScore;
    @BindView(R.id.member_sum_data_ll)
    LinearLayout mMemberSumDataLl;
    @BindView(R.id.member_medal_layout)
    LinearLayout mMemberMedalLayout;
    @BindView(R.id.member_sum_credential_ll)
    LinearLayout mMemberSumCredentialLl;
    @BindView(R.id.member_score_layout)
    LinearLayout mMemberScoreLayout;
    @BindView(R.id.member_open_vip_ll)
    LinearLayout mMemberOpenVipLl;
    @BindView(R.id.member_svip_logo)
    ImageView mMemberSvipLogo;
    @BindView(R.id.member_svip_rl)
    RecyclerView mMemberSvipRl;
    @BindView(R.id.member_coupon_ll)
    LinearLayout mMemberCouponLl;
    @BindView(R.id.member_coupon_iv)
    ImageView mMemberCouponIv;
    @BindView(R.id.member_coupon_rv)
    RecyclerView mMemberCouponRv;
    @BindView(R.id.member_no_data)
    TextView mMemberNoData;
    @BindView(R.id.member_renwu_logo)
    ImageView mMemberRenwuLogo;
    @BindView(R.id.member_renwu_rv)
    RecyclerView mMemberRenwuRv;
    /**
     * Passed under the key credit when the credit screen opens; the shown code only reads it, so
     * its starting 0 is what goes out.
     */
    int credit = 0;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.tv_vip_tab)
    TextView tvVipTab;
    @BindView(R.id.tv_svip_tab)
    TextView tvSvipTab;
    @BindView(R.id.tv_chengxian_title)
    TextView tvChengxianTitle;
    @BindView(R.id.tv_yimeiquan_title)
    TextView tvYimeiquanTitle;

    @BindView(R.id.btn_open)
    Button btnOpen;

    @BindView(R.id.userInfo)
    RelativeLayout userInfo;
    @BindView(R.id.vip_open_hint)
    TextView vipOpenHint;
    @BindView(R.id.check_box)
    CheckBox checkBox;


    private String memberType="0";// 0vip   1svip

    /**
     * Envelope parsed first from each response only to read its error flag before the full
     * MemberIndexBean parse.
     */
    private Result result;
    /**
     * Null until the first fetch succeeds, which is why the pay button checks it; replaced by each
     * later successful fetch.
     */
    private MemberIndexBean memberInfo;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case -1:
                    Toast.makeText(NewMemberCenterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    // The 500 ms delay keeps the toast visible briefly before the screen closes;
                    // onDestroy drops this runnable if the activity dies first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myFinish();
                        }
                    }, 500);
                    break;
                case 0:
                    renderMemberInfo();
                    break;
            }
        }
    };

    /**
     * Assumes memberInfo and its data, svip, more and share sections are non-null; it is only
     * reached from the handler after a successful parse.
     */
    private void renderMemberInfo() {
        // An empty rank name means no current membership, so the rank and expiry line keeps its
        // old text and the second line says VIP is not opened.
        if (!TextUtils.isEmpty(memberInfo.getData().getRankname())) {
            mMemberUserVip.setText(memberInfo.getData().getRankname() + "  " + memberInfo.getData().getViptime());
            mMemberOpenVip.setText("已学习" + memberInfo.getData().getLearning_time() + "小时");
        } else {
            mMemberOpenVip.setText("未开通VIP");
        }
        // Button text depends on both status and selected tab and offers renewal only when they
        // match: status 1 on tab 0 or status 2 on tab 1 reads renew, otherwise open, each with the
        // price per year; any status other than 0, 1 or 2 leaves the previous text.
        if ("0".equals(memberInfo.getData().getVip_status())) {
            btnOpen.setText("立即开通  ￥" + memberInfo.getData().getVip_price() + "/年");
        } else if ("1".equals(memberInfo.getData().getVip_status())) {
            if (memberType.equals("0")){
                btnOpen.setText("立即续费  ￥" + memberInfo.getData().getVip_price() + "/年");
            }else{
                btnOpen.setText("立即开通  ￥" + memberInfo.getData().getVip_price() + "/年");
            }
        } else if ("2".equals(memberInfo.getData().getVip_status())) {
            if (memberType.equals("1")){
                btnOpen.setText("立即续费  ￥" + memberInfo.getData().getVip_price() + "/年");
            }else{
                btnOpen.setText("立即开通  ￥" + memberInfo.getData().getVip_price() + "/年");
            }
        }

        // Only status 0 gets the grey styling; every other value, null included, gets gold text
        // and the dark background.
        if ("0".equals(memberInfo.getData().getVip_status()) ) {
            mMemberUserVip.setTextColor(getResources().getColor(R.color.tab_normal));
            mMemberOpenVip.setTextColor(getResources().getColor(R.color.tab_normal));
            mMemberUserName.setTextColor(getResources().getColor(R.color.tab_normal));
            userInfo.setBackgroundResource(R.drawable.grey_round_bg_table);
        } else {
            mMemberUserVip.setTextColor(getResources().getColor(R.color.text_gold));
            mMemberOpenVip.setTextColor(getResources().getColor(R.color.text_gold));
            mMemberUserName.setTextColor(getResources().getColor(R.color.text_gold));
            userInfo.setBackgroundResource(R.drawable.black_round_bg_table);
        }

        // Replaced on each render so it reads the share block of the latest response; the dialog
        // is built before the URL check but shown only when a share URL exists, otherwise a
        // no-share-data toast appears.
        mMemberTitleRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberIndexBean.DataBean.ShareBean share = memberInfo.getData().getShare();
                Dialog shareDialog = new ShareDialog2(NewMemberCenterActivity.this, R.style.DialogTheme,
                        share.getShare_icon(), share.getShare_title(), share.getShare_description(),
                        share.getShare_url(), "0", "vip");
                if (!TextUtils.isEmpty(share.getShare_url())) {
                    shareDialog.show();
                } else {
                    Toast.makeText(NewMemberCenterActivity.this, "暂无分享数据~", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both adapters are rebuilt on every render with the current tab and status, so a tab
        // switch refreshes their rows; they rely on the layout managers set in initView.
        MemberQuanyiAdapter adapter1 = new MemberQuanyiAdapter(this, memberInfo.getData().getSvip().getSvip_content(),memberType,memberInfo.getData().getVip_status());
        recyclerView1.setAdapter(adapter1);
        MemberMoreAdapter adapter2 = new MemberMoreAdapter(this, memberInfo.getData().getMore().getData(),memberType,memberInfo.getData().getVip_status());
        recyclerView2.setAdapter(adapter2);

        tvYimeiquanTitle.setText(memberInfo.getData().getSvip().getSvip_titile());
        tvChengxianTitle.setText(memberInfo.getData().getMore().getTitle());

    }

    private void initView() {
        StatusBarUtils2.setTranslucentStatus(this, false);
        StatusBarUtils2.setDarkStatusIcon(this, false);
        //加载头像
        if (MyInfoManager.getInstance().getAvatar() != null && !"".equals(MyInfoManager.getInstance().getAvatar())) {
            BitmapUtils.INSTANCE.showCirImage(mMemberHeadImg,MyInfoManager.getInstance().getAvatar());
        }
        mMemberUserName.setText(MyInfoManager.getInstance().getName());
        mMemberTitleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mMemberMyDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, MemberMyDegreeActivity.class);
            }
        });
        mMemberSumDataLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, MemberStudyDataActivity.class);
            }
        });
        mMemberMedalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, MemberMyMedalActivity.class);
            }
        });
        mMemberSumCredentialLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, MemberMyCredentialActivity.class);
            }
        });
        mMemberScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // credit is read when the tap happens, not when the listener is set.
                Bundle bundle = new Bundle();
                bundle.putInt("credit", credit);
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, MemberCreditActivity.class, bundle);
            }
        });

        // Selecting a tab makes it bold at size 15 with its background drawable, resets the other
        // to plain at 14 with the bar color, then sets memberType and re-fetches, so the page
        // content follows the tab only after the new response renders.
        tvVipTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvVipTab.setTypeface(Typeface.DEFAULT_BOLD);
                tvVipTab.setTextSize(15);
                tvSvipTab.setTypeface(Typeface.DEFAULT);
                tvSvipTab.setTextSize(14);
                tvVipTab.setBackgroundResource(R.drawable.vipbg);
                tvSvipTab.setBackgroundColor( getResources().getColor(R.color.action_bar_bg));
                memberType="0";
                initData();
            }
        });

        // Mirror of the VIP tab handler, with memberType 1.
        tvSvipTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSvipTab.setTextSize(15);
                tvSvipTab.setTypeface(Typeface.DEFAULT_BOLD);
                tvVipTab.setTypeface(Typeface.DEFAULT);
                tvVipTab.setTextSize(14);
                tvSvipTab.setBackgroundResource(R.drawable.vipbg2);
                tvVipTab.setBackgroundColor( getResources().getColor(R.color.action_bar_bg));
                memberType="1";
                initData();
            }
        });
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box gates everything: unchecked shows a toast asking to confirm
                // the agreement, and a checked tap before any data has loaded does nothing.
                if (checkBox.isChecked()){
                    // member data not loaded yet
                    if (memberInfo == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // PayMoneyActivity gets a fixed type of 17 and the rank id from the most
                    // recent response, which was fetched for the tab then selected.
                    bundle.putString("type", "17");
                    bundle.putString("id", memberInfo.getData().getRank_id());
                    ActivityUtils.launchActivity(NewMemberCenterActivity.this, PayMoneyActivity.class, bundle);
                }else{
                    Toast.makeText(NewMemberCenterActivity.this, "开通前请确认《会员服务协议》", Toast.LENGTH_SHORT).show();
                }


            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Offsets for the spans below: in this 13-character string the opening bracket is at 5 and
        // the closing one at 12, so the click span 5 to 13 covers the bracketed agreement title,
        // brackets included, while the color span 6 to 13 starts after the opening bracket;
        // changing the text means updating both.
        String s = "开通前确认《会员服务协议》";
        SpannableString spannableString = new SpannableString(s);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.learning.example/index.php?r=article/detail&id=95");
                ActivityUtils.launchActivity(NewMemberCenterActivity.this, HrefActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(NewMemberCenterActivity.this,R.color.main_green));
                ds.setUnderlineText(false);  //去掉下划线
            }
        };
        spannableString.setSpan(clickableSpan, 5, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.main_green)), 6, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipOpenHint.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        vipOpenHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs on init, on each tab tap and after a successful payment; each call shows a loading
     * dialog that only the handler dismisses.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type",memberType);

        UiUtils.showLoading(this);
        // Error and Success only post to the handler and never touch views themselves.
        HttpUtils.postSigned(params, "https://www.learning.example/index.php?r=api/version2/account/Index",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable ex) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String res) {
                        LogUtils.e(res);
                        result = GsonUtils.fromJson(res, Result.class);
                        // Here an error value of 1 marks success; any other value is handled like
                        // a network failure and closes the screen, while success parses the same
                        // body again as MemberIndexBean.
                        if (result.getError() == 1) {
                            memberInfo = GsonUtils.fromJson(res, MemberIndexBean.class);
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    }
                });

    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_member;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages keeps a late render or the delayed finish from running on a
        // destroyed activity.
        if (handler != null) {
            //含义是将handler所有的消息和回调都清除
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //回调支付状态
        MyInfoManager.getInstance().loadFromPrefs(this);
        // Prefs are reloaded first so the flag and result reflect what was saved while this
        // activity was stopped.
        if (MyInfoManager.getInstance().isPay()) {
            LogUtils.e(MyInfoManager.getInstance().getPayResult());
            // 0 means paid and triggers a re-fetch so status and button update, -2 is a cancel,
            // and any other value is reported as an error without re-fetching.
            switch (MyInfoManager.getInstance().getPayResult()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    initData();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Clearing and saving the flag makes the toast appear once per payment, not on every
            // later restart.
            MyInfoManager.getInstance().setPay(false);
            MyInfoManager.getInstance().saveToPrefs(this);
        }

    }



}
