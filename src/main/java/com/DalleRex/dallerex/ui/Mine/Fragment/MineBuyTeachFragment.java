/*
 * Shows a paged list of type 8 purchases and opens NewMemberCenterActivity when any row is tapped.
 * The two views are injected by the generated binding class, and the handler and appendItems
 * null-check them in case a reply arrives after unbinding. The flow matches the type 4 list:
 * requestList posts, the callback parses and posts code 1, 0 or -1, and the handler appends or
 * steps the offset back. Here appendItems also adds each page to dataList itself, and onRefresh
 * clears that list before asking again.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Mine.adapter.MineOrderVIPAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineBuyTeachBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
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

public class MineBuyTeachFragment extends LazyBaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Set by MineBuyTeachFragment_ViewBinding from R.id.mine_buy_no, and set back to null by its
     * unbind.
     */
    @BindView(R.id.mine_buy_no)
    TextView mMineBuyNo;
    @BindView(R.id.more_recyclerView)
    PullLoadMoreRecyclerView moreRecyclerView;

    @Override
    protected void onFragmentFirstShow() {
        // initViews calls moreRecyclerView, so the bindings must already be in place when the
        // fragment is first shown.
        initViews();
        requestList();
    }

    @Override
    protected void onFragmentChange(boolean in) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_buy_vip;
    }

    Result result;

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        // Only type 8 and the paging window are sent; no user id goes into these params.
        params.put("type", 8 + "");

        params.put("start", start + "");
        params.put("limit", limit + "");
        HttpUtils.postSigned(params, "https://www.shop.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage( -1 );
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson( response, Result.class );
                if (result.getError() == 1) {
                    MineBuyTeachBean buyBean = GsonUtils.fromJson( response, MineBuyTeachBean.class );

                    fetchedList=buyBean.getData().getList();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage( 0 );
                }
            }
        });
    }


    List<MineBuyTeachBean.DataBean.ListBean> dataList;
    MineOrderVIPAdapter vipAdapter;
    List<MineBuyTeachBean.DataBean.ListBean> fetchedList;

    int start = 0;
    int limit = 15;

    @SuppressLint("HandlerLeak")
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply can arrive after unbind has cleared the view, so the call is skipped when
            // the field is null.
            if(moreRecyclerView!=null)
            moreRecyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    appendItems(fetchedList);
                    break;
                case 0:
                    // The offset steps back once in either branch. With a server message it steps
                    // back here; without one, the -1 posted below does it. For example, start 30
                    // with an empty message goes to 15 through case -1.
                    if (start != 0 && result != null && !TextUtils.isEmpty( result.getErrorMsg() )) {
                        start -= limit;
                    }
                    if (result == null || TextUtils.isEmpty( result.getErrorMsg() )) {
                        handler.sendEmptyMessage( -1 );
                    }
                    break;
                case -1:
                    if (start != 0) {
                        start -= limit;
                    }
                    Toast.makeText( context, "网络异常，请稍后重试", Toast.LENGTH_SHORT ).show();
                    break;
            }
        }
    };


    //将服务器获取到的数据，添加到列表中
    private void appendItems(List<MineBuyTeachBean.DataBean.ListBean> data) {

        // dataList grows by each page here, and onRefresh empties it, so the empty check below
        // counts only rows loaded since the last refresh.
        dataList.addAll(data);
        if (start == 0) {
            vipAdapter.setItems(data);
        } else {
            vipAdapter.addItems(data);
        }
        // When the views are unbound, this returns before touching the label, but the rows are
        // already in dataList and the adapter.
        if (mMineBuyNo == null) return;
        if (dataList.size() == 0) {
            mMineBuyNo.setVisibility(View.VISIBLE);
        } else {
            mMineBuyNo.setVisibility(View.GONE);
        }
    }



    @Override
    public void onRefresh() {
        start = 0;
        // The list is cleared before the request, so the first page after a refresh is counted
        // from zero.
        dataList.clear();
        requestList();//刷新
    }

    @Override
    public void onLoadMore() {
        start += limit;
        requestList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
    }


    private void initViews() {
        //RecyclerView+Adapter

        moreRecyclerView.setOnPullLoadMoreListener( this );
        dataList = new ArrayList<>();
        vipAdapter = new MineOrderVIPAdapter( dataList, getActivity(), 8 );
        moreRecyclerView.setLinearLayout();
        moreRecyclerView.setAdapter( vipAdapter );


        vipAdapter.setClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same screen; the clicked view and its tag are not read.
                ActivityUtils.launchActivity(getActivity(), NewMemberCenterActivity.class);
            }
        });

        //RecyclerView滚动监听
        moreRecyclerView.getRecyclerView().addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    recyclerView.getChildAt( 0 ).getTop();
                }
            }
        } );

    }



    /**
     * Removes pending messages so that queued replies are not handled after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages( null );
        }
    }


}
