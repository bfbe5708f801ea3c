/*
 * Shows the user's account bill history as a paged list with pull-to-refresh and load-more,
 * fetched from a signed POST endpoint. init builds the views, shows a loading indicator and
 * requests the first page. onRefresh and onLoadMore reset or advance the shared offset and fetch
 * again. Success and Error post message 1 or 2 to the handler, which ends the loading state and
 * then either passes the page to the adapter or rolls the offset back and shows a toast. The
 * refreshing flag from the latest pull decides both replace-versus-append and how the offset is
 * undone.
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
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.MoneyListAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MoneyListBean;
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

public class MoneyListActivity extends BaseActivity implements StringResultCallback, View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private MyTitle title;
    private PullLoadMoreRecyclerView recyclerView;
    private MoneyListAdapter adapter;
    private MoneyListBean moneyListBean;
    /**
     * Starts as the empty list given to the adapter; each successful response reassigns it to that
     * page's list, which initData then passes on.
     */
    private ArrayList<MoneyListBean.AccountList> accountList;
    /**
     * True for the first load and for pull-to-refresh, false after load-more; the handler reads it
     * later, so it always reflects the most recent request.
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

    /**
     * Sends the user id with the offset window, e.g. start=20 and limit=20 for the second page;
     * the reply arrives in Success or Error.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/account/AccountList", this);
    }

    private void initView() {
        title = (MyTitle) findViewById(R.id.title);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerView);

        title.setShowLeftImg(true);
        title.setLeftImage(R.mipmap.tv_head_back);
        title.setTitle("账单记录");
        title.setLeftImageOnClick(this);
        recyclerView.setColorSchemeResources(R.color.main_line, R.color.RED, R.color.refresh_green,
                R.color.refresh_red);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        accountList = new ArrayList<>();
        adapter = new MoneyListAdapter(this, accountList);
        recyclerView.setLinearLayout();
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while the first attached child's top is at or
                // below the list's top edge. A top of -35 disables it; an empty list counts as 0
                // and keeps it enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                MoneyListActivity.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Created with the no-arg constructor during activity construction, so messages from the
     * callbacks are handled on the main thread where the views live. Message 1 means a page
     * arrived and 2 means failure.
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
                    // Undoes the offset step of the failed request: a failed load-more at 40
                    // returns to 20, so the next load-more asks for 40 again.
                    if (refreshing)
                        offset = 0;
                    else
                        offset -= pageSize;
                    // Prefers the server's message from the last parsed response, otherwise falls
                    // back to a generic network toast.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MoneyListActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MoneyListActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private void initData() {
        if (refreshing) {
            adapter.replaceAccounts(accountList);
        } else {
            adapter.appendAccounts(accountList);
        }
    }

    Result result;

    @Override
    public void Error(Throwable ex) {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // Parsed twice, first into Result to read the status code (1 is treated as success), then
        // into MoneyListBean for the page.
        this.result = GsonUtils.fromJson(result, Result.class);
        if (this.result.getError() == 1) {
            moneyListBean = GsonUtils.fromJson(result, MoneyListBean.class);
            accountList = moneyListBean.getData().getList();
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
        this.offset += pageSize;
        getData();
    }
}
