/*
 * Shows a paged feed from the LiveList endpoint in a pull-to-refresh list and keeps the paging
 * offset in step with the server's replies. The first load, a pull to refresh or a RefreshEvent
 * sets start to 0, and the reply replaces the list. A load-more first adds pageSize to start, and
 * the reply is appended. Success and Error only post a code to the handler, whose handleMessage
 * updates the list and moves start back when a load-more fails or returns an empty page.
 * onActivityCreated must find the list view before initViews wires it, and only then does initData
 * send the first request.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshEvent;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends BaseFragment  implements StringResultCallback{

    PullLoadMoreRecyclerView recyclerView;
    BlogIndexAdapter adapter;
    FindIndexBean indexBean;
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;
    /**
     * Offset sent as start. A refresh sets it to 0 and each load-more adds pageSize, so successive
     * pages ask for 0, 10, 20.
     */
    int start = 0;
    /**
     * Page size of 10, sent as limit and used as the step by which start moves forward and back.
     */
    int pageSize = 0 + 10;
    /**
     * Chooses how the next reply is shown: true replaces the list (first load, pull to refresh,
     * RefreshEvent) and false appends it (load-more).
     */
    boolean isRefresh = true;

    /**
     * Message codes: 0 means the server reply was not a success and the list is cleared on a
     * refresh, 1 means indexBean is ready, and 2 means a network error.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);;
            UiUtils.dismissLoading();
            switch (msg.what){

                case 0:
                    // Ends the pull or load-more indicator so the list can be pulled again.
                    recyclerView.setPullLoadMoreCompleted();
                    if (isRefresh){
                        dynamicList.clear();
                        adapter.replaceData(dynamicList);
                    } else {
                        // Undoes the step taken in onLoadMore, so a failed load-more from start 10
                        // returns to 0 and the next load-more asks for 10 again.
                        start -= pageSize;
                    }
                    break;

                case 1:
                    showData();
                    break;

                case 2:
                    if (!isRefresh){
                        start -= pageSize;
                    }
                    recyclerView.setPullLoadMoreCompleted();
                    break;

            }
        }
    };

    /**
     * Runs only for message 1 and reads the indexBean that Success stored just before posting that
     * message.
     */
    private void showData(){
        recyclerView.setPullLoadMoreCompleted();
        dynamicList = indexBean.getData().getDynamic_list();
        if (isRefresh){
            adapter.replaceData(dynamicList);
        }else{
            if (indexBean.getData().getDynamic_list().size() == 0){
                // An empty page moves start back by pageSize. From 20 it returns to 10, so the
                // next load-more asks for 20 again.
                start -= pageSize;
            }
            adapter.appendData(dynamicList);
        }
    }

    /**
     * Must run after recyclerView is found. The adapter starts over an empty list that the first
     * reply replaces.
     */
    private void initViews() {
        dynamicList = new ArrayList<>();
        adapter = new BlogIndexAdapter(dynamicList, getActivity());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.push_down, R.color.push_pressed,
                R.color.push_text, R.color.white);
        // 只有列表滚动到顶部时才允许下拉刷新
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean status = true;
                // With no children the top counts as 0, so an empty list can still be pulled to
                // refresh.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0)
                        ? 0 : recyclerView.getChildAt(0).getTop();
                if (top >= 0) {
                    status = true;
                } else {
                    status = false;
                }
                HotFragment.this.recyclerView.setPullRefreshEnable(status);
            }
        });

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                start = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // start advances before the request. showData or messages 0 and 2 move it back if
                // the page is empty or fails.
                start += pageSize;
                loadData();
            }
        });


    }

    private void initData(){
       loadData();
    }

    @Override
    public void Error(Throwable ex) {
        // 加载更多失败时的页码回退由handler统一处理
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {
        // error == 1 is the success code. Any other value, or a null Result, goes to message 0,
        // which empties the list on a refresh.
        Result Result = GsonUtils.fromJson(result, Result.class);
        if (Result != null && Result.getError() == 1) {
            // The same JSON is parsed twice: first as Result for the code, then as FindIndexBean
            // for the entries that showData reads.
            indexBean = GsonUtils.fromJson(result, FindIndexBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }


    public void loadData() {
        MyInfoManager.getInstance().loadFromPrefs(getActivity());
        Map<String,String> map = new HashMap<>();
        // Parameters come from the current start and pageSize, so callers set both before calling.
        // role is fixed at 1 for this list.
        map.put("start",start + "");
        map.put("limit",pageSize + "");
        map.put("role","1");
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://api.clinic-app.example/index.php?r=api/version2/blog/LiveList", this);
    }


    @Override
    public int setContextView() {
        return R.layout.findhot_layout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is looked up in the activity's view tree, so the fragment's layout must already
        // be attached there. It must be set before initViews uses it.
        recyclerView = getActivity().findViewById(R.id.find_recyclerView);
        // Paired with the unregister call in onDestroy. Between the two calls, posted
        // RefreshEvents reach refreshMessage on the main thread.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshEvent event) {
        // Events whose isRefresh is false are ignored. Otherwise this is the same reset and reload
        // as a pull to refresh.
        if (event.isRefresh()) {
            isRefresh = true;
            start = 0;
            loadData();
        }
    }

}
