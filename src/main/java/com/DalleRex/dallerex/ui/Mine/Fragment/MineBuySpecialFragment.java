/*
 * Shows a paged list of the user's type 4 purchases, fetched with a signed POST, and lets a tap on
 * a row open ZhiHuiSchoolActivity with that row's typeid. On first show, initViews builds the list
 * and then requestList asks for the first page. The network callback parses the reply, stores the
 * rows or the parsed Result in fields, and posts a message code to the handler. The handler then
 * appends the rows, or steps the paging offset back and shows a toast. The start and limit fields
 * are the paging state shared by onRefresh, onLoadMore, requestList, the handler and appendItems.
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Mine.adapter.MineOrderTrainingAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.MineBuySpecailBean;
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

public class MineBuySpecialFragment extends LazyBaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Empty-state label, found in initViews and made visible only when dataList has no rows.
     */
    TextView mMineBuyNo;
    PullLoadMoreRecyclerView moreRecyclerView;

    /**
     * initViews has to run before requestList, because the handler calls moreRecyclerView without
     * a null check when the reply arrives.
     */
    @Override
    protected void onFragmentFirstShow() {
        initViews();
        requestList();
    }

    @Override
    protected void onFragmentChange(boolean in) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_buy_special;
    }

    /**
     * The last parsed reply, written by the network callback and read by handler case 0 for its
     * error message.
     */
    Result result;

    /**
     * Sends user_id, type 4 and the paging window; for example, the second page sends start=15 and
     * limit=15. The outcome reaches the handler as message code 1, 0 or -1.
     */
    private void requestList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type", 4 + "");

        params.put("start", start + "");
        params.put("limit", limit + "");
        HttpUtils.postSigned(params, "https://www.shop.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                // The reply is parsed twice: first as a generic Result to read the error flag,
                // then as the full bean only on that flag's value 1.
                result = GsonUtils.fromJson( response, Result.class );
                if (result.getError() == 1) {
                    MineBuySpecailBean specailClassBean = GsonUtils.fromJson( response, MineBuySpecailBean.class );
                    // The rows reach the handler through this field rather than inside the
                    // Message, so case 1 reads whatever reply stored the field last.
                    fetchedList = specailClassBean.getData().getList();
                    handler.sendEmptyMessage( 1 );
                } else {
                    handler.sendEmptyMessage( 0 );
                }
            }
        });
    }








    List<MineBuySpecailBean.DataBean.ListBean> dataList;
    MineOrderTrainingAdapter trainingAdapter;
    List<MineBuySpecailBean.DataBean.ListBean> fetchedList;

    /**
     * Row offset sent as start; onLoadMore adds limit to it, onRefresh sets it to 0, and failures
     * step it back.
     */
    int start = 0;
    int limit = 15;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the view updates in handleMessage run on that thread.
     */
    @SuppressLint("HandlerLeak")
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Ends both the refresh and the load-more spinner for every outcome, before the
            // branch.
            moreRecyclerView.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    appendItems(fetchedList);
                    break;
                case 0:
                    // Steps the offset back one page so the next load-more asks for the same rows
                    // again, e.g. 30 back to 15. The first page stays at 0.
                    // With no server message to show, a -1 message is posted so the network toast
                    // appears, and that case steps the offset back instead.
                    if (result == null || TextUtils.isEmpty( result.getErrorMsg() )) {
                        handler.sendEmptyMessage( -1 );
                    } else if (start != 0) {
                        start -= limit;
                    }
                    break;
                case -1:
                    // A failed load-more undoes its own advance; for example, start goes from 15
                    // to 30, the request fails, and start returns to 15, so the next load-more
                    // asks for 30 again.
                    if (start != 0) {
                        start -= limit;
                    }
                    Toast.makeText( context, "网络异常，请稍后重试", Toast.LENGTH_SHORT ).show();
                    break;
            }
        }
    };


    //将服务器获取到的数据，添加到列表中
    private void appendItems(List<MineBuySpecailBean.DataBean.ListBean> data) {
        // dataList is the adapter's own list. On the first page the adapter's items are replaced,
        // so a refresh does not stack on old rows. Later pages are appended.
        if (start == 0) {
            trainingAdapter.setItems( data );
        } else {
            trainingAdapter.addItems( data );
        }
        // Reads dataList, the list given to the adapter in initViews, to choose between showing
        // and hiding the empty label.
        if (dataList.size() == 0) {
            mMineBuyNo.setVisibility( View.VISIBLE );
        } else {
            mMineBuyNo.setVisibility( View.GONE );
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reply goes through the replace path in appendItems, which also
        // resets the backing list.
        start = 0;
        requestList();//刷新
    }

    /**
     * Advances by one page before the request; for example, 0 becomes 15.
     */
    @Override
    public void onLoadMore() {
        start += limit;
        requestList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
    }


    /**
     * Views are looked up through getActivity(), so they are searched in the host activity's view
     * tree, and the fragment must be attached.
     */
    private void initViews() {
        //RecyclerView+Adapter
        mMineBuyNo = getActivity().findViewById( R.id.mine_buy_special_no );

        moreRecyclerView = getActivity().findViewById( R.id.mine_buy_special_recyclerView );

        moreRecyclerView.setOnPullLoadMoreListener( this );
        dataList = new ArrayList<>();
        // The 4 passed to the adapter is the same value that requestList sends as type.
        trainingAdapter = new MineOrderTrainingAdapter( dataList, getActivity(), 4 );
        moreRecyclerView.setLinearLayout();
        moreRecyclerView.setAdapter( trainingAdapter );
        //RecyclerView滚动监听
        moreRecyclerView.getRecyclerView().addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                // Pull-to-refresh is allowed only while the first child's top is at or below the
                // list's top edge. For example, a top of -40 (scrolled down) disables it, while an
                // empty list counts as 0 and enables it.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt( 0 ).getTop();
                moreRecyclerView.setPullRefreshEnable( topRowVerticalPosition >= 0 );
            }
        } );
        trainingAdapter.setClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects each row's tag to be an Integer index into dataList; any other tag fails
                // the cast.
                int tag = (int) v.getTag();
                MineBuySpecailBean.DataBean.ListBean dataBean = dataList.get( tag );
                String typeid = dataBean.getTypeid();
                dataBean.getRoom_type();
                Bundle bundle = new Bundle();
                bundle.putString( "id",typeid );
                ActivityUtils.launchActivity( getActivity(), ZhiHuiSchoolActivity.class,bundle );
            }
        } );

    }


    /**
     * Drops queued handler messages so that no pending reply touches the views after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages( null );
        }
    }


}
