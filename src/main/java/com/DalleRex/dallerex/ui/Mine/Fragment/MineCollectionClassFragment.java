/*
 * Shows the current user's collected items of type 1 as a pull-to-refresh, load-more list, fetched
 * from the Mycollect endpoint in pages of limit rows. requestData sends the user id, type and the
 * start/limit window, and its callback signals the handler with -1 (request failed), 0
 * (server-side error) or 1 (rows ready in classList). The handler stops the pull spinner, then
 * either appends rows through addItems or rolls start back and shows a toast. initView must run
 * before the first requestData, since the handler and addItems use the views, list and adapter it
 * creates.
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineBuyAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.BuyAdapterBean;
import com.DalleRex.dallerex.ui.Mine.bean.MineWatchClassBean;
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

public class MineCollectionClassFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    TextView emptyView;
    PullLoadMoreRecyclerView recyclerView;

    /**
     * start is the row offset sent to the server and limit the page size; onLoadMore moves start
     * forward by limit and the handler moves it back on failure, so a retry asks for the same
     * page.
     */
    int start = 0,limit = 15;
    /**
     * Last parsed reply; the callback writes it before sending code 0, so the handler can read its
     * error message.
     */
    Result result;
    List<BuyAdapterBean> items;
    MineBuyAdapter adapter;
    List<MineWatchClassBean.DataBean.ListBean> classList;

    /**
     * Turns each server row into an adapter bean and appends it, so pages pile up in items until
     * onRefresh clears them; the purchase count is left empty for this list. The empty view shows
     * only when items is still empty after appending, so a later empty page keeps earlier rows
     * visible.
     */
    private void addItems(List<MineWatchClassBean.DataBean.ListBean> list) {
        for (MineWatchClassBean.DataBean.ListBean i : list) {
            BuyAdapterBean bean = new BuyAdapterBean();
            bean.setAvatar(i.getHead_img_url());
            bean.setName(i.getName());
            bean.setRoomName(i.getRoom_name());
            bean.setViews(i.getTotal_users());
            bean.setBuyNums("");
            bean.setBuyTime(i.getInto_time());
            bean.setPrice(i.getFee_money());
            bean.setImg_path(i.getImg_url());
            bean.setTime(i.getBegin_time());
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

    /**
     * Requests the page at the current start and reports only through handler messages, so all
     * view work happens in handleMessage rather than in the network callback.
     */
    private void requestData() {
        Map<String,String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("type","1");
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
                // An error value of 1 means success here; anything else goes to code 0.
                if (result.getError() == 1) {
                    MineWatchClassBean b = GsonUtils.fromJson(response, MineWatchClassBean.class);
                    classList = b.getData().getList();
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
                    // Undo onLoadMore's step: with start at 30 after two load-mores, a failure
                    // sets it to 15, so the next load-more asks for 30 again. At 0 there is no
                    // step to undo.
                    if (start != 0) {
                        start -= limit;
                    }
                    Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (start != 0) {
                        start -= limit;
                    }
                    // Show the server's message when it sent one, else the generic network toast.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    addItems(classList);
                    break;
            }
        }
    };

    /**
     * Looks up the list and empty views on the host activity and binds items to the adapter; the
     * adapter shows this same list, so addItems and onRefresh only need notifyDataSetChanged.
     */
    private void initView() {
        emptyView = (TextView) getActivity().findViewById(R.id.pub_empty_view);
        recyclerView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.pub_pullload_rv);
        emptyView.setText("暂时没有收藏记录");

        recyclerView.setOnPullLoadMoreListener(this);

        items = new ArrayList<>();
        adapter = new MineBuyAdapter((ArrayList<BuyAdapterBean>) items,getActivity(),4);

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
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();

                // Pull-to-refresh is enabled only while the list is at its top: a first row whose
                // top is at -40 px disables it, and at 0 it is enabled again. With no children the
                // top counts as 0.
                MineCollectionClassFragment.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's row index is read from the clicked view's tag and looked up in
                // items; the detail screen gets the room name as title and the course id as uid.
                int position = (int) v.getTag();
                BuyAdapterBean data = items.get(position);
                String id = data.getId();

                Bundle bundle = new Bundle();
                bundle.putString("title", data.getRoomName());
                bundle.putString("uid", id);
                ActivityUtils.launchActivity(getActivity(),WktDetailsActivity.class,bundle);
            }
        });
    }


    // 上拉加载更多
    @Override
    public void onLoadMore() {
        start += limit;
        requestData();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Goes back to the first page and drops the old rows. The adapter is notified at once, so
        // no stale rows remain if the request fails.
        start = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }

    // 初始化布局
    @Override
    public int setContextView() {
        return R.layout.public_pullload_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        requestData();
    }
}
