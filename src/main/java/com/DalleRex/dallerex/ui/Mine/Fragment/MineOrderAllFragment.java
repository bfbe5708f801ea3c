/*
 * Shows one page of purchase records of type 7 in a plain RecyclerView, with an empty-state label
 * when there are none. onActivityCreated takes the base class's handler, builds the adapter over
 * the orders list, then posts a signed request. The network callback parses the reply, parks the
 * parsed rows in pendingList and posts a result code. handleMessage switches on that code:
 * showOrders updates the adapter and the label, or start is rolled back and a toast is shown.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineOrderRechargeAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyRechargeBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineOrderAllFragment extends BaseFragment {
    @BindView(R.id.mine_buy_rv)
    RecyclerView rechargeRecycler;
    @BindView(R.id.mine_buy_no)
    TextView mMineBuyNo;
    /**
     * Rows from the latest successful reply. They are held here because the 1001 message carries
     * no payload; showOrders reads them from this field.
     */
    List<MineBuyRechargeBean.DataBean.ListBean> pendingList;
    Result lastResult;
    MineOrderRechargeAdapter adapter;
    List<MineBuyRechargeBean.DataBean.ListBean> orders;
    /**
     * Paging offset sent as start; with limit 15, a second page would use start 15. showOrders
     * treats start == 0 as the first page and replaces the rows; any other value appends them.
     */
    int start = 0;
    int limit = 15;
    private Handler handler;

    @Override
    public int setContextView() {
        return R.layout.fragment_mine_order_all;
    }

    private void showOrders(List<MineBuyRechargeBean.DataBean.ListBean> list) {
        orders.addAll(list);
        if (start == 0) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        if (orders.size() == 0) {
            mMineBuyNo.setVisibility(View.VISIBLE);
        } else {
            mMineBuyNo.setVisibility(View.GONE);
        }
    }

    private void requestOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        // All three values are sent as strings. The same value 7 is passed to the adapter in
        // initRecycler.
        params.put("type", "7");
        HttpUtils.postSigned(
                params,
                "https://www.service.example/index.php?r=api/version2/user/Buylist",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        // Posting through the handler moves the result onto the handler's thread,
                        // where the views can be touched.
                        handler.sendEmptyMessage(-1001);
                    }

                    @Override
                    public void Success(String result) {
                        LogUtils.e(result);
                        // The body is parsed twice: first as the generic Result to read the error
                        // code, where 1 means success, and then as the full bean only on success.
                        lastResult = GsonUtils.fromJson(result, Result.class);
                        switch (lastResult.getError()) {
                            case 1:
                                MineBuyRechargeBean bean = GsonUtils.fromJson(result, MineBuyRechargeBean.class);
                                pendingList = bean.getData().getList();
                                handler.sendEmptyMessage(1001);
                                break;
                            default:
                                handler.sendEmptyMessage(1002);
                                break;
                        }
                    }
                });
    }

    private void initRecycler() {
        orders = new ArrayList<>();
        adapter = new MineOrderRechargeAdapter((ArrayList<MineBuyRechargeBean.DataBean.ListBean>) orders, getActivity(), 7);
        rechargeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rechargeRecycler.setAdapter(adapter);
    }

    // 1001：加载成功，1002：接口返回错误，-1001：网络异常
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                showOrders(pendingList);
                break;
            case 1002:
                if (start != 0) {
                    start -= limit;
                }
                // When nothing was parsed or the server gave no message, the failure is re-posted
                // as -1001 so the generic network toast appears. When a message is present,
                // nothing is shown.
                if (lastResult == null || TextUtils.isEmpty(lastResult.getErrorMsg())) {
                    handler.sendEmptyMessage(-1001);
                }
                break;
            case -1001:
                if (start != 0) {
                    start -= limit;
                }
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before requestOrders, because both callback paths post through handler.
        this.handler = myHandler.getHandler();
        initRecycler();
        requestOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so none are handled after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
