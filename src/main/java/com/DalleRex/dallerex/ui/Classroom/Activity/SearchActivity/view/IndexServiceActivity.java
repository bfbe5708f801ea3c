/*
 * Shows a paged list of service entries loaded from a signed POST endpoint, with pull-to-refresh
 * and load-more. init shows a loading indicator, builds the list and adapter in initView, and then
 * calls getData for the first page. getData appends each page to serviceList, which is the list
 * handed to the adapter, and reports the outcome by posting code -1, 0 or 1 on handler.
 * handleMessage reacts to those same codes: it ends the loading state, refreshes the adapter,
 * toggles the empty hint and rolls offset back. offset is shared by the refresh callback, the
 * load-more callback and that rollback.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.IndexServiceBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.IndexServiceAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexServiceActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.index_service_title)
    MyTitle mIndexServiceTitle;
    @BindView(R.id.index_service_rv)
    PullLoadMoreRecyclerView mIndexServiceRv;
    @BindView(R.id.index_service_noData)
    TextView mIndexServiceNoData;

    /**
     * Start index sent with each request; load-more advances it by pageSize and refresh resets it
     * to 0.
     */
    int offset = 0;
    int pageSize = 20;
    IndexServiceAdapter adapter;
    List<IndexServiceBean.DataBean.ListBean> serviceList;
    Handler handler;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_index_service;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        ImmersionBar barConfig = ImmersionBar.with(IndexServiceActivity.this);
        barConfig.statusBarDarkFont(true, 0.2f)
                .init();
        UiUtils.showLoading(this);
        // handler has to be assigned, and initView has to run, before getData, because the
        // response callback posts on handler and appends to the serviceList that initView creates.
        handler = getMyHandler().getHandler();
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        final String url = "https://www.app-service.example/index.php?r=api/version2/service/servicesList";
        HttpUtils.postSigned(params, url, new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                // An error value of 1 is the success case here and 11030 marks an empty page; any
                // other value is reported the same way as a network failure.
                Result result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    IndexServiceBean serviceBean = GsonUtils.fromJson(response, IndexServiceBean.class);
                    // Rows are appended rather than replaced, so earlier pages stay in the list;
                    // onRefresh clears it first.
                    serviceList.addAll(serviceBean.getData().getList());
                    handler.sendEmptyMessage(0);
                } else if (result.getError() == 11030) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    private void initView() {
        mIndexServiceTitle.setBgColor(Color.WHITE);
        mIndexServiceTitle.setTitle("服务提醒");
        mIndexServiceTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        serviceList = new ArrayList<>();
        adapter = new IndexServiceAdapter(this, serviceList);
        mIndexServiceRv.setOnPullLoadMoreListener(this);
        mIndexServiceRv.setLinearLayout();
        mIndexServiceRv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Clears the list before the request so that the reply for offset 0 does not pile on top
        // of old rows.
        serviceList.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: with pageSize 20, the third page is requested with start=40.
        offset += pageSize;
        getData();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every code, so both the loading dialog and the pull/load-more spinner stop
        // whatever the result.
        UiUtils.dismissLoading();
        mIndexServiceRv.setPullLoadMoreCompleted();
        switch (msg.what) {
            case -1:
                // Re-posts code 1 so that a failed page is then handled like an empty one: offset
                // steps back, or on the first page the empty hint appears.
                handler.sendEmptyMessage(1);
                Toast.makeText(IndexServiceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                if (mIndexServiceNoData.getVisibility() == View.VISIBLE) {
                    mIndexServiceNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // No (more) data: show the empty hint on the first page, otherwise roll back the page offset
                mIndexServiceNoData.setVisibility(offset == 0 ? View.VISIBLE : View.GONE);
                // Example: an empty reply at offset 40 sets offset to 20, so the next load-more
                // asks for start=40 again; at 0 it stays 0.
                offset = offset == 0 ? offset : offset - pageSize;
                break;
        }
    }
}
