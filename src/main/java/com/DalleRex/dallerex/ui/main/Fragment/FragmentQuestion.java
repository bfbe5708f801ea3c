/*
 * Shows a paged list of questions in a pull-to-refresh RecyclerView, fetched by a signed POST
 * whose order mode comes from the fragment's "type" argument. Each response arrives through
 * Success or Error. These store what they parsed and post a code to the handler. The handler stops
 * the refresh and load-more animations, then replaces, appends or rolls back the page. pageIndex,
 * result and questionListBean are shared between the callbacks and the handler, so the handler
 * acts on whatever the last callback stored. EventBus events carrying a keyword restart the list
 * from page 1 for the matching order mode.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.base.KeyValuePair;
import com.DalleRex.dallerex.ui.main.adapter.WendaAdapter;
import com.DalleRex.dallerex.ui.main.bean.QuestionListBean;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentQuestion extends BaseFragment implements StringResultCallback {

    @BindView(R.id.question_list_rv)
    RecyclerView questionListRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    private WendaAdapter adapter;

    private QuestionListBean questionListBean;

    /**
     * Page number sent as offset. It starts at 1 and is reset to 1 on refresh or a keyword change.
     * Load-more raises it, and a failed load steps it back by one, never below 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String keyword = "";
    /**
     * Sent as order_mode. onActivityCreated replaces it with the "type" argument, and onTabMsg
     * compares it with "0" and "1" to decide which events apply.
     */
    private String orderMode = "0";

    /**
     * Last response parsed as a generic Result; the 1002 branch toasts its error message when it
     * is not null.
     */
    private Result result;

    /**
     * Sorts four fixed parameter names and logs them. With String natural order the logged list is
     * [api_id, api_type, nonce_str, timestamp].
     */
    private void logSortedApiParams() {
        List<String> list = new ArrayList<>();
        list.add("api_id");
        list.add("api_type");
        list.add("timestamp");
        list.add("nonce_str");

        Collections.sort(list);

        LogUtils.e("====="+list.toString());
    }

    /**
     * Builds the request from the current keyword, pageIndex, pageSize and orderMode fields, so
     * callers set those first; for page 3 it sends offset=3 and limit=10. The reply comes back
     * through Success or Error on this fragment.
     */
    private void requestQuestionList(){
        Map<String,String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", pageIndex+"");
        params.put("limit", pageSize+"");
        params.put("order_mode", orderMode);

        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/Question/QuestionList",this);
    }

    /**
     * Stores type in the arguments, where onActivityCreated reads it back as orderMode.
     */
    public static FragmentQuestion newInstance(String type) {

        Bundle args = new Bundle();
        FragmentQuestion fragment = new FragmentQuestion();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContextView() {
        return R.layout.question_layout;
    }

    @Override
    public void Error(Throwable ex) {
        // A network failure clears the last parsed response, so the handler shows the generic text.
        this.result = null;
        handler.sendEmptyMessage(1002);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // Parses the body twice: first as Result to read the error flag, then as QuestionListBean
        // only when that flag is 1.
        this.result = GsonUtils.fromJson(result, Result.class);
        if(this.result.getError()==1){
            questionListBean = GsonUtils.fromJson(result, QuestionListBean.class);
            handler.sendEmptyMessage(1001);
        }else{
            handler.sendEmptyMessage(1003);
        }
    }

    /**
     * Backing list handed to the adapter; onTabMsg clears it before a new keyword search.
     */
    private List<QuestionListBean.DataBean> questionList = new ArrayList<>();
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Set before any request below, since requestQuestionList sends orderMode.
        orderMode = getArguments().getString("type");

        questionListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WendaAdapter(getActivity(), questionList);
        questionListRv.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the handler replaces the adapter items instead of
                // appending.
                pageIndex = 1;
                requestQuestionList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request; the handler steps it back if the
                // request fails.
                pageIndex++;
                requestQuestionList();
            }
        });

        requestQuestionList();

        logSortedApiParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the EventBus registration made in onActivityCreated, so onTabMsg stops receiving
        // events.
        EventBus.getDefault().unregister(this);

        if(handler!=null){
            // Discards queued result messages so handleMessage does not run against a destroyed
            // fragment.
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.releasePlayer();
        }
    }

    // 1001: list loaded, 1002: request failed, 1003: server returned an error
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends both animations before any branch, so the spinner stops on success and failure
            // alike.
            if(refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            switch (msg.what){
                case 1001:
                    questionList = questionListBean.getData();
                    emptyLayout.setVisibility(View.GONE);
                    // pageIndex still holds the page that was requested: page 1 replaces the
                    // items, any later page is appended.
                    if(pageIndex==1){
                        adapter.setItems(questionList);
                    }else{
                        adapter.addItems(questionList);
                    }
                    break;
                case 1002:
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again; a failed page 3 leaves pageIndex at 2.
                    if(pageIndex>1){
                        pageIndex--;
                    }
                    if(result!=null){
                        Toast.makeText(getActivity(),result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1003:
                    if(pageIndex>1){
                        pageIndex--;
                    }
                    // The empty view is only shown when nothing at all is loaded; a later successful
                    // load hides it again.
                    if(adapter.getItemCount()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread. A "time" event affects only a fragment whose orderMode is "1", and
     * a "hot" event only one with "0". Either stores the event value as the keyword and reloads
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabMsg(KeyValuePair event){
        if(event.key.equals("time")&&"1".equals(orderMode)){
            keyword = event.value;
            pageIndex = 1;
            questionList.clear();
            requestQuestionList();
        }else if(event.key.equals("hot")&&"0".equals(orderMode)){
            keyword = event.value;
            pageIndex = 1;
            questionList.clear();
            requestQuestionList();
        }
    }
}
