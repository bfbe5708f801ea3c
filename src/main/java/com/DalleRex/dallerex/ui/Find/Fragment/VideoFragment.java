/*
 * Shows blog posts in a two-column staggered grid with pull-to-refresh and load-more. The fragment
 * is its own request callback: loadVideos posts start, limit, a fixed role and the user id.
 * Success or Error then sends a code to the handler, and handleMessage updates the grid or the
 * paging state. The refresh flag records whether the request in flight came from a pull-down,
 * which replaces rows, or a pull-up, which appends them. Offset moves back when a pull-up fails or
 * returns an empty page.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.FindVideoAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.ui.widget.SpacingItemDecoration;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表
 */

public class VideoFragment extends LazyBaseFragment implements StringResultCallback, UiHandler.MessageCallback {

    FindVideoAdapter adapter;
    /**
     * Handed to the adapter at setup; updateList later points it at each new page's list.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList = new ArrayList<>();
    PullLoadMoreRecyclerView listView;
    private Handler handler;
    FindIndexBean indexBean;
    /**
     * Start index; with pageSize 10 it goes 0, 10, 20 on each pull-up.
     */
    int offset = 0;
    int pageSize = 0 + 10;
    /**
     * True for the first load and for pull-downs, false for pull-ups. The failure code and
     * updateList read it to choose between replacing and appending, and to decide whether to undo
     * the offset step.
     */
    boolean refresh = true;

    @Override
    public int getContentView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void onFragmentFirstShow() {

        handler = myHandler.getHandler();
        // Looked up in the activity's view tree, so the id must already be present there when this
        // page is first shown.
        listView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.find_video_rv);
        setupList();
        loadVideos();
    }

    @Override
    protected void onFragmentChange(boolean show) {

    }

    private void setupList() {
        adapter = new FindVideoAdapter(getActivity(), dynamicList);
        // Two columns, with 10 passed to the decoration as the spacing between cells.
        listView.setStaggeredGridLayout(2);
        listView.addItemDecoration(new SpacingItemDecoration(getContext(), 10));
        listView.setAdapter(adapter);
        listView.clearAnimation();
        listView.setColorSchemeResources(R.color.refresh_blue,
                R.color.refresh_orange,
                R.color.refresh_green,
                R.color.refresh_red);

        listView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, span assignments are recomputed and decorations applied
                // again, so gaps left between cells in the columns are closed and the spacing is
                // redrawn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager())
                                .invalidateSpanAssignments();
                        recyclerView.invalidateItemDecorations();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh stays enabled only while the first visible child's top is at
                // least 0, or the list is empty.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                listView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });

        /*
         * 下拉刷新
         * 上拉加载
         */
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                /*刷新数据*/
                refresh = true;
                offset = 0;
                loadVideos();
            }

            @Override
            public void onLoadMore() {
                /*加载更多数据*/
                refresh = false;
                // For example 10 becomes 20; a failed request (code 1) or an empty page sets it
                // back to 10.
                offset += pageSize;
                loadVideos();
            }
        });

    }

    @Override
    public void Error(Throwable e) {
        // Codes in this fragment are 1 for failure, 2 for success and 0 for a server-side error,
        // which differs from the article page.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void Success(String stringResult) {
        Result result = GsonUtils.fromJson(stringResult, Result.class);
        LogUtils.e("结果："+stringResult);
        // An error value of 1 means success; only then is the reply parsed again into
        // FindIndexBean and stored for updateList.
        if (result.getError() == 1) {
            indexBean = GsonUtils.fromJson(stringResult, FindIndexBean.class);
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /*
     * 加载列表数据
     */
    public void loadVideos() {
        MyInfoManager.getInstance().loadFromPrefs(getActivity());

        Map<String, String> params = new HashMap<>();
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        // Role is fixed at "5"; the user id is read from the preferences reloaded just above.
        params.put("role", "5");
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/blog/getList", this);
    }

    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        listView.setPullLoadMoreCompleted();
        switch (msg.what) {
            // Any reply whose error value is not 1 ends here, with a no-more-data toast; offset is
            // left as it is.
            case 0:
                Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Only a pull-up moved offset forward, so only a failed pull-up is undone.
                if(!refresh){
                    offset -= pageSize;
                }
                break;
            case 2:
                updateList();
                break;
        }
    }

    private void updateList() {
        listView.setPullLoadMoreCompleted();
        // dynamicList now refers to this page's list, which is then used to replace or append.
        dynamicList = indexBean.getData().getDynamic_list();

        if (refresh) {
            LogUtils.e("isRefresh1");
            adapter.replaceItems(dynamicList);
        } else {
            LogUtils.e("isRefresh2");
            // An empty pull-up page moves offset back, for example 20 to 10, so the next pull-up
            // asks for the same start again.
            if (dynamicList.size() == 0) {
                offset -= pageSize;
            }
            adapter.appendItems(dynamicList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
