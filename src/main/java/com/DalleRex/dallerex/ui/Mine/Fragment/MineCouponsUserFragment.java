/*
 * Loads the user's coupon list for one tab and shows it in a RecyclerView, sending the tab
 * position as the coupon state together with a live id. Setup waits until the fragment is first
 * shown: onFragmentFirstShow reads the arguments stored by newInstance, takes the handler from
 * myHandler, then initView builds the list and starts requestCoupons. The request callback parses
 * the reply and sends code -1, 0 or 1, which handleMessage turns into a toast or a replaced
 * adapter list.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineCouponsAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.CouponsBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCouponsUserFragment extends LazyBaseFragment {

    Result result;
    CouponsBean couponsBean;
    List<CouponsBean.DataBean.ListBean> couponList;
    /**
     * Coupon state sent to the server; set from the tab position argument, and 0 until the
     * fragment is first shown.
     */
    private int state = 0;
    private String liveId = "0";

    MineCouponsAdapter adapter;

    private void requestCoupons() {
        Map<String,String> map = new HashMap<>();
        map.put("user_id",MyInfoManager.getInstance().getAppUserId());
        map.put("state",""+state);
        map.put("live_id", ""+liveId);
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/account/couponList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    couponsBean = GsonUtils.fromJson(response, CouponsBean.class);
                    couponList = couponsBean.getData().getList();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Packs the tab position and live id into arguments; onFragmentFirstShow reads them back under
     * the same keys.
     */
    public static MineCouponsUserFragment newInstance(int position, String liveId) {
        MineCouponsUserFragment fragment = new MineCouponsUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("live_id", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.mine_card_user_rv)
    RecyclerView mMineCardUserRv;

    /**
     * Gives the adapter an empty list first so the RecyclerView can draw before the reply arrives,
     * then requests the coupons.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mMineCardUserRv.setLayoutManager(layoutManager);

        couponList = new ArrayList<>();

        adapter = new MineCouponsAdapter(getActivity(),couponList);
        mMineCardUserRv.setAdapter(adapter);

        requestCoupons();
    }

    private Handler handler;
    /**
     * Handles the codes sent by requestCoupons. Code 1 replaces the adapter contents with the
     * parsed list rather than appending, as this list has no paging. Code 0 without a server
     * message is re-sent as -1 so the generic network toast is shown.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                break;
            case 0:
                if (result != null &&
                        !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(-1);
                }
                break;
            case 1:
                adapter.replaceCoupons(couponsBean.getData().getList());
                break;
        }
    }

    @Override
    protected void onFragmentChange(boolean isVisibleToUser) {

    }

    @Override
    protected void onFragmentFirstShow() {
        Bundle bundle = getArguments();
        state = bundle.getInt("position");
        liveId = bundle.getString("live_id");
        LogUtils.e(liveId);

        // handler must be set before initView, because the request callback sends its result codes
        // through it.
        handler = myHandler.getHandler();

        initView();
    }

    @Override
    public int getContentView() {
        return R.layout.mine_card_user_layout;
    }

}
