/*
 * Shows the signed-in user's purchases in a pull-to-refresh, load-more list, filtered by a
 * purchase type picked from a radio group. On first show the views are wired and loadData posts a
 * signed request with user id, type, start offset and page size. Its callback hands the outcome to
 * the Handler: 1 for a page tagged with its request type, 0 for a server error, -1 for a failure.
 * Refresh, load-more and tab changes adjust the shared offset, type and dataList before loading
 * again, and a click opens a detail screen chosen by type.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineOrderClassAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyVideoBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBuyVideoFragment extends LazyBaseFragment
        implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Filled by ButterKnife view binding; initViews attaches the tab listener to it, so binding
     * must be done before the first show.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Looked up through the host activity in initViews, so this and emptyView stay null until the
     * first show, and the Handler uses both.
     */
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    TextView emptyView;

    /**
     * Envelope of the latest successful reply, read by the Handler's case 0 to choose between
     * rolling back the offset there or passing on to -1.
     */
    Result result;

    /**
     * Start index sent as start: it grows by pageSize on load-more, resets to 0 on refresh or tab
     * change, and steps back one page when a load fails.
     */
    int offset = 0;
    int pageSize = 15;
    /**
     * Purchase category sent as type and used to pick the detail screen (1, 2, 3 or 9). It starts
     * at 2, matching the adapter and the project_card tab.
     */
    private int type = 2;

    List<MineBuyVideoBean.DataBean.ListBean> dataList;
    MineOrderClassAdapter adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message ends the refresh or load-more spinner, whatever the outcome.
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 0:
                    if (adapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.replaceItems(new ArrayList<MineBuyVideoBean.DataBean.ListBean>(), type);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Undoes onLoadMore's advance. With an empty error message this is left to
                    // case -1 instead, so the offset goes back exactly once on either path.
                    if (offset != 0 && result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        offset -= pageSize;
                    }
                    if (result == null || TextUtils.isEmpty(result.getErrorMsg())) {
                        handler.sendEmptyMessage(-1);
                    }
                    break;

                case 1:
                    // Drops replies for a type no longer selected: if a type-2 request is pending
                    // and the single tab (type 1) is tapped, its arg1 of 2 is ignored.
                    if (msg.arg1 == type) {
                        appendItems((List<MineBuyVideoBean.DataBean.ListBean>) msg.obj);
                    }
                    break;

                case -1:
                    // Rolls back the load-more advance, for example from 30 to 15, but never below
                    // 0.
                    if (offset != 0) {
                        offset -= pageSize;
                    }
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentFirstShow() {
        initViews();
        loadData();
    }

    @Override
    protected void onFragmentChange(boolean show) {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_buy_video;
    }

    private void initViews() {
        emptyView = (TextView) getActivity().findViewById(R.id.emptyview);
        pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) getActivity().findViewById(R.id.pull_load_more_recycler_view);
        radioGroup.setOnCheckedChangeListener(new RadioTypeListener());
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        dataList = new ArrayList<>();
        adapter = new MineOrderClassAdapter(dataList, getActivity(), 2);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is enabled only while the first visible child's top is at or below the
                // list's top; an empty list counts as 0, so it stays enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                pullLoadMoreRecyclerView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }

        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts the position in the view tag; a position outside dataList, as
                // after a reload clears it, is ignored.
                int position = (int) v.getTag();
                if (position < 0 || position >= dataList.size()) {
                    return;
                }
                MineBuyVideoBean.DataBean.ListBean mCLBean = dataList.get(position);
                // Each type opens its own screen with its own bundle keys; any other type does
                // nothing.
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mCLBean.getTypeid());
                    bundle.putString("title", mCLBean.getRoom_name());
                    ActivityUtils.launchActivity(getActivity(), WktDetailsActivity.class, bundle);
                } else if (type == 2) {
                    String room_id = mCLBean.getTypeid();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mCLBean.getSubject());
                    bundle.putString("room_id", room_id);
                    bundle.putString("total_users", mCLBean.getTotal_users());
                    ActivityUtils.launchActivity(getActivity(), VideoDetailActivity.class, bundle);
                } else if (type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mCLBean.getTypeid());
                    bundle.putString("title", mCLBean.getSpecial_name());
                    ActivityUtils.launchActivity(getActivity(), SpecialNewDetailActivity.class, bundle);
                } else if (type == 9){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mCLBean.getTypeid());
                    ActivityUtils.launchActivity(getActivity(), TeachActivity.class, bundle);
                }
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type", type + "");
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        // Captured now so the reply is tagged with the type active when the request was sent, not
        // the one selected when it arrives.
        final int requestType = type;


        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                // Stored so the Handler's case 0 can read the error message; an error value of 1
                // marks success.
                result = GsonUtils.fromJson(response, Result.class);
                if (result.getError() == 1) {
                    MineBuyVideoBean mineBuyVideoBean = GsonUtils.fromJson(response, MineBuyVideoBean.class);
                    // Message 1 carries the page and the type it was asked for.
                    handler.sendMessage(handler.obtainMessage(1, requestType, 0, mineBuyVideoBean.getData().getList()));
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarting at offset 0 makes appendItems replace the adapter's items instead of
        // appending.
        offset = 0;
        dataList.clear();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances one page before loading, for example from 0 to 15 so the request asks for start
        // 15 and limit 15.
        offset += pageSize;
        loadData();
    }

    private class RadioTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Each tab clears the list, sets its type (single 1, special_column 3, live 9,
            // project_card 2), resets the offset and reloads; old rows stay until the reply
            // replaces them.
            switch (i) {
                case R.id.single:
                    dataList.clear();
                    type = 1;
                    LogUtils.e(type);
                    offset = 0;
                    loadData();
                    break;

                case R.id.special_column:
                    dataList.clear();
                    type = 3;
                    LogUtils.e(type);
                    offset = 0;
                    loadData();
                    break;

                case R.id.live:
                    dataList.clear();
                    type = 9;
                    LogUtils.e(type);
                    offset = 0;
                    loadData();
                    break;

                case R.id.project_card:
                    dataList.clear();
                    type = 2;
                    LogUtils.e(type);
                    offset = 0;
                    loadData();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 加载完成后把条目加入列表，首页时替换适配器数据，否则追加到结尾
     */
    private void appendItems(List<MineBuyVideoBean.DataBean.ListBean> items) {

        // The adapter replaces its items on the first page and appends on later pages, always with
        // the current type.
        dataList.addAll(items);
        if (offset == 0) {
            adapter.replaceItems(items, type);
        } else {
            adapter.addItemsWithType(items, type);
        }
        if (dataList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages so none runs against the views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
