/*
 * Shows the user's past feedback entries fetched from the list endpoint, with pull-to-refresh to
 * fetch them again. The network callback parses the response into the result and feedBackBean
 * fields and posts a code to a handler from UiHandler. handleMessage then dismisses the loading
 * dialog and either replaces the adapter's data or shows an error. The handler must exist before
 * the adapter is built and before any request is sent.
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
import com.DalleRex.dallerex.ui.Mine.Activity.adapter.FeedBackLogAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.FeedBackBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//意见反馈 展示
public class FeedBackLogActivity extends BaseActivity implements UiHandler.MessageCallback {

    @BindView(R.id.mFeedback_title)
    MyTitle mFeedbackTitle;
    @BindView(R.id.mRecycler_view)
    PullLoadMoreRecyclerView mRecyclerView;

    FeedBackLogAdapter adapter;
    List<FeedBackBean.DataBean> dataList;
    Result result;
    FeedBackBean feedBackBean;

    private Handler handler;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back_log;
    }

    /**
     * Codes: 1 means success, 2 means a server error, 3 means a network failure. The loading
     * dialog is dismissed first for every code.
     */
    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        switch (msg.what){
            case 3:
                Toast.makeText(FeedBackLogActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Falls back to the generic network toast by posting code 3 when the server gave
                // no message.
                if(result != null && !TextUtils.isEmpty(result.getErrorMsg())){
                    // 当服务器报错时，执行这里
                    Toast.makeText(FeedBackLogActivity.this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                }else{
                    handler.sendEmptyMessage(3);
                }
                break;
            case 1:
                // The list is replaced only when the response is a success and carries data.
                // Otherwise the old entries stay on screen.
                if(result.getError() == 1 && feedBackBean.getData() != null){
                    dataList = feedBackBean.getData();
                    adapter.replaceFeedBacks(dataList);
                }
                break;
        }
    }

   @Override
    public void init() {
        // The handler is created first because initView passes it to the adapter and the initData
        // callbacks post to it.
        super.init();
        // 创建UiHandler
        UiHandler mUiHandler = new UiHandler(this);
        // 设置消息回调
        mUiHandler.setActivity(this);
        // 获取handler
        handler = mUiHandler.getHandler();

        initHead();
        initView();
        initData();
    }

    /**
     * Used both on first load and on pull-to-refresh. Each call fetches the whole list for the
     * current user id.
     */
    private void initData() {
        UiUtils.showLoading(this);

        // Ends any running refresh spinner, since the loading dialog shown above takes its place.
        mRecyclerView.setPullLoadMoreCompleted();

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/propose/list", new StringResultCallback() {
            @Override
            public void Success(String response) {
                LogUtils.e(response);
                FeedBackLogActivity.this.result = GsonUtils.fromJson(response, Result.class);
                if(FeedBackLogActivity.this.result.getError() == 1){
                    // The response is parsed a second time into the list bean only on success.
                    // Message 1 reads this field.
                    feedBackBean = GsonUtils.fromJson(response,FeedBackBean.class);
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void Error(Throwable e) {
                LogUtils.e(e.toString());
                handler.sendEmptyMessage(3);
            }
        });
    }


    private void initHead(){
        mFeedbackTitle.setTitle("反馈记录");
        mFeedbackTitle.setShowLeftImg(true);
        mFeedbackTitle.setLeftImage(R.mipmap.icon_left_back);
        mFeedbackTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }


    private void initView(){
        dataList = new ArrayList<>();
        // The adapter is given dataList and the handler, so init must already have set the
        // handler.
        adapter = new FeedBackLogAdapter(dataList,this,handler);
        mRecyclerView.setLinearLayout();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setColorSchemeResources(R.color.refresh_blue,R.color.refresh_orange,R.color.refresh_green,R.color.refresh_red);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only when the first attached child's top edge is at
                // or below the list top, so a downward swipe in the middle of the list scrolls
                // instead of refreshing. With no children, top stays 0 and refresh stays enabled.
                super.onScrolled(recyclerView, dx, dy);
                // 判断当前是否可以向上滑动
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }
                mRecyclerView.setPullRefreshEnable(top >= 0);
            }
        });

        // Load-more is switched off because the whole list arrives in one response. onLoadMore
        // only clears its indicator.
        mRecyclerView.setIsLoadMore(false);
        mRecyclerView.setHasMore(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

}
