/*
 * Lists the current user's collected items of type 2 with pull-to-refresh and paged load-more,
 * reusing the layout's collection views and hiding its app bar. requestData posts user id, type,
 * start and limit; the callback parses the reply into videoList and signals the handler with 1, or
 * with 0 for a server error and -1 for a failed request. For every message the handler ends the
 * spinner, then appends rows or steps start back and shows a toast. Clicking a row opens the video
 * detail screen for that row's course id.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineBuyAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.BuyAdapterBean;
import com.DalleRex.dallerex.ui.Mine.bean.MineWatchVideoBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectionVideoFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Bound from the layout; initView hides it, so this list shows without the app bar.
     */
    @BindView(R.id.my_collection_appbar)
    AppBarLayout appBarLayout;

    TextView emptyView;
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Paging window: start is the offset of the page being requested, moved forward by limit in
     * onLoadMore and moved back by limit when that request fails.
     */
    int start = 0,limit = 15;
    Result result;
    List<BuyAdapterBean> items;
    MineBuyAdapter adapter;
    List<MineWatchVideoBean.DataBean.ListBean> videoList;

    /**
     * Copies each reply row into an adapter bean and appends it; here the purchase count comes
     * from my_total_users and the time from start_time. The empty view depends on the whole
     * accumulated list, not on this page alone.
     */
    private void addItems(List<MineWatchVideoBean.DataBean.ListBean> list) {
        for (MineWatchVideoBean.DataBean.ListBean i : list) {
            BuyAdapterBean bean = new BuyAdapterBean();
            bean.setAvatar(i.getHead_img_url());
            bean.setName(i.getName());
            bean.setRoomName(i.getRoom_name());
            bean.setViews(i.getTotal_users());
            bean.setBuyNums(i.getMy_total_users());
            bean.setBuyTime(i.getInto_time());
            bean.setPrice(i.getFee_money());
            bean.setImg_path(i.getImg_url());
            bean.setTime(i.getStart_time());
            bean.setId(i.getCourse_id());
            items.add(bean);
        }

        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    private void requestData() {
        Map<String,String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("type","2");
        map.put("start", String.valueOf(start));
        map.put("limit",String.valueOf(limit));
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/User/Mycollect", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                result = GsonUtils.fromJson(response, Result.class);
                // Only error 1 is treated as a page; the same reply is then parsed a second time
                // as MineWatchVideoBean to reach its list.
                if (result.getError() == 1) {
                    MineWatchVideoBean b = GsonUtils.fromJson(response, MineWatchVideoBean.class);
                    videoList = b.getData().getList();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            recyclerView.setPullLoadMoreCompleted();

            switch (msg.what) {
                case -1:
                    // Return start to the page that failed to load: from 45 it goes to 30, so the
                    // next load-more asks for 45 again. The first page at 0 is left alone.
                    if (start != 0) {
                        start -= limit;
                    }
                    Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (start != 0) {
                        start -= limit;
                    }
                    // A message from the server wins over the generic network text.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    addItems(videoList);
                    break;
            }
        }
    };

    /**
     * Must run before requestData: it finds the views, creates items and hands that same list to
     * the adapter, so later appends and clears need only notifyDataSetChanged.
     */
    private void initView() {
        emptyView = (TextView) getActivity().findViewById(R.id.collection_empty_view);
        recyclerView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.collection_rv);
        emptyView.setText("暂时没有收藏记录");

        appBarLayout.setVisibility(View.GONE);

        recyclerView.setOnPullLoadMoreListener(this);

        items = new ArrayList<>();
        adapter = new MineBuyAdapter((ArrayList<BuyAdapterBean>) items,getActivity(),3);

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Measures how far the first visible row sits from the top; with no rows it counts
                // as 0, so refresh stays possible on an empty list.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();

                // Refresh pulls work only at the top: a top of -12 px turns them off, 0 turns them
                // back on.
                MineCollectionVideoFragment.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position comes from the clicked view's tag; the detail screen gets the room name
                // as title, the course id as room_id and the views count as total_users.
                int position = (int) v.getTag();
                BuyAdapterBean data = items.get(position);
                String id = data.getId();

                Bundle bundle = new Bundle();
                bundle.putString("title", data.getRoomName());
                bundle.putString("room_id", id);
                bundle.putString("total_users", data.getViews());
                ActivityUtils.launchActivity(getActivity(),VideoDetailActivity.class,bundle);
            }
        });

    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // Step to the next page first; the handler steps back by limit if it fails.
        start += limit;
        requestData();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Restarts at offset 0 and clears the rows at once, telling the adapter straight away.
        start = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    // 初始化布局
    @Override
    public int setContextView() {
        return R.layout.my_collection_content_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        requestData();
    }
}
