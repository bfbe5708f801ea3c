/*
 * Shows a paged feed of dynamic posts and auto-plays the first fully visible video in it.
 * onFragmentFirstShow looks up the views, registers with EventBus, takes the handler and loads the
 * first page. Success and Error only post codes to the handler, and handleMessage does the view
 * work. pageStart and isRefreshing are shared by the pull listener, the refresh event and
 * handleMessage; they decide whether a response replaces or appends, and the offset is rolled back
 * when a page fails or comes back empty.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshEvent;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.NetworkUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态页面
 */
public class DTFragment extends LazyBaseFragment implements StringResultCallback, UiHandler.MessageCallback {
    /**
     * Offset of the first item requested; it moves in steps of pageSize, which is 10.
     */
    int pageStart = 0;
    int pageSize = 0 + 10;

    PullLoadMoreRecyclerView pullRecyclerView;
    LinearLayout emptyLayout;
    BlogIndexAdapter blogAdapter;
    FindIndexBean indexBean;
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;

    /**
     * True when the next response should replace the list (refresh) rather than be appended (load
     * more).
     */
    boolean isRefreshing = true;
    private Handler handler;
    private int firstVisiblePosition, visibleCount, lastVisiblePosition;
    NiceVideoPlayer videoPlayer;

    @Override
    public int getContentView() {
        return R.layout.fragment_dynamic;
    }

    //播放完全可见的视频
    private void playVisibleVideo(RecyclerView listview) {
        // Checks child indexes 0 to visibleCount-1. visibleCount comes from onScrolled, so visible
        // positions 3..6 give 4.
        for (int i = 0; i < visibleCount; i++) {
            if (listview != null && listview.getChildAt(i) != null &&
                    listview.getChildAt(i).findViewById(R.id.m_find_video_player) != null) {
                videoPlayer = (NiceVideoPlayer) listview.getChildAt(i).findViewById(R.id.m_find_video_player);

                Rect currentRec = new Rect();

                videoPlayer.getLocalVisibleRect(currentRec);
                int videoPlayHeight = videoPlayer.getHeight();

                // A player counts as fully visible only if its visible rect runs from 0 to its
                // full height. A player cut off at either edge fails this test, and the scan moves
                // on to the next child.
                if (currentRec.top == 0 && currentRec.bottom == videoPlayHeight && videoPlayer.getVisibility() == View.VISIBLE) {
                    // Only a paused or idle player is started, but either way the scan stops at
                    // the first fully visible player, so later players are left alone.
                    if (videoPlayer.isPaused() || videoPlayer.isIdle()) {
                        try{
                            videoPlayer.start();
                        }catch (UnsatisfiedLinkError ule) {
                            LogUtils.e(ule.getMessage());
                        }

                    }

                    return;
                }
            }
        }
        //没有完全可见的视频时，停止当前播放的视频
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private void updateList() {
        // Any page that arrives hides the empty view shown after a failed first load.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }

        pullRecyclerView.setPullLoadMoreCompleted();
        dynamicList = indexBean.getData().getDynamic_list();
        blogAdapter.onSoundStopped(indexBean.getData().getTopic_list().getId());

        if (isRefreshing) {
            blogAdapter.replaceData(dynamicList);
        } else {
            // An empty page steps the offset back. Loading more from 20 moves it to 30; an empty
            // reply puts it back to 20, so the next pull asks for 30 again.
            if(dynamicList.size() == 0) pageStart = pageStart - pageSize;
            blogAdapter.appendData(dynamicList);
        }
    }

    private void initRecyclerView() {
        dynamicList = new ArrayList<>();
        blogAdapter = new BlogIndexAdapter((ArrayList<FindIndexBean.BlogDataBean.DynamicBean>) dynamicList, getActivity());
        pullRecyclerView.setLinearLayout();
        pullRecyclerView.setAdapter(blogAdapter);
        pullRecyclerView.setColorSchemeResources(R.color.colorPrimary,
                R.color.home_top_bg,
                R.color.progress_bar1,
                R.color.progress_bar2);

        pullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Both idle and dragging clear the adapter handler's pending messages. On
                        // idle the list is also redrawn and, only with a network connection, the
                        // first fully visible video starts.
                        blogAdapter.handler.removeCallbacksAndMessages(null);
                        blogAdapter.notifyDataSetChanged();
                        if(NetworkUtils.isConnected(getContext())) playVisibleVideo(recyclerView);//当停止拖动时播放
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        blogAdapter.handler.removeCallbacksAndMessages(null);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while the first child's top is at or below the
                // list top. A top of -30 means the list is scrolled down, so refresh is disabled;
                // an empty list counts as 0.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                pullRecyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);

                //记录可见item的范围
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The visible range is updated only for a LinearLayoutManager; otherwise the
                // previous values stay.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (((LinearLayoutManager) layoutManager));
                    firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    lastVisiblePosition = manager.findLastVisibleItemPosition();
                    visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                }
            }
        });

        pullRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at offset 0 and replaces the list, while load more advances one
                // page and appends.
                isRefreshing = true;
                pageStart = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                isRefreshing = false;
                pageStart = pageSize + pageStart;
                loadData();
            }
        });

        //item被回收，释放视频资源
        pullRecyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // The cast assumes every holder in this list is a BlogIndexHolder. The player is
                // released only when the recycled holder owns the current player, so a video
                // playing in another row keeps playing.
                BlogIndexAdapter.BlogIndexHolder holder1 = (BlogIndexAdapter.BlogIndexHolder) holder;

                if (holder1.mFindVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer())
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        });
    }

    @Override
    public void Error(Throwable ex) {
        // A network failure is handled the same as a server error, with code 1.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void Success(String result) {
        Result mResult = GsonUtils.fromJson(result, Result.class);
        // Only error == 1 counts as success; the body is then parsed again as FindIndexBean, and
        // updateList runs on code 3.
        if (mResult.getError() == 1) {
            indexBean = GsonUtils.fromJson(result, FindIndexBean.class);
            handler.sendEmptyMessage(3);
        } else handler.sendEmptyMessage(1);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UiUtils.dismissLoading();
        pullRecyclerView.setPullLoadMoreCompleted();
        switch (msg.what) {
            case 0:
                if (!isRefreshing)
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // A failed later page undoes the offset advance from onLoadMore. A failed first
                // page clears the list and shows the empty layout.
                if (pageStart != 0) pageStart = pageStart - pageSize;
                else {
                    blogAdapter.replaceData(new ArrayList<FindIndexBean.BlogDataBean.DynamicBean>());
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                updateList();
                break;
            default:
                break;
        }
    }

    public void loadData() {
        // Stored user info is reloaded first so the user_id sent is current.
        MyInfoManager.getInstance().loadFromPrefs(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + pageStart);
        params.put("limit", "" + pageSize);
        params.put("role", "3");
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://api.example/index.php?r=api/version2/blog/getList", this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentChange(boolean isVis) {

    }

    @Override
    protected void onFragmentFirstShow() {
        pullRecyclerView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.pullRecyclerView);
        emptyLayout = (LinearLayout) getActivity().findViewById(R.id.emptyLayout);
        EventBus.getDefault().register(this);
        // The handler must be set before loadData, because Success and Error post through it.
        handler = myHandler.getHandler();
        initRecyclerView();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment stops and frees any video that is playing.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshEvent event) {
        // Only an event whose isRefresh is true reloads, starting from offset 0 and replacing the
        // list.
        if (event.isRefresh()) {
            isRefreshing = true;
            pageStart = 0;

            loadData();
        }
    }
}
