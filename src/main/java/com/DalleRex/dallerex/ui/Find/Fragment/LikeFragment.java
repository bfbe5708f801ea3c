/*
 * Shows a paged feed from the getList endpoint with role 4, first from the last reply saved
 * through MyInfoManager and then from a fresh request. All setup waits for onFragmentFirstShow. It
 * takes the handler from myHandler before anything posts to it, wires the views and listeners,
 * queues the cached reply and sends the request. Success and Error post codes that handleMessage
 * turns into list updates, offset rollbacks, a toast or the empty layout. When scrolling stops,
 * autoPlayVideo starts the first fully visible video among the visible rows. Players are released
 * when none qualifies, when the playing row is recycled and on pause.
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SpecialActivity;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.RefreshEvent;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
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

public class LikeFragment extends LazyBaseFragment implements StringResultCallback, UiHandler.MessageCallback {

    PullLoadMoreRecyclerView recyclerView;
    BlogIndexAdapter adapter;
    FindIndexBean indexBean;
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;
    /**
     * Offset sent as start. It moves by pageSize on each load-more and moves back when a load-more
     * fails or returns an empty page.
     */
    int start = 0;
    int pageSize = 0 + 10;
    boolean isRefresh = true;
    private Handler handler;
    LinearLayout emptyLayout;
    TextView specialButton;
    /**
     * Positions from the last onScrolled call. Only the visibleCount derived from them is read
     * elsewhere.
     */
    private int firstVisiblePosition, lastVisiblePosition;
    /**
     * Set by onScrolled and 0 until the list first scrolls, so an autoplay check before then looks
     * at no rows and releases the player.
     */
    private int visibleCount;

    NiceVideoPlayer videoPlayer;
    @Override
    public int getContentView() {
        return R.layout.like_fragment_layout;
    }

    @Override
    protected void onFragmentFirstShow() {
        // Taken before any message is posted. The cached reply below and every network callback
        // send through it.
        handler = myHandler.getHandler();
        EventBus.getDefault().register(this);
        initViews();
        String oldData = MyInfoManager.getInstance().getLikeData(context);
        // A cached reply is shown at once as message 1. Because isRefresh is still true, the fresh
        // reply replaces it when it arrives.
        if (!TextUtils.isEmpty(oldData)) {
            try {
                indexBean = GsonUtils.fromJson(oldData, FindIndexBean.class);
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                // A cached reply that fails to parse is dropped so the next first show does not
                // try it again.
                MyInfoManager.getInstance().clearLikeData(context);
            }

        }
        //创建完成，调用加载数据方法
        initData();
    }


    @Override
    protected void onFragmentChange(boolean isFragmentVisible) {

    }



    private void initData() {
        loadData();
    }

    /**
     * Walks the first visibleCount attached children, which are the rows on screen, and starts the
     * first player whose whole height is visible. For example, if child 0's player is cut off at
     * the top and child 1's is fully shown, child 1 plays and the method returns. A fully visible
     * player that is already playing also ends the search and is left alone.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {

        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.m_find_video_player) != null) {
                videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.m_find_video_player);
                Rect rect = new Rect();
                //获取播放器的可见区域
                videoPlayer.getLocalVisibleRect(rect);
                //获取播放窗口的高度
                int videoHeight = videoPlayer.getHeight();
                //只有当播放窗口完全可见时才播放
                if (rect.top == 0 && rect.bottom == videoHeight && videoPlayer.getVisibility() == View.VISIBLE) {
                    if (videoPlayer.isPaused() || videoPlayer.isIdle()) {
                        try {
                            // UnsatisfiedLinkError is what the JVM throws when a native method
                            // cannot be linked. Here it is caught and logged instead of ending the
                            // scroll callback.
                            videoPlayer.start();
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

    private void updateList() {
        // A reply with data hides the empty layout that an earlier refresh with a non-success
        // reply may have shown.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        dynamicList = indexBean.getData().getDynamic_list();
        if (isRefresh) {
            // On a refresh, a null list leaves the adapter's current rows in place.
            if (dynamicList != null) {
                adapter.replaceData(dynamicList);
            }
        } else {
            // An empty load-more page moves start back, for example from 30 to 20, so the next
            // load-more asks for 30 again.
            if (indexBean.getData().getDynamic_list().size() == 0) {
                start -= pageSize;
            }
            adapter.appendData(dynamicList);
        }
    }

    private void initViews() {
        recyclerView = getActivity().findViewById(R.id.tag_recyclerView);
        emptyLayout = getActivity().findViewById(R.id.empty_layout);
        specialButton = getActivity().findViewById(R.id.go_special_tv);
        dynamicList = new ArrayList<>();
        adapter = new BlogIndexAdapter(dynamicList, getActivity());
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        recyclerView.setColorSchemeResources(R.color.push_down, R.color.push_pressed,
                R.color.push_text, R.color.white);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Autoplay runs only when scrolling comes to rest and
                        // NetworkUtils.canAutoPlay allows it for the current context.
                        if (NetworkUtils.canAutoPlay(getContext())) {
                            autoPlayVideo(recyclerView);
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Network results queued on the handler are kept and handled as usual.
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean status = true;
                int top = (recyclerView == null || recyclerView.getChildCount() == 0)
                        ? 0 : recyclerView.getChildAt(0).getTop();
                // The first child's top goes negative once it scrolls under the list's top edge,
                // which turns pull to refresh off until the list is back at the top.
                if (top >= 0) {
                    status = true;
                } else {
                    status = false;
                }
                LikeFragment.this.recyclerView.setPullRefreshEnable(status);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //获取第一个可见view的位置
                    firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // For example, a first position of 3 and a last position of 5 give 3, so
                    // children 0, 1 and 2 are checked.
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
                // start is moved before the request. handleMessage and updateList move it back on
                // an error or an empty page.
                start += pageSize;
                loadData();
            }
        });

        // The cast assumes every holder in this list is a BlogIndexAdapter.BlogIndexHolder. The
        // call inside runs only when the recycled row's player equals NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().
        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                NiceVideoPlayer videoPlayer = ((BlogIndexAdapter.BlogIndexHolder) holder).mFindVideoPlayer;
                if (videoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });

        specialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), SpecialActivity.class);
            }
        });


    }

    @Override
    public void Error(Throwable ex) {
        // -1 is this fragment's network-error code, handled in handleMessage.
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void Success(String result) {
        Result Result = GsonUtils.fromJson(result, Result.class);
        // The raw reply is saved before its code is checked, so a non-success reply also becomes
        // the cached data read on the next first show.
        MyInfoManager.getInstance().setLikeData(getActivity(),result);
        if (Result != null && Result.getError() == 1) {
            indexBean = GsonUtils.fromJson(result, FindIndexBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        UiUtils.dismissLoading();
        // Every code ends the pull or load-more indicator, so the list can be pulled again
        // whatever happened.
        recyclerView.setPullLoadMoreCompleted();
        switch (msg.what) {
            case -1: { //网络出错
                if (!isRefresh) {
                    start -= pageSize;
                }
            }
            break;

            case 0: { //没有更多数据
                if (!isRefresh) {
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    // A refresh with a non-success reply empties the list and shows the empty
                    // layout with its button to SpecialActivity.
                    adapter.replaceData(new ArrayList<FindIndexBean.BlogDataBean.DynamicBean>());
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            break;

            case 1: { //获取数据成功
                // Falls into default, which only breaks, so nothing else runs for code 1.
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
        // Same parameters as the other lists, with role 4 on the getList endpoint.
        map.put("role", "4");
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
        // Pairs with the register call in onFragmentFirstShow.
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
        // Releases the shared current player each time the fragment pauses.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }



}
