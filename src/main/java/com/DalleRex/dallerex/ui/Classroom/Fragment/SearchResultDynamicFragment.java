/*
 * Shows paged search results for a keyword and a tag as a vertical list, with pull-to-refresh and
 * load-more. onActivityCreated reads the arguments, builds the list and sends the first request.
 * initData posts a signed form carrying the current start and limit. Its callback stores the
 * parsed response in fields and signals the handler with what 0 or 1, and the handler, on the main
 * thread, stops the refresh indicators and replaces or appends the adapter data. The start offset
 * is shared state: gestures change it before a request, and a failure rolls it back.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.SearchBean;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultDynamicFragment extends BaseFragment {

    /**
     * Both come from the arguments; type is sent to the server as tagid.
     */
    private String keyword, type;
    /**
     * Last parsed response envelope, read by the handler for its error text; set to null on a
     * network error so the fallback toast is shown.
     */
    private Result result;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;

    /**
     * Offset of the page being requested; limit is the page size, so after two load-mores start is
     * 20.
     */
    private int start = 0;
    private int limit = 10;

    /**
     * Backing list given to the adapter at creation; later pages go through replaceData or
     * appendData.
     */
    private List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;

    /**
     * Page parsed by the callback just before it sends message 1, read by the handler when that
     * message is handled.
     */
    private SearchBean.SearchData searchData;

    private BlogIndexAdapter adapter;

    /**
     * The response is not returned: it reaches the UI only through result, searchData and a
     * handler message, so the adapter from initView must already exist.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("start", start + "");
        map.put("limit", limit + "");
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("tagid", type);
        HttpUtils.postSigned(map, "https://www.host.example/index.php?r=api/version2/search/live", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                result = null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String json) {
                LogUtils.e(json);
                result = GsonUtils.fromJson(json, Result.class);
                // An error value of 1 is treated as success here; any other value, or JSON that
                // fails to parse into an envelope, goes down the failure path.
                if (null != result && result.getError() == 1) {
                    // The same JSON is parsed a second time, now into the typed page.
                    SearchBean searchBean = GsonUtils.fromJson(json, SearchBean.class);
                    searchData = searchBean.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The key is stored with putSerializable and read back with getString; both hold the same
     * String value.
     */
    public static SearchResultDynamicFragment newInstance(String key, String type) {
        SearchResultDynamicFragment fragment = new SearchResultDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", key);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicList = new ArrayList<>();
        adapter = new BlogIndexAdapter(dynamicList, getActivity());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset advances before the request, so from 0 a load-more asks for start 10,
                // and the handler's what 0 branch undoes this if the request fails.
                start += limit;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A zero offset makes the handler replace the list instead of appending.
                start = 0;
                initData();
            }
        });

    }


    @Override
    public int setContextView() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a "key" argument, no view setup or request happens, so the list stays empty.
        start = 0;
        if (bundle.containsKey("key")) {
            keyword = bundle.getString("key");
            type = bundle.getString("type");
            initView();
            initData();
        }
    }

    // what 0: request failed, what 1: data loaded
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // No context means the fragment is detached, so a late response is dropped without
            // touching views or toasts.
            if (getContext() == null) {
                return;
            }
            if (refreshLayout != null) {
                // Both are finished because the message does not say which gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            switch (msg.what) {
                case 0:
                    // undo the page advance of the failed load-more
                    if (start != 0) {
                        start = start - limit;
                    }
                    // The server's own message is preferred; otherwise a fixed fallback text is
                    // shown.
                    if (null != result && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // start 0 covers both the first load and a refresh, so the page replaces the
                    // list; any later offset appends.
                    if (start == 0) {
                        adapter.replaceData(searchData.getDynamic_list());
                    } else {
                        adapter.appendData(searchData.getDynamic_list());
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages stops a response that arrives after destruction from reaching
        // the handler.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
