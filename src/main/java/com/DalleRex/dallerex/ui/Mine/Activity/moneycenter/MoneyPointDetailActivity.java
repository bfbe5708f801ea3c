/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more, fetched from
 * a signed POST endpoint. init sets up the title and list, shows loading and requests the first
 * page. onRefresh resets the offset, and onLoadMore advances it by one page, before fetching
 * again. Success and Error forward to a main-thread handler through message 1 (data) or 2
 * (failure). On success the handler gives the page to the adapter. On failure it rolls the offset
 * back and may show the server's message. The refreshing flag links each reply to the kind of
 * request that produced it.
 */
package com.DalleRex.dallerex.ui.Mine.Activity.moneycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.MoneyPointDetailsAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MoneyPointsDetailsBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoneyPointDetailActivity extends BaseActivity implements StringResultCallback, View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private MyTitle title;
    private PullLoadMoreRecyclerView recyclerView;
    MoneyPointDetailsAdapter adapter;
    /**
     * Empty list handed to the adapter at setup; later reassigned to each fetched page before
     * initData runs.
     */
    ArrayList<MoneyPointsDetailsBean.PointsBean> points;
    MoneyPointsDetailsBean detailsBean;
    boolean refreshing = true;
    /**
     * Row index sent as "start", moving in steps of pageSize: 0, 20, 40 and so on.
     */
    int offset = 0;
    int pageSize = 20;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_money_point_detail;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        initView();
        UiUtils.showLoading(this);
        getData();
    }

    private void initView() {
        title = (MyTitle) findViewById(R.id.point_detail_title);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.point_detail_recyclerView);

        title.setShowLeftImg(true);
        title.setLeftImage(R.mipmap.tv_head_back);
        title.setTitle("积分详情");
        title.setLeftImageOnClick(this);
        recyclerView.setColorSchemeResources(R.color.main_line, R.color.RED, R.color.refresh_green,
                R.color.refresh_red);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        points = new ArrayList<>();
        adapter = new MoneyPointDetailsAdapter(this, points);
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh by pull is enabled only when the first attached child's top is not above
                // the list's top, e.g. 0 enables it and -12 disables it; with no children it stays
                // enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                MoneyPointDetailActivity.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);

            }
        });
    }

    /**
     * Requests pageSize rows beginning at offset for the current user; the result comes back
     * through Success or Error.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/PointsList", this);
    }

    private void initData() {
        if (refreshing) {
            // A refresh replaces the adapter's rows with the new page; otherwise the page goes to
            // appendPoints.
            adapter.replacePoints(points);
        } else {
            adapter.appendPoints(points);
        }
    }

    /**
     * Bound to the main thread's looper, since the activity is constructed there, so the adapter
     * and list are updated on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    initData();
                    // Ends the pull or load-more animation in both branches, so the list can
                    // accept the next gesture.
                    recyclerView.setPullLoadMoreCompleted();
                    break;
                case 2:
                    // A failed refresh keeps offset at 0; a failed load-more steps back one page,
                    // e.g. 20 to 0, so retrying asks for the same rows.
                    if (refreshing)
                        offset = 0;
                    else
                        offset -= pageSize;
                    // Shows the error message only if the response carried one; a failure with no
                    // message shows nothing.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(MoneyPointDetailActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    recyclerView.setPullLoadMoreCompleted();
                    break;
            }
        }
    };

    Result result;

    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        this.result = GsonUtils.fromJson(result, Result.class);
        // The Result parse decides success (code 1) before the same text is parsed again as
        // MoneyPointsDetailsBean.
        if (this.result.getError() == 1) {
            detailsBean = GsonUtils.fromJson(result, MoneyPointsDetailsBean.class);
            points = detailsBean.getData().getList();
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onRefresh() {
        this.refreshing = true;
        this.offset = 0;
        getData();
    }

    @Override
    public void onClick(View v) {
        myFinish();
    }

    @Override
    public void onLoadMore() {
        this.refreshing = false;
        this.offset += pageSize;
        getData();
    }

}
