/*
 * Shows a paged share ranking for one room. init reads the room id from the intent extra "id",
 * sets up the title bar and list, and requests the first page. Refresh resets offset to zero and
 * load-more advances it by pageSize, and both send the same request with start=offset and
 * limit=pageSize. Success and Error only record the outcome and post message 1 or 2 to
 * messageHandler. That handler stops the loading indicators, then either hands the page to the
 * adapter or shows a toast and rolls offset back.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktShareBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.WktShareAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  课程分享列表
 */
public class WktShareActivity extends BaseActivity implements StringResultCallback, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Filled by WktShareActivity_ViewBinding; init dereferences both, so binding must have run
     * before init.
     */
    @BindView(R.id.share_title)
    MyTitle mShareTitle;
    @BindView(R.id.share_rv)
    PullLoadMoreRecyclerView mShareRv;
    Result result;
    String roomId;
    //是否是刷新
    boolean isRefresh = true;
    //起始位置
    int offset = 0;
    // 加载数量
    int pageSize = 15;
    WktShareAdapter adapter;
    /**
     * Holds only the most recently received page, because Success replaces it; the adapter gets
     * each page through replaceShares or addShares.
     */
    List<WktShareBean.ShareBean> shareList = new ArrayList<>();

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void init() {
        super.init();
        roomId= getIntent().getStringExtra("id");

        mShareTitle.setTitle("分享排行");
        mShareTitle.setLeftImage(R.mipmap.back);
        mShareTitle.setShowLeftImg(true);
        mShareTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        adapter = new WktShareAdapter(this,shareList);
        mShareRv.setOnPullLoadMoreListener(this);
        mShareRv.setLinearLayout();
        mShareRv.setAdapter(adapter);
        UiUtils.showLoading(this);
        initData();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }


    /**
     * start is the row offset and limit the page size; with pageSize 15, the third page requests
     * start=30, limit=15.
     */
    private void initData(){
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Live/ShareList", this);
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        offset = 0;
        initData();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        isRefresh = false;
        offset += pageSize;
        initData();
    }

    @Override
    public void Error(Throwable throwable) {
        result = null;
        messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String u) {
        result = GsonUtils.fromJson(u, Result.class);
        // Only an error value of 1 counts as a good response; the body is then parsed a second
        // time as WktShareBean to get the list.
        if (result !=null && result.getError() ==1){
            WktShareBean bean = GsonUtils.fromJson(u, WktShareBean.class);
            shareList = bean.getData().getList();
            messageHandler.sendEmptyMessage(1);
        }else {
            messageHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that builds the
     * activity. Whatever thread the callbacks run on, the UI work below runs on that thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            // Both outcomes end the pull or load-more animation, so the list does not stay in its
            // loading state.
            mShareRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    showResult();
                    break;
                case 2:
                    // A failed load-more rolls back. The next load-more
                    // then asks for the same page again.
                    if (! isRefresh) offset -= pageSize;
                    if (result!= null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(WktShareActivity.this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(WktShareActivity.this,"网络异常，稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };



    private void showResult(){
        // A non-empty message is shown even when the response was good.
        if (!TextUtils.isEmpty(result.getErrorMsg())) Toast.makeText(this,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
        if (isRefresh) {
            // 第一次加载或者是刷新
            adapter.replaceShares(shareList);
        }else{
            if (shareList.size()>0){
                adapter.addShares(shareList);// 更多的页
            }else{
                // 没有更多页
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                // An empty page undoes the advance. For example, offset 30 with nothing returned
                // goes back to 15, and the next load-more asks for start 30 again.
                offset -= pageSize;
            }
        }
    }

}
