/*
 * Member center screen. init runs initView, which fills the avatar and name from MyInfoManager and
 * sets the taps that open the degree, study data, medal, credential and credit screens. It then
 * runs initData, which posts the user id to the account index endpoint. The network callbacks only
 * send message 0 or -1 to a Handler. The Handler then either runs showMemberInfo, which fills the
 * counters, the SVIP list and the coupons from indexBean and stores the score, or shows a toast
 * and closes the screen. onDestroy removes any messages still queued.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.DalleRex.dallerex.ui.member.Adapter.MemberCouponAdapter;
import com.DalleRex.dallerex.ui.member.Adapter.MemberVipAdapter;
import com.DalleRex.dallerex.ui.member.bean.MemberIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.mMemberHeadImg)
    ImageView mMemberHeadImg;
    @BindView(R.id.mMemberUserName)
    TextView mMemberUserName;
    @BindView(R.id.mMemberUserVip)
    TextView mMemberUserVip;
    @BindView(R.id.mMemberOpenVip)
    TextView mMemberOpenVip;
    @BindView(R.id.mMemberOpenVipLl)
    LinearLayout mMemberOpenVipLl;
    @BindView(R.id.mMemberMyEquity)
    TextView mMemberMyEquity;
    @BindView(R.id.mMemberMyDegree)
    TextView mMemberMyDegree;
    @BindView(R.id.mMemberSumData)
    TextView mMemberSumData;
    @BindView(R.id.mMemberSumDataLl)
    LinearLayout mMemberSumDataLl;
    @BindView(R.id.mMemberSumMedal)
    TextView mMemberSumMedal;
    @BindView(R.id.mMemberMedalLayout)
    LinearLayout mMemberMedalLayout;
    @BindView(R.id.mMemberSumCredential)
    TextView mMemberSumCredential;
    @BindView(R.id.mMemberSumCredentialLl)
    LinearLayout mMemberSumCredentialLl;
    @BindView(R.id.mMemberSumScore)
    TextView mMemberSumScore;
    @BindView(R.id.mMemberScoreLayout)
    LinearLayout mMemberScoreLayout;
    @BindView(R.id.mMemberSvipLogo)
    ImageView mMemberSvipLogo;
    @BindView(R.id.mMemberSvipRl)
    RecyclerView mMemberSvipRl;
    @BindView(R.id.mMemberCouponIv)
    ImageView mMemberCouponIv;
    @BindView(R.id.mMemberCouponLl)
    LinearLayout mMemberCouponLl;
    @BindView(R.id.mMemberNoData)
    TextView mMemberNoData;
    @BindView(R.id.mMemberCouponRv)
    RecyclerView mMemberCouponRv;
    @BindView(R.id.mMemberRenwuLogo)
    ImageView mMemberRenwuLogo;
    @BindView(R.id.mMemberRenwuRv)
    RecyclerView mMemberRenwuRv;
    @BindView(R.id.mMemberTitleIv)
    ImageView mMemberTitleIv;
    @BindView(R.id.mMemberTitleRule)
    TextView mMemberTitleRule;
    @BindView(R.id.mMemberCenterSv)
    ScrollView mMemberCenterSv;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    MemberVipAdapter vipAdapter ;
    MemberCouponAdapter couponAdapter ;

    /**
     * Only the error-code wrapper of the last reply; it decides whether the full bean is parsed.
     */
    private Result result;
    /**
     * Null until a reply with error code 1 arrives. showMemberInfo and the listeners it sets read
     * it, and they only run after message 0, which is sent after this is assigned.
     */
    private MemberIndexBean indexBean;
    /**
     * Stays 0 until showMemberInfo sets it, so tapping the score row before the data arrives opens
     * the credit screen with a credit of 0.
     */
    int score = 0 ;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 comes from the error callback, and 0 from a reply whose error field is 1; any
            // other code is ignored.
            switch (msg.what){
                case -1:
                    Toast.makeText(MemberCenterActivity.this, "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    // On a network failure the screen shows "network error, please try again
                    // later" and closes instead of staying empty.
                    myFinish();
                    break;
                case 0:
                    showMemberInfo();
                    break;
            }
        }
    };

    private void showMemberInfo() {
        // A non-empty rank name shows the rank with viptime and labels the button "renew now";
        // otherwise the button reads "open".
        if (!TextUtils.isEmpty(indexBean.getData().getRankname())){
            mMemberUserVip.setText(indexBean.getData().getRankname()+"  "+indexBean.getData().getViptime());
            mMemberOpenVip.setText("立即续费");
        }else {
            mMemberOpenVip.setText("开通");
        }

        // These listeners are set here, not in initView, because they read link values from
        // indexBean, which exists only after the reply.
        mMemberMyEquity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // HrefActivity receives the link under the "href" key; the rule link below uses
                // the same key.
                bundle.putString("href",indexBean.getData().getHfiveurl());
                ActivityUtils.launchActivity(MemberCenterActivity.this, HrefActivity.class,bundle);
            }
        });

        mMemberTitleRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("href",indexBean.getData().getRule());
                ActivityUtils.launchActivity(MemberCenterActivity.this, HrefActivity.class,bundle);
            }
        });

        // This button launches nothing; it smoothly scrolls the page so that mMemberOpenVipLl's
        // top offset within its parent reaches the top of the scroll view.
        mMemberOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int top = mMemberOpenVipLl.getTop();
                mMemberCenterSv.smoothScrollTo(0,top);
            }
        });


        // Each counter is the raw server value followed by a unit suffix; for example, a learning
        // time of 12 shows as 12小时 (hours).
        mMemberMyDegree.setText("我的学位"+indexBean.getData().getLearning_degree()+"级");
        mMemberSumData.setText(indexBean.getData().getLearning_time()+"小时");
        mMemberSumMedal.setText(indexBean.getData().getLearning_medal()+"枚");
        mMemberSumCredential.setText(indexBean.getData().getLearning_certificate()+"张");
        mMemberSumScore.setText(indexBean.getData().getLearning_score()+"分");

        // The score is kept as an int so the score row's tap listener from initView can pass it as
        // the credit extra.
        score = Integer.valueOf(indexBean.getData().getLearning_score());

        BitmapUtils.INSTANCE.ShowBitmap(mMemberSvipLogo,indexBean.getData().getSvip().getSvip_logo());
        LinearLayoutManager manager = new LinearLayoutManager(MemberCenterActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMemberSvipRl.setLayoutManager(manager);
        // The SVIP benefits list is always built, in a vertical list, with no null check on
        // getSvip.
        vipAdapter = new MemberVipAdapter(MemberCenterActivity.this,indexBean.getData().getSvip().getSvip_content());
        mMemberSvipRl.setAdapter(vipAdapter);

        // A null or empty coupon list shows the no-data text instead, and the coupon RecyclerView
        // then gets no adapter.
        if (indexBean.getData().getCoupon_list() != null && indexBean.getData().getCoupon_list().size() > 0){
            mMemberNoData.setVisibility(View.GONE);
            LinearLayoutManager couponManager = new LinearLayoutManager(MemberCenterActivity.this);
            // Coupons scroll horizontally, while the SVIP and task lists are vertical.
            couponManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mMemberCouponRv.setLayoutManager(couponManager);
            couponAdapter = new MemberCouponAdapter(MemberCenterActivity.this,indexBean.getData().getCoupon_list());
            mMemberCouponRv.setAdapter(couponAdapter);
        }else {
            mMemberNoData.setVisibility(View.VISIBLE);
        }


        LinearLayoutManager renwuManager = new LinearLayoutManager(MemberCenterActivity.this);
        renwuManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMemberRenwuRv.setLayoutManager(renwuManager);

    }

    private void initData() {
        // The request body holds only the current user id from MyInfoManager.
        Map<String,String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Both callbacks only send messages and leave all view work to handleMessage.
        HttpUtils.postSigned(params, "https://api.example/index.php?r=api/version2/account/Index", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // The reply is parsed once into the generic Result to read the error code, and
                // again into MemberIndexBean only when that code is 1.
                MemberCenterActivity.this.result = GsonUtils.fromJson(result,Result.class);
                // Any other code sends no message, so the screen keeps only what initView set and
                // does not close.
                if (MemberCenterActivity.this.result.getError() == 1){
                    indexBean = GsonUtils.fromJson(result,MemberIndexBean.class);
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    private void initView() {
        // Makes the status bar translucent with dark icons turned off, so the header content is
        // drawn under it.
        StatusBarUtils2.setTranslucentStatus(this,false);
        StatusBarUtils2.setDarkStatusIcon(this,false);
        // The avatar and name come from stored user info, so they appear before the network reply.
        BitmapUtils.INSTANCE.showRoundImage(mMemberHeadImg, MyInfoManager.getInstance().getAvatar());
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
                ActivityUtils.launchActivity(MemberCenterActivity.this,MemberMyDegreeActivity.class);
            }
        });

        mMemberSumDataLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(MemberCenterActivity.this,MemberStudyDataActivity.class);
            }
        });

        mMemberMedalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(MemberCenterActivity.this,MemberMyMedalActivity.class);
            }
        });

        mMemberSumCredentialLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(MemberCenterActivity.this,MemberMyCredentialActivity.class);
            }
        });

        // score is read when tapped, so the credit screen gets the value from the latest
        // showMemberInfo, or 0 before any reply.
        mMemberScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("credit",score);
                ActivityUtils.launchActivity(MemberCenterActivity.this,MemberCreditActivity.class,bundle);
            }
        });

    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.member_activity_member_center;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued 0 or -1 message so it is not handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
