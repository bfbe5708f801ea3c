/*
 * Lets the user pick one coupon to apply and returns it to the screen that opened it. initView
 * reads the live id, member id and coupon type from the intent and attaches an empty list adapter.
 * initData then posts the user id, live id and type to the coupon list endpoint. Its callback
 * parses the reply and signals the UI through the handler: code 1 fills the list, 2 reports the
 * server's message and 3 shows a network error. Tapping a coupon puts its id and name in a result
 * intent, sets RESULT_OK and closes the screen.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineCouponsSelectAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCouponsSelectActivity extends BaseActivity {
    @BindView(R.id.main_coupons_select_title)
    MyTitle mMainCouponsSelectTitle;
    @BindView(R.id.main_coupons_select_rv)
    RecyclerView mMainCouponsSelectRv;

    //Liveid
    String liveId = "0";
    //memberid
    String memberId = "0";
    /**
     * Sent as the "type" parameter; initView overwrites it with the intent's "type" extra.
     */
    String couponType = "0";

    /**
     * Taken from getMyHandler in initView. The network callbacks only post message codes through
     * it and leave all view work to handleMessage.
     */
    private Handler handler;
    MineCouponsSelectAdapter adapter;
    List<CouponsBean.DataBean.ListBean> coupons;

    /**
     * Written by the network callback and read in handleMessage once code 1 or 2 arrives; these
     * two fields carry the parsed reply from the callback to the UI step.
     */
    CouponsBean couponsBean;
    Result result;

    //选中
    private MineCouponsSelectAdapter.OnCouponSelectListener itemClickListener = new MineCouponsSelectAdapter.OnCouponSelectListener() {
        @Override
        public void onCouponSelected(String couponId, String couponName) {
            //将选中的优惠券的id和name返回
            Intent intent = new Intent();
            intent.putExtra("couponId",couponId);
            intent.putExtra("couponName",couponName);
            setResult(RESULT_OK,intent);
            myFinish();
        }
    };

    private void initData() {
        //网络
        Map<String, String> params = new HashMap<>();
        // Request parameters: the user id from MyInfoManager, a fixed state of "1", and the coupon
        // type and live id from the launching intent.
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("state", "1");
        params.put("type", couponType);
        params.put("live_id", liveId);

        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/couponList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String json) {
                LogUtils.e(json);
                // The reply is parsed twice. It is first read as a generic Result to check the
                // error flag, where 1 counts as success here, and only then read as a CouponsBean.
                result = GsonUtils.fromJson(json, Result.class);
                if (result.getError() == 1) {
                    //成功,需要解析
                    couponsBean = GsonUtils.fromJson(json, CouponsBean.class);
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    //选择页面逻辑
    //进入该页面时的页面逻辑
    private void initView() {
        Intent intent = getIntent();
        liveId = intent.getStringExtra("live_id");
        memberId = intent.getStringExtra("m_id");
        couponType = intent.getStringExtra("type");

        handler = getMyHandler().getHandler();
        mMainCouponsSelectTitle.setTitle("使用优惠券");
        mMainCouponsSelectTitle.setShowLeftImg(true);
        mMainCouponsSelectTitle.setLeftImage(R.mipmap.icon_left_back);
        mMainCouponsSelectTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Starts empty; items appear only when message 1 arrives.
        coupons = new ArrayList<>();
        // memberId goes only to the adapter; it is not sent with the request.
        adapter = new MineCouponsSelectAdapter(this, coupons, itemClickListener,memberId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMainCouponsSelectRv.setLayoutManager(linearLayoutManager);
        mMainCouponsSelectRv.setAdapter(adapter);
    }

    public MineCouponsSelectActivity() {
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_coupons_select;
    }

    @Override
    public void init() {
        // initView has to come first because it assigns handler, liveId and couponType, which
        // initData's request and callbacks read.
        super.init();
        initView();
        initData();
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Code 1 replaces the adapter's items with the parsed list. Code 2 shows the server's
        // error text, or sends code 3 when that text is empty. Code 3 shows the generic network
        // error toast.
        switch (msg.what){
            case 1:
                adapter.replaceCoupons(couponsBean.getData().getList());
                break;
                case 2:
                    if(result != null && !TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        handler.sendEmptyMessage(3);
                    }

                    break;
                    case 3:
                        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
        }

    }
}
