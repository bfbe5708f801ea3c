/*
 * Shows short-video search results for one keyword and tag in a two-column staggered grid with
 * pull-to-refresh and load-more paging. newInstance stores the keyword and tag in the arguments,
 * and onActivityCreated reads them, builds the list and fires the first request. Each request
 * sends the keyword, offset, page size, user id and tag. Its callback stores the parsed reply in
 * the shared fields result and searchData before signalling the handler. The handler stops the
 * refresh indicators, then either replaces or appends the grid items, or rolls back the offset and
 * shows a toast.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.SearchBean;
import com.DalleRex.dallerex.ui.Find.adapter.FindVideoAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.SpacingItemDecoration;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultShortVideoFragment extends BaseFragment {

    private String keyword, tagType;
    private FindVideoAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private SpacingItemDecoration itemDecoration;
    /**
     * Offset of the next page. onLoadMore advances it by pageSize, onRefresh resets it to 0, and a
     * failed request steps it back; e.g. 0 → 10 → 20, and a failure at 20 returns it to 10.
     */
    private int startOffset = 0;                    //请求的偏移位置
    private int pageSize = 10;                    //每次加载的条数
    @BindView(R.id.shortVideo_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shortVideo_recycler_view)
    RecyclerView mRecyclerView;
    private SearchBean.SearchData searchData;
    private Result result;
    List<FindIndexBean.BlogDataBean.DynamicBean> videoList = new ArrayList<>();

    public static SearchResultShortVideoFragment newInstance(String key, String type) {
        SearchResultShortVideoFragment fragment = new SearchResultShortVideoFragment();
        Bundle bundle = new Bundle();
        // The keyword is stored with putSerializable, but because it is a String, getString("key")
        // in onActivityCreated still returns it.
        bundle.putSerializable("key", key);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContextView() {
        return R.layout.fragment_searchshortvideo;
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("start", startOffset + "");
        params.put("limit", pageSize + "");
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("tagid", tagType);
        // The callback does not touch views; it saves its results into fields and sends a message,
        // so list and toast updates run on the thread that created the handler.
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/search/live", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                result = null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String content) {
                LogUtils.e(content);
                result = GsonUtils.fromJson(content, Result.class);
                // An error code of 1 is treated as success, and only then is the body parsed a
                // second time as SearchBean. Any other code, or a reply Gson cannot turn into a
                // Result, sends failure message 0.
                if (result != null && result.getError() == 1) {
                    SearchBean searchBean = GsonUtils.fromJson(content, SearchBean.class);
                    searchData = searchBean.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive after the fragment has been detached, since the toasts
            // and the adapter need a context.
            if (getContext() == null) {
                return;
            }
            // Both indicators are finished because the same handler serves refresh and load-more
            // and does not record which one started the request.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            switch (msg.what) {
                case 0:
                    // Undoes the load-more step so the next load-more asks for the same page
                    // again; a failed first page leaves the offset at 0.
                    if (startOffset != 0) {
                        startOffset = startOffset - pageSize;
                    }
                    // Prefers the server's message. A network failure, where result was set to
                    // null, or an empty message falls back to a generic network-error toast.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // Offset 0 means a first load or a refresh, so the new page replaces the grid;
                    // any later page is appended.
                    if (startOffset == 0) {
                        adapter.replaceItems(searchData.getShort_video_list());
                    } else {
                        adapter.appendItems(searchData.getShort_video_list());
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without a "key" argument, no list is set up and nothing is requested.
        if (mBundle.containsKey("key")) {
            keyword = mBundle.getString("key");
            tagType = mBundle.getString("type");
            initRecyclerView();
            initData();
        }
    }

    private void initRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Adds the 10-unit spacing decoration at most once per fragment instance, so repeated
        // setup does not stack extra spacing.
        if (itemDecoration == null) {                       //添加间隔
            itemDecoration = new SpacingItemDecoration(getContext(), 10);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FindVideoAdapter(getActivity(), videoList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startOffset = startOffset + pageSize;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startOffset = 0;
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending messages so none queued before destruction is delivered; a later reply
        // still goes through handleMessage's getContext() check.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
