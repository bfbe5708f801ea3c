/*
 * Lists the current user's live sessions in a pull-to-refresh, load-more list, fetched in pages of
 * 15 rows. onActivityCreated reads the type argument, takes handler from myHandler, builds the
 * views and calls loadData. After that, onRefresh and onLoadMore change offset and call loadData
 * again. Each request callback appends rows to liveList, which the adapter shares, and posts code
 * -1, 0 or 1 through handler. handleMessage then ends the pull indicator, rolls offset back after
 * a failure, and either shows a toast or redraws the list and the empty view.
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
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已结束 直播
 */

@SuppressWarnings("ALL")
public class MineMyLiveEndFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, UiHandler.MessageCallback {
    TextView emptyView;
    PullLoadMoreRecyclerView pullLoadMoreView;

    /**
     * Created in initViews and handed to the adapter, so rows appended here show up once the
     * adapter is notified; onRefresh clears it in place rather than replacing it.
     */
    List<MineLiveBean.DataBean.ListBean> liveList ;
    MineMyLiveAdapter adapter ;

    /**
     * Last reply parsed by a request callback; case 0 of handleMessage reads its error message, so
     * it must be set before code 0 is posted.
     */
    Result result;

    /**
     * Read from the "type" argument. A value of 1 selects the live-list URL and
     * WktDetailsActivity; any other value, including 0 when no arguments were set, selects the
     * live-video URL and VideoDetailActivity.
     */
    int    liveType;

    /**
     * Index of the first row to request; it moves in steps of pageSize, e.g. 0, 15, 30.
     */
    int offset = 0;
    int pageSize = 15;

    /**
     * Stays null until onActivityCreated fills it, so loadData must not run before then.
     */
    private Handler handler;



    /**
     * Builds the paged request from offset and pageSize and posts it to one of two URLs chosen by
     * liveType. Both callbacks follow the same protocol: success appends rows and posts 1, a reply
     * with another error code posts 0, and a transport failure posts -1.
     */
    private void loadData() {
        Map params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // The type parameter is "3" whichever URL is used.
        params.put("type", "3");
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        if (liveType ==1){


            HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/user/MyLiveList", new StringResultCallback() {
                @Override
                public void Error(Throwable e) {
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String s) {
                    LogUtils.e(s);
                    // The reply is parsed twice: first only for its error code, then, when that
                    // code is 1, as the full list bean.
                    result = GsonUtils.fromJson(s, Result.class);
                    if (result.getError() == 1) {
                        MineLiveBean bean = GsonUtils.fromJson(s, MineLiveBean.class);
                        // Rows are appended, not replaced, so the list builds up page by page
                        // until onRefresh clears it.
                        liveList.addAll(bean.getData().getList());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });

        }else {
            HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/user/MyLiveVideo", new StringResultCallback() {
                @Override
                public void Error(Throwable e) {
                    LogUtils.e(e.toString());
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String s) {
                    LogUtils.e(s);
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
     * Stores the type in the fragment's arguments so it can be read back in onActivityCreated.
     */
    public static MineMyLiveEndFragment newInstance(int type) {
        MineMyLiveEndFragment fragment = new MineMyLiveEndFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks the views up on the host activity, so the fragment's layout must already be attached.
     * It also creates liveList, which loadData's callbacks need, so it must run first.
     */
    private void initViews() {
        emptyView = (TextView) getActivity().findViewById(R.id.mine_my_liveend_no_data);
        pullLoadMoreView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.mine_my_liveend_rv);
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
                // Pull-to-refresh is enabled only while the first laid-out child's top edge is at
                // or below the list's top. With no children it stays enabled. For example, a top
                // of -12 after scrolling disables it, and a top of 0 enables it again.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    firstVisibleItemPosition = 0;
                } else {
                    View firstVisibleItemView = recyclerView.getChildAt(0);
                    firstVisibleItemPosition = firstVisibleItemView.getTop();
                }
                pullLoadMoreView.setPullRefreshEnable(firstVisibleItemPosition >= 0);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the clicked row's tag to be its ListBean.
                MineLiveBean.DataBean.ListBean bean = (MineLiveBean.DataBean.ListBean) v.getTag();
                // A liveType of 1 opens WktDetailsActivity with the row id as "uid". Otherwise
                // VideoDetailActivity gets the id as "room_id" plus the viewer count.
                if (liveType ==1){
                    Bundle bundle = new Bundle();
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
        return R.layout.fragment_mine_my_live_end;
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it; handleMessage undoes this step if the
        // request fails.
        offset = offset + pageSize;
        loadData();

    }

    // -1: request failed, 0: server returned an error, 1: data loaded
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every code, so the refresh or load-more indicator stops whether the request
        // worked or not.
        pullLoadMoreView.setPullLoadMoreCompleted();
        switch (msg.what){
            case -1:{
                // Rolls back the page that failed. For example, offset 30 after two load-mores
                // drops to 15, so the next load-more asks for 30 again. At 0 nothing changes.
                if (offset == 0) {
                } else {
                    offset = offset - pageSize;
                }
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
            break;

            case 0:{
                if (offset == 0) {
                } else {
                    // The same rollback as for a transport failure, so the page that was refused
                    // is asked for again on the next load-more.
                    offset = offset - pageSize;
                }
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // With no server message, the generic network toast is shown.
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case 1:{
                adapter.notifyDataSetChanged();
                // The empty view depends on the whole accumulated list, so it appears only when no
                // page has produced any rows.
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

        // Without arguments liveType keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle!=null){
            liveType = bundle.getInt("type");
        }

        // Must be set before loadData, since both request callbacks post through it.
        handler = myHandler.getHandler();

        initViews();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resets paging and drops old rows before reloading. The adapter is notified of the
        // cleared list at once.
        offset  =0;
        // Rows are cleared before the reload, so the new first page is not added after the old
        // rows.
        liveList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }
}
