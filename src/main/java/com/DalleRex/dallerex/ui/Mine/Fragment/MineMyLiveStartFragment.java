/*
 * Shows the current user's live sessions in a pull-to-refresh, load-more list, requested in pages
 * of 15 from offset. onActivityCreated reads the type argument, fetches handler from myHandler,
 * builds the views and runs the first loadData. Pull gestures reset or advance offset and request
 * again. Callbacks add rows to liveList, which the adapter shares, and report -1, 0 or 1 through
 * handler. handleMessage acts on those codes by stopping the pull indicator, restoring offset on
 * failure, and showing a toast or refreshing the rows and the empty view.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineMyLiveAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineLiveBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class MineMyLiveStartFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    TextView emptyView;
    PullLoadMoreRecyclerView pullLoadMoreView;

    /**
     * Owned here and shared with the adapter, so appending rows and then notifying the adapter is
     * how new pages appear.
     */
    List<MineLiveBean.DataBean.ListBean> liveList ;
    MineMyLiveAdapter adapter ;

    /**
     * Holds the most recent parsed reply; the code 0 branch reads its error message.
     */
    Result result;

    /**
     * Filled from myHandler in onActivityCreated; loadData's callbacks depend on it being set.
     */
    private Handler handler ;

    /**
     * 1 chooses the live-list URL and WktDetailsActivity; any other value chooses the live-video
     * URL and VideoDetailActivity.
     */
    int liveType;

    /**
     * Start index of the next page: 0 for the first page, then 15, 30 and so on.
     */
    int offset = 0;
    int pageSize = 15;

    /**
     * Sends offset and pageSize as start and limit. The URL and the type value depend on liveType,
     * and the outcome is reported as a message code rather than by touching the views directly.
     */
    private void loadData() {
        Map params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        if (liveType ==1){
            // With liveType 1 the type parameter is "1"; the other branch sends "2".
            params.put("type", "1");

            HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/user/MyLiveList", new StringResultCallback() {
                @Override
                public void Error(Throwable e) {
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String s) {
                    // A first pass reads only the error code; the body is decoded as MineLiveBean
                    // only when that code is 1.
                    result = GsonUtils.fromJson(s, Result.class);
                    if (result.getError() == 1) {
                        MineLiveBean bean = GsonUtils.fromJson(s, MineLiveBean.class);
                        // New rows go after existing ones; only onRefresh empties the list.
                        liveList.addAll(bean.getData().getList());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });

        }else {
            params.put("type", "2");

            HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/user/MyLiveVideo", new StringResultCallback() {
                @Override
                public void Error(Throwable e) {
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String s) {
                    result = GsonUtils.fromJson(s, Result.class);
                    if (result.getError() == 1) {
                        MineLiveBean bean = GsonUtils.fromJson(s, MineLiveBean.class);
                        liveList.addAll(bean.getData().getList());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    /**
     * The type travels in the arguments bundle and is read back in onActivityCreated.
     */
    public static MineMyLiveStartFragment newInstance(int type) {
        MineMyLiveStartFragment fragment = new MineMyLiveStartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Finds the views on the host activity, then creates liveList and the adapter before any
     * request can add rows to them.
     */
    private void initViews() {
        emptyView = (TextView) getActivity().findViewById(R.id.mine_my_livestart_no_data);
        pullLoadMoreView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.mine_my_livestart_rv);
        pullLoadMoreView.setOnPullLoadMoreListener(this);
        pullLoadMoreView.setLinearLayout();
        liveList = new ArrayList<>();
        adapter = new MineMyLiveAdapter(getActivity(),liveList);
        pullLoadMoreView.setAdapter(adapter);
        pullLoadMoreView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition;
                // An empty list counts as being at the top, so refresh stays possible when no rows
                // are shown.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    firstVisibleItemPosition = 0;
                } else {
                    View firstVisibleItemView = recyclerView.getChildAt(0);
                    firstVisibleItemPosition = firstVisibleItemView.getTop();
                }
                // For example, a first child's top of -40 turns pull-to-refresh off, and a top of
                // 0 turns it back on.
                pullLoadMoreView.setPullRefreshEnable(firstVisibleItemPosition >= 0);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's ListBean is read from the clicked view's tag.
                MineLiveBean.DataBean.ListBean bean = (MineLiveBean.DataBean.ListBean) v.getTag();
                if (liveType ==1){
                    Bundle bundle = new Bundle();
                    // Course-style rows pass their id as "uid"; the other branch passes it as
                    // "room_id" together with total_users.
                    bundle.putString("uid", bean.getId());
                    bundle.putString("title", bean.getRoom_name());
                    ActivityUtils.launchActivity(getActivity(), WktDetailsActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", bean.getId());
                    bundle.putString("title", bean.getRoom_name());
                    bundle.putString("total_users", bean.getTotal_users());
                    ActivityUtils.launchActivity(getActivity(), VideoDetailActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public int setContextView() {
        return R.layout.fragment_mine_my_live_start;
    }


    @Override
    public void onLoadMore() {
        // For example, 15 becomes 30. If the request fails, handleMessage subtracts pageSize
        // again.
        offset = offset + pageSize;
        loadData();
    }

    // -1: request failed, 0: server returned an error, 1: data loaded
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Called for every code, so the refresh or load-more indicator never stays active after a
        // reply or failure.
        pullLoadMoreView.setPullLoadMoreCompleted();
        switch (msg.what){
            case -1:{
                // Offset stays at 0 for a failed first page or refresh. Otherwise one page is
                // taken back, e.g. 45 becomes 30.
                if (offset == 0) {
                } else {
                    offset = offset - pageSize;
                }
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            break;

            case 0:{
                // The same rollback as a transport failure, so the refused page is retried by the
                // next load-more.
                if (offset == 0) {
                } else {
                    offset = offset - pageSize;
                }
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Without a server message, falls back to the generic network toast.
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 1:{
                adapter.notifyDataSetChanged();
                // Judged on all accumulated rows, so the empty view shows only when nothing has
                // loaded since the last refresh.
                if ( liveList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            break;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // With no arguments liveType stays 0, which takes the video branch.
        Bundle bundle = getArguments();
        if (bundle!=null){
            liveType = bundle.getInt("type");
        }

        // Assigned before loadData, whose callbacks post to this handler.
        handler = myHandler.getHandler();

        // initViews must come first because it creates liveList and the adapter that the callbacks
        // use.
        initViews();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page and drops the old rows. The list is redrawn at once,
        // and again when message 1 arrives.
        offset  =0;
        liveList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }
}
