/*
 * Shows the user's own posts in a paged pull-to-refresh list. Each request sends the user id, the
 * offset pageStart and the page size. The callback stores the parsed reply and the received page
 * in fields and sends -1, 0 or 1 through a handler from UiHandler, which delivers the message to
 * this activity's handleMessage. Refresh resets the offset to 0 and replaces the rows, load-more
 * advances it by one page and appends, and a failure steps the offset back so the same page is
 * asked for again.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Mine.bean.MineBlogBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBlogActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener,
        UiHandler.MessageCallback{

    @BindView(R.id.myTitle)
    MyTitle mMineBlogTitle;
    @BindView(R.id.mine_blog_rv)
    PullLoadMoreRecyclerView mMineBlogRv;

    private BlogIndexAdapter adapter;

    private List<FindIndexBean.BlogDataBean.DynamicBean> dataList;
    private Handler handler;
    /**
     * Last parsed reply; handleMessage reads its errorMsg when message 0 arrives.
     */
    Result result;
    /**
     * Offset of the page being requested, in items; 0 means the first page.
     */
    int pageStart = 0;
    /**
     * Items per page, so successive pages start at 0, 15, 30 and so on.
     */
    int pageSize = 15;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mine_blog;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // This activity is passed as the MessageCallback, so messages sent through handler come
        // back to handleMessage below.
        UiHandler uiHandler = new UiHandler(this);
        uiHandler.setActivity(this);
        handler = uiHandler.getHandler();

        initView();
        // The loading indicator is dismissed in handleMessage, whichever of the three messages
        // arrives.
        UiUtils.showLoading(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", pageStart + "");
        params.put("limit", pageSize + "");

        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/LogList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                // The reply is first parsed as a generic Result to check its error flag before it
                // is parsed into the full MineBlogBean.
                result = GsonUtils.fromJson(response, Result.class);
                LogUtils.e(response);
                if (result.getError() == 1) {
                    MineBlogBean blogBean = GsonUtils.fromJson(response, MineBlogBean.class);
                    // dataList holds only the page just received; handleMessage decides whether it
                    // replaces or extends the adapter's rows.
                    dataList = blogBean.getData().getList();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void initView() {
        mMineBlogTitle.setTitle("我的动态");
        mMineBlogTitle.setShowLeftImg(true);
        mMineBlogTitle.setLeftImage(R.mipmap.submit_arrow);
        mMineBlogTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mMineBlogRv.setOnPullLoadMoreListener(this);
        mMineBlogRv.setLinearLayout();
        dataList = new ArrayList<>();
        adapter = new BlogIndexAdapter(dataList, this);
        mMineBlogRv.setAdapter(adapter);
        mMineBlogRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Starting from 0 makes an empty list count as scrolled to the top.
                int itemFirstPosition = 0;
                View launchView;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    launchView = recyclerView.getChildAt(0);
                    // The first visible child's top goes negative once that row is partly scrolled
                    // off above the list.
                    itemFirstPosition = launchView.getTop();
                }
                // pull-to-refresh only while the list is scrolled to its top
                mMineBlogRv.setPullRefreshEnable(itemFirstPosition >= 0);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, from 0 it becomes 15 and requests items 15 to 29.
        pageStart = pageStart + pageSize;
        initData();
    }

    @Override
    public void onRefresh() {
        // Going back to offset 0 makes the reply replace the rows instead of appending them.
        pageStart = 0;
        initData();
    }

    @Override
    public void handleMessage(Message message) {
        UiUtils.dismissLoading();
        // Ends the pull or load-more animation for every outcome.
        mMineBlogRv.setPullLoadMoreCompleted();
        switch (message.what) {
            case -1:
                // Undoes the advance made by onLoadMore, so a failed load at 15 returns to 0 and
                // the same page is requested again; offset 0 is left unchanged.
                if (pageStart != 0)
                    pageStart = pageStart - pageSize;
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                if (pageStart != 0)
                    pageStart = pageStart - pageSize;
                // With no server message, the generic network toast is shown.
                if (result == null || TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Offset 0 means a first load or refresh, so the rows are replaced; any other
                // offset appends the new page.
                if (pageStart == 0) {
                    adapter.replaceData(dataList);
                } else {
                    adapter.appendData(dataList);
                }

                break;
        }
    }
}
