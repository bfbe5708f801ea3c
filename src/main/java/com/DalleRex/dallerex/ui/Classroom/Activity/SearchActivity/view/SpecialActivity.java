/*
 * Shows a paged, pull-to-refresh list of rows loaded by a signed POST and displayed through
 * SpecialAdapter. initHead builds the title bar and the list, and registers this activity for
 * refresh and load-more. initData sends the current offset and pageSize. Its callback only parses
 * the body and posts a message code to handler. handler then stops the loading indicator and,
 * depending on the code, replaces or appends rows, or shows a toast and moves offset back one
 * page. offset, dataList and result are shared between the callback and handler, so onRefresh and
 * onLoadMore must set offset before they call initData.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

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
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialListBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener{
    @BindView(R.id.mSpecialTitle)
    MyTitle mSpecialTitle;
    @BindView(R.id.mSpecialRv)
    PullLoadMoreRecyclerView mSpecialRv;

    /**
     * Reassigned by every successful response to that response's page, which handler then passes
     * to the adapter.
     */
    List<SpecialListBean.DataBean.ListBean> dataList;
    SpecialAdapter adapter;
    /**
     * Value sent as "start": 0 asks for the first page, and each load-more moves it forward by
     * pageSize, giving 0, 15, 30 and so on.
     */
    int offset=0;
    int pageSize=15;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_special;
    }

    /**
     * initHead runs first so that the adapter and listeners exist before the first response can
     * reach handler.
     */
    @Override
    public void init() {
        super.init();
        initHead();
        initData();
    }

    /**
     * Parameters are sent as strings, and offset is read at call time, so callers must update it
     * before calling.
     */
    private void initData() {
        Map<String, String> mDataMap = new HashMap<>();
        mDataMap.put("user_id", MyInfoManager.getInstance().getAppUserId());
        mDataMap.put("start", offset + "");
        mDataMap.put("limit", pageSize + "");
        HttpUtils.postSigned(mDataMap, "https://www.host.example/index.php?r=api/version2/search/teachersList", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                // Kept in a field so handler can read the server's message; error value 1 is the
                // success case here, and any other value posts code 1.
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    SpecialListBean mBean = GsonUtils.fromJson(response, SpecialListBean.class);
                    dataList = mBean.getData().getList();
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void initHead() {
        mSpecialTitle.setShowLeftImg(true);
        mSpecialTitle.setLeftImage(R.drawable.title_fogg_back);
        mSpecialTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mSpecialTitle.setTitle("专家");

        // The adapter starts with an empty list; later pages reach it only through handler.
        dataList = new ArrayList<>();
        adapter = new SpecialAdapter(this, (ArrayList<SpecialListBean.DataBean.ListBean>) dataList);
        mSpecialRv.setLinearLayout();
        mSpecialRv.setAdapter(adapter);
        mSpecialRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is only enabled while the first child is not scrolled above the top
                int firstVisibleItemPosition = 0;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    if (childCount == 0) {
                        firstVisibleItemPosition = 0;
                    } else {
                        // For example, a top of -40 after scrolling past the first row disables
                        // refresh, while a top of 0 enables it; an empty list counts as 0.
                        firstVisibleItemPosition = recyclerView.getChildAt(0).getTop();
                    }
                }
                mSpecialRv.setPullRefreshEnable(firstVisibleItemPosition >= 0);

            }
        });
        mSpecialRv.setOnPullLoadMoreListener(this);
    }
    Result result;
    /**
     * Built in a field initializer with no Looper given, so it handles messages on the thread that
     * creates the activity. Every code first ends the loading indicator, so a failed request never
     * leaves it spinning.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSpecialRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 0:
                    // An offset of 0 means a refresh or the first load, so the rows are replaced;
                    // any other offset appends the page.
                    if (offset == 0) {
                        adapter.replaceItems(dataList);
                    } else {
                        adapter.addItems(dataList);
                    }
                    break;
                case 1:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(SpecialActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SpecialActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    // Undoes the step taken by onLoadMore, so the next load-more asks for the same
                    // page again; 30 goes back to 15, and 0 stays 0.
                    offset = Math.max(0, offset - pageSize);
                    break;
                case -1:
                    // Same rollback after a network failure; the toast is a fixed message.
                    offset = Math.max(0, offset - pageSize);
                    Toast.makeText(SpecialActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Reset before the request so that handler replaces the rows instead of appending them.
        offset=0;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent; handler moves it back if the request fails or the
        // server reports an error.
        offset=offset+pageSize;
        initData();
    }
}
