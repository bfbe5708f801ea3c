/*
 * Shows the user's work-experience entries in a pull-to-refresh list and opens the edit screen to
 * add a new entry or change an existing one. init builds the views and then calls initData, which
 * posts the user id to the server. The network callback stores the parsed bean or an error text in
 * fields and sends message 1 or 0 to the handler, which updates the adapter, the empty view or a
 * toast on the main thread. When the edit screen returns RESULT_OK for request code 1, the list is
 * fetched again.
 */
package com.DalleRex.dallerex.ui.Mine.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.JobListAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.JobListBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobListActivity extends BaseActivity {

    /**
     * Backed by dataList at first; after each successful load its rows are replaced through
     * replaceJobs with the server's list.
     */
    JobListAdapter adapter;

    private MyTitle title;

    private PullLoadMoreRecyclerView recyclerView;

    private TextView emptyView;

    /**
     * Last parsed reply, written in the network callback and read by the handler for message 1, so
     * it is set before that message is sent.
     */
    JobListBean jobListBean;

    List<JobListBean.JobListData> dataList;

    /**
     * Toast text for message 0, assigned just before that message is posted.
     */
    private String errorMsg = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the refresh animation for both outcomes, so a pull does not stay in its loading
            // state after a failure.
            recyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    // An empty server list shows the empty view; one or more entries hide it.
                    if (jobListBean.getData().getList().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    adapter.replaceJobs(jobListBean.getData().getList());
                    break;
                case 0:
                    Toast.makeText(JobListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle bundle) {
        return R.layout.activity_job_list;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        initViews();
        initData();
    }

    private void initViews() {
        title = (MyTitle) findViewById(R.id.my_title);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        title.setTitle("工作经历");
        title.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        title.setRightText("添加");
        title.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A null "data" extra opens the edit screen for a new entry, while a row click
                // passes the tapped entry instead.
                bundle.putSerializable("data", null);
                // Request code 1 is the code onActivityResult reloads on.
                ActivityUtils.launchActivityForResult(JobListActivity.this,
                        AddJobActivity.class, bundle, 1);
            }
        });

        dataList = new ArrayList<>();
        adapter = new JobListAdapter(this, dataList);
        // Only pull-down refresh is used, and onLoadMore does nothing, because each request
        // returns the whole list.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the adapter storing each row's entry as that row's view tag.
                JobListBean.JobListData data = (JobListBean.JobListData) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                    ActivityUtils.launchActivityForResult(JobListActivity.this,
                            AddJobActivity.class,
                            bundle, 1);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());

        HttpUtils.postSigned(params,
                "https://www.app.example/index.php?r=api/version2/approve/GetWork",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        LogUtils.e(e.getMessage());
                        errorMsg = "网络异常，请稍后重试";
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void Success(String response) {
                        LogUtils.e(response);
                        jobListBean = GsonUtils.fromJson(response, JobListBean.class);
                        // An error value of 1 marks success in these replies; any other value is
                        // treated as failure, and its errorMsg is shown.
                        if (jobListBean.getError() == 1) {
                            handler.sendEmptyMessage(1);
                        } else {
                            errorMsg = jobListBean.getErrorMsg();
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen leaves the list as it is; only RESULT_OK triggers a new fetch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initData();
                    break;
            }
        }
    }
}
