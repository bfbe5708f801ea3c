/*
 * Shows a paged list of the user's watched live rooms, fetched with a signed POST request.
 * loadData builds the request from offset and pageSize. The network callback stores its parsed
 * results in fields and posts a message to handler, which runs on the thread that created the
 * fragment. The handler ends the pull or load indicator, then either appends the new rows or moves
 * offset back and shows a toast. onRefresh resets to the first page and clears the rows before
 * loading, onLoadMore asks for the next page, and tapping a row opens VideoDetailActivity for that
 * room.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineWatchVideoFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Found through the activity's view tree in initViews rather than bound by annotation.
     */
    PullLoadMoreRecyclerView listView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * The adapter is given this same list, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    List<BuyAdapterBean> items;
    TextView emptyView;
    MineBuyAdapter adapter;
    /**
     * Start index of the page being requested. It is reset to 0 on refresh, raised by pageSize on
     * load-more and lowered by pageSize when a later page fails: after two load-mores it is 30,
     * and a failure brings it back to 15.
     */
    int offset = 0;
    int pageSize = 15;

    /**
     * Last page parsed by the network callback; the handler reads it when handling message 1.
     */
    List<MineWatchVideoBean.DataBean.ListBean> videos;

    /**
     * Last parsed response; the handler reads it for the error text when handling message 0.
     */
    Result response;

    @Override
    public int setContextView() {
        return R.layout.fragment_base_recyclerview2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run first, since loadData's results flow into handler and appendItems,
        // which use listView, items, adapter and emptyView.
        initViews();
        loadData();
    }

    private void initViews() {

        // Both views are looked up through the activity, so they must already be in its hierarchy
        // by onActivityCreated.
        emptyView = getActivity().findViewById(R.id.empty_text);
        listView = getActivity().findViewById(R.id.listView);
        emptyView.setText("暂时没有观看记录");

        appBarLayout.setVisibility(View.GONE);

        listView.setOnPullLoadMoreListener(this);

        items = new ArrayList<>();
        adapter = new MineBuyAdapter(items, getActivity(), 1);

        listView.setLinearLayout();

        listView.setAdapter(adapter);
        listView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is only enabled while the list is scrolled to the top
                int firstVisibleItem = 0;
                // getTop of the first visible child turns negative once that row is partly
                // scrolled off. A top of -20 disables refresh, and a top of 0 or an empty list
                // enables it.
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    firstVisibleItem = recyclerView.getChildAt(0).getTop();
                listView.setPullRefreshEnable(firstVisibleItem >= 0);
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position comes from the clicked view's tag. The bounds check ignores a
                // tap whose position lies past the current list, for example after onRefresh has
                // cleared items.
                int position = (int) v.getTag();
                if (position < items.size()) {
                    BuyAdapterBean item = items.get(position);
                    String room_id = item.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getRoomName());
                    bundle.putString("room_id", room_id);
                    bundle.putString("total_users", item.getViews());
                    ActivityUtils.launchActivity(getActivity(), VideoDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and the adapter notified before the request, so they are gone even
        // if the reload fails.
        offset = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // From offset 0 this sends start=15 with limit=15.
        offset += pageSize;

        loadData();
    }

    // what: -1 network failure, 0 server reported an error, 1 data loaded
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading indicator is ended for every outcome, before the switch.
            listView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case -1:
                    // This undoes the load-more step so the next load-more asks for the same page
                    // again. The first page, at offset 0, is left at 0.
                    if (offset != 0)
                        offset = offset - pageSize;
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    if (offset != 0)
                        offset = offset - pageSize;
                    // Falls back to the generic network message when the server sent no error
                    // text.
                    if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                        Toast.makeText(context, response.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // New rows are added after the existing ones; a refresh has already emptied
                    // the list.
                    appendItems(videos);
                    break;
            }
        }
    };

    private void loadData() {

        // start and limit are sent as strings built from offset and pageSize; type is always "2".
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type", "2");
        params.put("start", "" + offset);
        params.put("limit", "" + pageSize);

        HttpUtils.postSigned(params, "https://www.sampleapp.example/index.php?r=api/version2/user/ListenLiveList", new StringResultCallback() {

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                // An error value of 1 is treated as success, and then the same string is parsed a
                // second time into the full bean.
                response = GsonUtils.fromJson(res, Result.class);
                if (response.getError() == 1) {
                    MineWatchVideoBean videoBean = GsonUtils.fromJson(res, MineWatchVideoBean.class);
                    videos = videoBean.getData().getList();
                    // Results travel through the videos and response fields rather than in the
                    // message, so the handler reads whatever they hold when it runs.
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void Error(Throwable ex) {
                // Every transport failure becomes message -1.
                handler.sendEmptyMessage(-1);

            }
        });
    }

    /**
     * Each server entry is copied into a BuyAdapterBean. live_id becomes the id that the click
     * listener passes on as room_id.
     */
    private void appendItems(List<MineWatchVideoBean.DataBean.ListBean> newItems) {
        for (MineWatchVideoBean.DataBean.ListBean newItem : newItems) {
            BuyAdapterBean bean = new BuyAdapterBean();
            bean.setAvatar(newItem.getHead_img_url());
            bean.setName(newItem.getName());
            bean.setRoomName(newItem.getRoom_name());
            bean.setViews(newItem.getTotal_users());
            bean.setBuyNums(newItem.getMy_total_users());
            bean.setBuyTime(newItem.getInto_time());
            bean.setPrice(newItem.getFee_money());
            bean.setImg_path(newItem.getImg_url());
            bean.setTime(newItem.getStart_time());
            bean.setId(newItem.getLive_id());
            items.add(bean);
        }
        // The empty text is shown only when the whole list is still empty, so an empty later page
        // keeps the earlier rows on screen.
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
