/*
 * Shows a paged feed from the getList endpoint with role 2 through BlogIndexTopicAdapter, which
 * also receives a topic header and this fragment's handler. onFragmentFirstShow assigns the
 * handler before initViews passes it to the adapter. It then shows the reply cached by setFindData
 * as message 2 and sends a fresh request. Success posts 2 with a parsed indexBean or 0, and Error
 * posts 1. handleMessage treats 0 and 1 alike by rolling back a load-more offset and showing a
 * toast. When scrolling stops, every row is rebound and, if the network allows, the first fully
 * visible video starts muted. Otherwise, on pause and when its row is recycled, the player is
 * released.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexTopicAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshEvent;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.NetworkUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFragment extends LazyBaseFragment implements StringResultCallback, UiHandler.MessageCallback {

    PullLoadMoreRecyclerView recyclerView;
    BlogIndexTopicAdapter adapter;
    FindIndexBean indexBean;
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;
    /**
     * Paging offset: reset to 0 by a refresh, advanced by pageSize before a load-more and moved
     * back in handleMessage or updateList.
     */
    int start = 0;
    int pageSize = 0 + 10;
    boolean isRefresh = true;
    private Handler handler;

    @Override
    public int getContentView() {
        return R.layout.new_fragment_layout;
    }

    @Override
    protected void onFragmentFirstShow() {
        // Must be assigned before initViews, because the adapter is constructed with this handler.
        handler = myHandler.getHandler();
        recyclerView = getActivity().findViewById(R.id.new_recyclerView);
        TextView findTopic = getActivity().findViewById(R.id.find_topic);
        TextView findContent = getActivity().findViewById(R.id.find_content);
        LinearLayout findTopicLayout = getActivity().findViewById(R.id.find_topic_layout);
        EventBus.getDefault().register(this);
        initViews();
        String oldData = MyInfoManager.getInstance().getFindData(context);
        // Cached data goes through message 2 like a fresh reply. isRefresh is still true, so the
        // request below replaces it when it answers.
        if (!TextUtils.isEmpty(oldData)) {
            try{
                indexBean = GsonUtils.fromJson(oldData, FindIndexBean.class);
                handler.sendEmptyMessage(2);
            }catch (Exception e){
                // Drops a cached reply that fails to parse so it is not retried on the next first
                // show.
                MyInfoManager.getInstance().clearFindData(context);
            }
        }
        //调用加载数据方法
        loadData();
    }

    @Override
    protected void onFragmentChange(boolean isFragmentVisible) {

    }


    /**
     * Checks the first visibleCount attached children and starts the first fully visible player
     * that is paused or idle. The first fully visible one ends the search even if it is already
     * playing. If no row qualifies, for example while visibleCount is still 0, the current player
     * is released.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView!=null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.mFind_VideoPlayer) != null) {
                videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.mFind_VideoPlayer);
                Rect rect = new Rect();
                //获取播放器的可见区域
                videoPlayer.getLocalVisibleRect(rect);
                //获取播放窗口的高度
                int videoHeight = videoPlayer.getHeight();
                //只有当播放窗口完全可见时才播放
                if (rect.top == 0 && rect.bottom == videoHeight && videoPlayer.getVisibility() == View.VISIBLE) {
                    if (videoPlayer.isPaused() || videoPlayer.isIdle()) {
                        try {
                            videoPlayer.start();
                            // 默认静音播放
                            videoPlayer.setVolume(0);
                            videoPlayer.setAudioMute();
                            LogUtils.e(videoPlayer.getTag());
                        } catch (UnsatisfiedLinkError ex) {
                            LogUtils.e(ex.getMessage());
                        }

                    }
                    return;
                }
            }
        }

        //释放播放器
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();


    }


    /**
     * Reads the indexBean posted with message 2, from Success or from the cache, and updates the
     * topic header before the dynamics.
     */
    private void updateList() {
        recyclerView.setPullLoadMoreCompleted();
        dynamicList = indexBean.getData().getDynamic_list();
        // The topic id goes to onQueryChanged only when the topic and its name are present.
        // setTopPic below receives the topic even when it is null.
        if (indexBean.getData().getTopic_list() != null && indexBean.getData().getTopic_list().getName() != null) {
            adapter.onQueryChanged(indexBean.getData().getTopic_list().getId());
        }
        adapter.setTopPic(indexBean.getData().getTopic_list());
        if (isRefresh) {
            adapter.replaceDynamics(dynamicList);
        } else {
            if (dynamicList.size() == 0) {
                // An empty load-more page returns start by pageSize, for example from 20 to 10, so
                // the next load-more asks for 20 again.
                start -= pageSize;
            }
            adapter.appendDynamics(dynamicList);
        }
    }

    private int firstVisiblePosition, lastVisiblePosition;
    /**
     * Set in onScrolled as the last minus the first visible position plus 1, and 0 until the list
     * first scrolls.
     */
    private int visibleCount;
    NiceVideoPlayer videoPlayer;
    private void initViews() {
        dynamicList = new ArrayList<>();
        adapter = new BlogIndexTopicAdapter(dynamicList, getActivity(),handler);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.push_down, R.color.push_pressed,
                R.color.push_text, R.color.white);

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Rebinds every row each time scrolling stops, before the autoplay check runs.
                    adapter.notifyDataSetChanged();
                    if (NetworkUtils.canAutoPlay(getContext())) {
                        autoPlayVideo(recyclerView);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean status = true;
                int top = (recyclerView == null || recyclerView.getChildCount() == 0)
                        ? 0 : recyclerView.getChildAt(0).getTop();
                if (top >= 0) {
                    status = true;
                } else {
                    status = false;
                }
                // Pull to refresh is allowed only while the first child's top is at or below the
                // list's top edge, or while the list has no children.
                NewFragment.this.recyclerView.setPullRefreshEnable(status);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //获取第一个可见view的位置
                    firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // For example, positions 2 to 4 give 3, so children 0 to 2 are checked.
                    visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                }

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
                start += pageSize;
                loadData();
            }
        });

        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Only holders of view type 1 are cast to BlogIndexHolder, so rows of other types
                // are skipped.
                if (holder.getItemViewType() == 1){
                    NiceVideoPlayer videoPlayer = ((BlogIndexTopicAdapter.BlogIndexHolder) holder).mFindVideoPlayer;
                    if (videoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                }
            }
        });
    }

    @Override
    public void Error(Throwable ex) {
        // Code 1 marks a network error and shares its handling with a non-success reply.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void Success(String result) {
        Result Result = GsonUtils.fromJson(result, Result.class);
        LogUtils.e(result);
        // Only a success reply is cached with setFindData, then parsed again as FindIndexBean.
        if (Result.getError() == 1) {
            MyInfoManager.getInstance().setFindData(getActivity(),result);
            indexBean = GsonUtils.fromJson(result, FindIndexBean.class);
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        // Done for every code so the pull or load-more indicator stops.
        recyclerView.setPullLoadMoreCompleted();
        switch (msg.what) {
            case 0:
            case 1: { //没有更多数据 或者 网络错误
                if (!isRefresh) {
                    // A failed load-more, from the server or the network, undoes its step. From
                    // start 10, start returns to 0 and the next load-more asks for 10 again.
                    start -= pageSize;
                }
                // The same toast is shown for both codes, after a refresh as well as after a
                // load-more.
                Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            break;

            case 2: { //获取数据成功
                // Falls into default, which only breaks.
                updateList();
            }
            default:
                break;
        }
    }

    public void loadData() {
        MyInfoManager.getInstance().loadFromPrefs(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("start", start + "");
        map.put("limit", pageSize + "");
        // Role 2 on the getList endpoint. start and limit come from the current paging state.
        map.put("role", "2");
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://api.clinic-app.example/index.php?r=api/version2/blog/getList", this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshEvent event) {
        if (event.isRefresh()) {
            isRefresh = true;
            start = 0;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the shared current player whenever the fragment pauses.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }




}
