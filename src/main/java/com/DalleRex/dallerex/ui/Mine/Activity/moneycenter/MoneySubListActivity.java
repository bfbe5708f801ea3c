/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more, reusing
 * the bill-list layout and its title and recyclerView ids. init builds the views, shows loading
 * and requests the first page. onRefresh and onLoadMore set the refreshing flag and the offset
 * before each fetch. Success or Error then posts message 1 or 2 to a main-thread handler. That
 * handler ends the loading state and either passes the page to the adapter or undoes the offset
 * change, toasting a server message if one exists.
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
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.MoneySubListAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.SubListBean;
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

public class MoneySubListActivity extends BaseActivity implements StringResultCallback, View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private MyTitle title;
    private PullLoadMoreRecyclerView recyclerView;
    private SubListBean subListBean;
    /**
     * Starts as the empty list the adapter was built with; each successful reply replaces it with
     * that page's list, which initData forwards.
     */
    private ArrayList<SubListBean.SubBean> subList;
    MoneySubListAdapter adapter;
    /**
     * Set by the latest onRefresh or onLoadMore and read in the handler, so a reply is treated
     * according to the most recent request kind.
     */
    boolean refreshing = true;
    int offset = 0;
    int pageSize = 20;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_money_list;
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
        title = (MyTitle) findViewById(R.id.title);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerView);

        title.setShowLeftImg(true);
        title.setLeftImage(R.mipmap.tv_head_back);
        title.setTitle("提现记录");
        title.setLeftImageOnClick(this);
        recyclerView.setColorSchemeResources(R.color.main_line, R.color.RED, R.color.refresh_green,
                R.color.refresh_red);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        subList = new ArrayList<>();
        adapter = new MoneySubListAdapter(this, subList);
        recyclerView.setLinearLayout();
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Enables pull-to-refresh only while the first attached child's top is at or below
                // the list's top edge. A top of -20 disables it; zero children count as 0 and
                // enable it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                MoneySubListActivity.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts user id, start=offset and limit=pageSize, e.g. start=40 and limit=20 for the third
     * page.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/TixianList", this);
    }

    /**
     * Created during activity construction on the main thread, so callbacks reach the views
     * through this handler on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            recyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    initData();
                    break;
                case 2:
                    // Reverses the failed step: a load-more that moved offset from 20 to 40 goes
                    // back to 20, while a failed refresh stays at 0.
                    if (refreshing)
                        offset = 0;
                    else
                        offset -= pageSize;
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MoneySubListActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };

    private void initData() {
        if (refreshing) {
            // Refresh replaces the shown rows with the first page; load-more gives the page to
            // appendSubItems.
            adapter.replaceSubItems(subList);
        } else {
            adapter.appendSubItems(subList);
        }
    }

    Result result;

    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex);
        // Cleared so the failure branch does not toast a message left over from an earlier
        // response.
        this.result = null;
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // The status code (1 means success) is read from a Result parse before the same text is
        // parsed as SubListBean.
        this.result = GsonUtils.fromJson(result, Result.class);
        if (this.result.getError() == 1) {
            subListBean = GsonUtils.fromJson(result, SubListBean.class);
            subList = subListBean.getData().getList();
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View v) {
        myFinish();
    }

    @Override
    public void onRefresh() {
        this.refreshing = true;
        this.offset = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        this.refreshing = false;
        // Moves one page ahead before the request; the handler subtracts it again if the request
        // fails.
        this.offset += pageSize;
        getData();
    }
}
