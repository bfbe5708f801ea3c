/*
 * Lists the rooms the current user has watched, in a pull-to-refresh, load-more list whose views
 * are looked up through the host activity. onActivityCreated builds the list and requests the
 * first page; onRefresh goes back to page one and onLoadMore advances start by limit, and both
 * re-request. The callback stores the parsed rows in fetchedList and posts 1, 0 or -1. The handler
 * stops the spinners, then either appends mapped rows or rolls start back and shows a toast.
 * Tapping a row opens WktDetailsActivity for that room.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineBuyAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.BuyAdapterBean;
import com.DalleRex.dallerex.ui.Mine.bean.MineWatchClassBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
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
 * 类描述：观看课堂记录
 */
public class MineWatchClassFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    TextView emptyView;
    PullLoadMoreRecyclerView recycler;
    Result lastResult;
    MineBuyAdapter adapter;
    /**
     * Raw rows from the latest successful reply, read by appendRecords when message 1 arrives.
     */
    List<MineWatchClassBean.DataBean.ListBean> fetchedList;
    /**
     * Adapter-facing rows. This list is passed to the adapter's constructor, and the click
     * listener indexes into it by the item view's tag.
     */
    List<BuyAdapterBean> buyList;
    int start = 0;
    int limit = 15;

    // 1：加载成功，0：接口返回错误，-1：网络异常
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called for every code, so both the refresh and load-more spinners stop whether or
            // not the page arrived.
            recycler.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    appendRecords(fetchedList);
                    break;
                case 0:
                    // Undoes the advance made by onLoadMore so the same page is requested again.
                    // At start 0 there is nothing to undo.
                    if (start != 0) {
                        start -= limit;
                    }
                    // Shows the server's own message when the reply carried one, and falls back to
                    // the generic network text otherwise.
                    if (lastResult != null && !TextUtils.isEmpty(lastResult.getErrorMsg())) {
                        Toast.makeText(context, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -1:
                    if (start != 0) {
                        start -= limit;
                    }
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int setContextView() {
        return R.layout.fragment_mine_watchclass;
    }

    private void appendRecords(List<MineWatchClassBean.DataBean.ListBean> list) {
        // Each server row becomes a BuyAdapterBean. The buy count is left empty for this list, and
        // room_id becomes the id used when the row is tapped.
        for (MineWatchClassBean.DataBean.ListBean bean : list) {
            BuyAdapterBean buyAdapterBean = new BuyAdapterBean();
            buyAdapterBean.setAvatar(bean.getHead_img_url());
            buyAdapterBean.setName(bean.getName());
            buyAdapterBean.setRoomName(bean.getRoom_name());
            buyAdapterBean.setViews(bean.getMy_total_users());
            buyAdapterBean.setBuyNums("");
            buyAdapterBean.setBuyTime(bean.getInto_time());
            buyAdapterBean.setPrice(bean.getFee_money());
            buyAdapterBean.setImg_path(bean.getImg_url());
            buyAdapterBean.setTime(bean.getBegin_time());
            buyAdapterBean.setId(bean.getRoom_id());
            buyList.add(buyAdapterBean);
        }
        // Checked after appending, so the empty label shows only when no page has produced any
        // row.
        if (buyList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void requestRecords() {
        Map<String, String> params = new HashMap<>();
        // Scoped to the current user's id and sent with type 1, plus the current start and limit,
        // all as strings.
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type", "1");
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        HttpUtils.postSigned(
                params,
                "https://www.service.example/index.php?r=api/version2/user/ListenLiveList",
                new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String result) {
                        LogUtils.e(result);
                        // Error code 1 means success; only then is the body parsed again as
                        // MineWatchClassBean and its list kept.
                        lastResult = GsonUtils.fromJson(result, Result.class);
                        switch (lastResult.getError()) {
                            case 1:
                                MineWatchClassBean bean = GsonUtils.fromJson(result, MineWatchClassBean.class);
                                fetchedList = bean.getData().getList();
                                handler.sendEmptyMessage(1);
                                break;
                            default:
                                handler.sendEmptyMessage(0);
                                break;
                        }
                    }
                });
    }

    private void initViews() {
        // Views are found through the activity, so the layout holding empty_view and recycler must
        // already be attached when onActivityCreated runs.
        emptyView = (TextView) getActivity().findViewById(R.id.empty_view);
        recycler = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.recycler);
        emptyView.setText("暂时没有观看记录");
        recycler.setOnPullLoadMoreListener(this);
        buyList = new ArrayList<>();
        adapter = new MineBuyAdapter((ArrayList<BuyAdapterBean>) buyList, getActivity(), 2);
        recycler.setLinearLayout();
        recycler.setAdapter(adapter);
        recycler.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset of the first attached row, with an empty list counting as 0. Refresh is
                // enabled only while that row is not scrolled partly off the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                recycler.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each item view with its Integer position. That
                // index picks the row in buyList, whose room name and id are passed to
                // WktDetailsActivity as title and uid.
                int index = (int) v.getTag();
                BuyAdapterBean bean = buyList.get(index);
                String id = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getRoomName());
                bundle.putString("uid", id);
                ActivityUtils.launchActivity(getActivity(), WktDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, for example 15 to 30. The handler moves it back if the request
        // fails.
        start += limit;
        requestRecords();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because it creates buyList and the adapter that the response
        // handler writes into.
        initViews();
        requestRecords();
    }

    @Override
    public void onRefresh() {
        start = 0;
        // Clears and notifies before requesting, so the old rows disappear at once and the fresh
        // page is appended to an empty list.
        buyList.clear();
        adapter.notifyDataSetChanged();
        requestRecords();
    }
}
