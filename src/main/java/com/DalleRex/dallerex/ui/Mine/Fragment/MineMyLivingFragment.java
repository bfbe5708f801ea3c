/*
 * Presents the current user's live sessions in a pull-to-refresh, load-more list that pages
 * through results 15 at a time. onActivityCreated reads the type argument, builds the views and
 * loads the first page; onRefresh restarts at offset 0 and onLoadMore moves one page further.
 * Request callbacks append rows to liveList, which the adapter shares, and send code -1, 0 or 1 to
 * the handler declared in this class. That handler's handleMessage stops the pull indicator,
 * undoes the offset step on failure, and shows a toast or redraws the rows and the empty view.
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

/**
 * 直播中
 */

@SuppressWarnings("ALL")
public class MineMyLivingFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    TextView emptyView;
    PullLoadMoreRecyclerView pullLoadMoreView;

    /**
     * The adapter holds this same list, so rows added by a callback show once the handler notifies
     * the adapter.
     */
    List<MineLiveBean.DataBean.ListBean> liveList ;
    MineMyLiveAdapter adapter ;

    /**
     * Last parsed reply; the code 0 branch uses its error message for the toast.
     */
    Result result;

    /**
     * 1 selects the live-list URL and WktDetailsActivity; every other value, including 0 when no
     * arguments exist, selects the live-video URL and VideoDetailActivity.
     */
    int  liveType;

    /**
     * Start index of the next page, stepping by pageSize: 0, 15, 30.
     */
    int offset = 0;
    int pageSize = 15;

    // -1: request failed, 0: server returned an error, 1: data loaded
    Handler handler = new Handler(){
        // The no-argument Handler constructor binds to the looper of the thread that creates the
        // fragment, so this method runs there. It uses pullLoadMoreView, adapter and emptyView, so
        // no message may arrive before initViews has run.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, so a failed request also ends the pull indicator.
            pullLoadMoreView.setPullLoadMoreCompleted();
            switch (msg.what){
                case -1:{
                    // A failed page is taken back, e.g. offset 15 returns to 0. A failed first
                    // page or refresh leaves 0 unchanged.
                    if (offset == 0) {
                    } else {
                        offset = offset - pageSize;
                    }
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;

                case 0:{
                    // Refused pages are rolled back in the same way, so the next load-more asks
                    // for the same start again.
                    if (offset == 0) {
                    } else {
                        offset = offset - pageSize;
                    }
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // When the server gave no message, this shows the generic network toast.
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                case 1:{
                    adapter.notifyDataSetChanged();
                    // Uses the total list, so the empty view appears only when no rows have loaded
                    // since the last refresh.
                    if ( liveList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    };

    /**
     * Requests one page from offset with pageSize rows. liveType picks both the URL and the type
     * value. Results come back only as handler messages and rows appended to liveList.
     */
    private void loadData() {
        Map params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        if (liveType ==1){
            // With liveType 1 the type sent is "2"; the other branch sends "1".
            params.put("type", "2");

            HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/user/MyLiveList", new StringResultCallback() {
                @Override
                public void Error(Throwable e) {
                    handler.sendEmptyMessage(-1);
                }

                @Override
                public void Success(String s) {
                    // The reply is decoded for its error code first; only a code of 1 leads to a
                    // second decode as MineLiveBean.
                    result = GsonUtils.fromJson(s, Result.class);
                    if (result.getError() == 1) {
                        MineLiveBean bean = GsonUtils.fromJson(s, MineLiveBean.class);
                        // Appends to the rows already shown; onRefresh is the only place that
                        // clears them.
                        liveList.addAll(bean.getData().getList());
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            });

        }else {
            params.put("type", "1");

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
     * Keeps the type in the arguments bundle, which onActivityCreated reads.
     */
    public static MineMyLivingFragment newInstance(int type) {
        MineMyLivingFragment fragment = new MineMyLivingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Finds both views on the host activity, then creates liveList and the adapter that loadData's
     * callbacks fill.
     */
    private void initViews() {
        emptyView = (TextView) getActivity().findViewById(R.id.mine_my_living_no_data);
        pullLoadMoreView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.mine_my_living_rv);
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
                // A list with no children counts as scrolled to the top, so refresh stays enabled.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    firstVisibleItemPosition = 0;
                } else {
                    View firstVisibleItemView = recyclerView.getChildAt(0);
                    firstVisibleItemPosition = firstVisibleItemView.getTop();
                }
                // For example, a first-child top of -8 disables pull-to-refresh, and 0 or more
                // enables it.
                pullLoadMoreView.setPullRefreshEnable(firstVisibleItemPosition >= 0);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's data comes from the clicked view's tag, which must be a ListBean.
                MineLiveBean.DataBean.ListBean bean = (MineLiveBean.DataBean.ListBean) v.getTag();
                // liveType 1 sends the row id as "uid" to WktDetailsActivity. Otherwise the id
                // goes as "room_id" with total_users to VideoDetailActivity.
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
        return R.layout.fragment_mine_my_living;
    }


    @Override
    public void onLoadMore() {
        // Advances one page, e.g. 0 to 15. The handler's failure branches undo this step.
        offset = offset + pageSize;
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle!=null){
            // Arguments set by newInstance supply liveType; without them it keeps 0.
            liveType = bundle.getInt("type");
        }

        // The handler exists from construction, so only the views and list need to be ready before
        // the first request.
        initViews();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Restarts at the first page and drops the old rows. The list is redrawn at once and again
        // when message 1 arrives.
        offset  =0;
        liveList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }
}
