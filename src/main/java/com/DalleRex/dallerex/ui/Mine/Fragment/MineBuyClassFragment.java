/*
 * Shows one tab of purchase history as a paged, pull-to-refresh list. The view setup and the first
 * request wait until the tab is first shown. Each request sends the current offset and page size,
 * and the reply is parsed off the handler. The handler then appends the page, or rolls offset back
 * and shows a toast. The offset and the parsed page are fields shared between the callback and the
 * handler, and pending messages are dropped when the fragment is destroyed.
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineOrderMeetingAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyMeetingBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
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

public class MineBuyClassFragment extends LazyBaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener{

    TextView emptyView;
    PullLoadMoreRecyclerView recyclerView;
    MineOrderMeetingAdapter adapter;
    List<MineBuyMeetingBean.DataBean.ListBean> dataList;
    /**
     * Holds the page parsed by the latest successful reply until message 1 passes it to
     * appendData.
     */
    List<MineBuyMeetingBean.DataBean.ListBean> pendingList;
    /**
     * offset is the start index sent to the server. For example, load more moves it from 15 to 30
     * before requesting, and a failure moves it back to 15; at 0 it stays 0.
     */
    int offset=0,pageSize=15;
    /**
     * Kept so the handler can show the server's own error text for message 0.
     */
    Result lastResult;

    private void initViews(){
        emptyView = getActivity().findViewById(R.id.empty_tv);
        recyclerView = getActivity().findViewById(R.id.recyclerView);
        recyclerView.setOnPullLoadMoreListener(this);
        dataList = new ArrayList<>();
        adapter = new MineOrderMeetingAdapter(dataList,getActivity(),6);
        recyclerView.setLinearLayout();
        // Watches scrolling so that pull-down refresh can be turned on or off as the list moves.
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh only while the list is scrolled to its top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // The top of the first attached child decides this: 0 or more enables refresh,
                // while a value such as -12, where the row is partly scrolled off, disables it. An
                // empty list counts as 0.
                MineBuyClassFragment.this.recyclerView.setPullRefreshEnable(topRowVerticalPosition>=0);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each row view with its position in dataList. The
                // row's link is passed to HrefActivity under the key "href".
                int pos = (int) v.getTag();
                MineBuyMeetingBean.DataBean.ListBean bean = dataList.get(pos);
                bean.getType_id();
                Bundle bundle = new Bundle();
                bundle.putString("href", bean.getLink());
                ActivityUtils.launchActivity(getActivity(), HrefActivity.class,bundle);
            }
        });
    }

    /**
     * dataList collects every page; it is the adapter's own list. At offset 0 the adapter's items
     * are replaced; otherwise the page is appended. The empty view shows only while dataList has no rows.
     */
    private void appendData(List<MineBuyMeetingBean.DataBean.ListBean> list){
        if (offset==0){
            adapter.replaceItems(list);
        }else {
            adapter.addItems(list);
        }

        if (dataList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recyclerView.setPullLoadMoreCompleted();
            switch (msg.what){
                case -1:{
                    offset = offset==0? 0 : offset - pageSize;
                    Toast.makeText(context, "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
                }

                case 0:{
                    if (lastResult==null || TextUtils.isEmpty(lastResult.getErrorMsg())){
                        // A failure reply without text is handled as a transport failure. The
                        // re-posted -1 does the single offset rollback and shows the generic
                        // toast, so this branch must not change offset itself.
                        handler.sendEmptyMessage(-1);
                    }else {
                        offset = offset==0? 0 : offset - pageSize;
                        Toast.makeText(context, lastResult.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 1:{
                    appendData(pendingList);
                    break;
                }
            }

        }
    };

    private void requestData(){

        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Type 6 selects this tab's purchases; start and limit page through them using offset and
        // pageSize.
        params.put("type","6");
        params.put("start", offset+"");
        params.put("limit",pageSize+"");
        HttpUtils.postSigned(params, "https://api.shop.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                // Stored before the error check so message 0 can read the reply's message later.
                lastResult = GsonUtils.fromJson(s,Result.class);
                if (lastResult.getError()==1){
                    MineBuyMeetingBean bean = GsonUtils.fromJson(s, MineBuyMeetingBean.class);
                    pendingList = bean.getData().getList();
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    @Override
    protected void onFragmentFirstShow() {
        // initViews must come first, because the handler and appendData use the recycler view,
        // adapter and dataList it creates.
        initViews();
        requestData();
    }

    @Override
    protected void onFragmentChange(boolean isAttachedToWindow) {
    }

    @Override
    public void onLoadMore() {
        offset+=pageSize;
        requestData();
    }

    @Override
    public void onRefresh() {
        offset = 0;
        requestData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued, so no message reaches views after the fragment is
        // destroyed.
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_buy_class;
    }
}
