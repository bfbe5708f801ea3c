/*
 * Lists purchase records of type 7 in a pull-to-refresh, load-more list that is built lazily:
 * nothing is set up until onFragmentFirstShow, which wires the list and fetches the first page.
 * Pulling down resets start to 0 and clears orders, and scrolling to the end advances start by
 * limit; both then call requestOrders. The network callback stores the parsed rows in pendingList
 * and posts a code to the inline handler. The handler stops the spinners and then either shows the
 * rows or rolls start back, so the failed page is asked for again next time.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：充值记录
 */
public class MineRechargeFragment extends LazyBaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.mine_buy_no)
    TextView mMineBuyNo;
    @BindView(R.id.mine_buy_rv)
    PullLoadMoreRecyclerView mMineBuyRv;
    /**
     * Rows from the latest successful reply. They reach the handler through this field because the
     * 1001 message carries no data.
     */
    List<MineBuyRechargeBean.DataBean.ListBean> pendingList;
    Result lastResult;
    MineOrderRechargeAdapter adapter;
    List<MineBuyRechargeBean.DataBean.ListBean> orders;
    int start = 0;
    int limit = 15;
    // 1001：加载成功，1002：接口返回错误，-1001：网络异常
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops both the refresh and load-more spinners for every result, success or failure.
            // The null check covers a message that arrives after the views are unbound.
            if (mMineBuyRv != null) {
                mMineBuyRv.setPullLoadMoreCompleted();
            }
            switch (msg.what) {
                case 1001:
                    // mMineBuyNo is null once the bindings are cleared, so rows arriving then are
                    // dropped instead of touching a missing view.
                    if (mMineBuyNo != null) {
                        showOrders(pendingList);
                    }
                    break;
                case 1002:
                    // Rolls start back here only when the server sent a message. Otherwise the
                    // -1001 branch below does it, so each failure undoes exactly one advance; for
                    // example, start 30 returns to 15.
                    if (start != 0 && lastResult != null && !TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        start -= limit;
                    }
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
    };

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_buy;
    }

    private void showOrders(List<MineBuyRechargeBean.DataBean.ListBean> list) {
        // orders is appended to first. The adapter gets setItems on the first page (start 0) and
        // addItems on later pages. The empty label shows only when orders is still empty after the
        // append.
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
        params.put("type", "7");
        HttpUtils.postSigned(
                params,
                "https://www.service.example/index.php?r=api/version2/user/Buylist",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        handler.sendEmptyMessage(-1001);
                    }

                    @Override
                    public void Success(String result) {
                        LogUtils.e(result);
                        lastResult = GsonUtils.fromJson(result, Result.class);
                        // Error code 1 means success; only then is the body parsed again as the
                        // full bean.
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

    @Override
    protected void onFragmentChange(boolean isVisibleToUser) {

    }

    @Override
    protected void onFragmentFirstShow() {
        initRecycler();
        requestOrders();
    }

    private void initRecycler() {
        mMineBuyRv.setOnPullLoadMoreListener(this);
        orders = new ArrayList<>();
        adapter = new MineOrderRechargeAdapter((ArrayList<MineBuyRechargeBean.DataBean.ListBean>) orders, getActivity(), 7);
        mMineBuyRv.setLinearLayout();
        mMineBuyRv.setAdapter(adapter);
        mMineBuyRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset of the first attached row from the list's top, with an empty list
                // counting as 0. Pull-to-refresh stays enabled only while that row is not scrolled
                // partly above the edge, so a downward drag in mid-list scrolls instead of
                // refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mMineBuyRv.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page, for example 0 to 15 to 30. The handler moves it back if the
        // request fails.
        start += limit;
        requestOrders();
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties orders, so that showOrders sees start 0 and replaces the
        // adapter's rows.
        start = 0;
        orders.clear();
        requestOrders();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued results so none run against the destroyed fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
