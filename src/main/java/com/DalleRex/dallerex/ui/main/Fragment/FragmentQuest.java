/*
 * Shows a paged list of articles that loads when the fragment is first shown and reloads on
 * pull-to-refresh or load-more. Each request posts the current offset and page size; the response
 * callback parses it into shared fields and sends the handler a code: 1 for success, 2 for a
 * server-reported failure, -1 for a transport error. handleMessage then ends the refresh animation
 * and either replaces or appends the list, or rolls back the offset and shows a toast. The views
 * and adapter must exist before any response arrives, which is why initViews runs before initData.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ArticleListBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.main.adapter.IndexQuestAdapter;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentQuest extends LazyBaseFragment implements UiHandler.MessageCallback {
    @BindView(R.id.quest_rv)
    RecyclerView mQuestRv;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout mMainRefresh;

    /**
     * Obtained from myHandler on first show; every callback of initData goes through it, so it
     * must be set before the first request is sent.
     */
    private Handler handler;

    private IndexQuestAdapter adapter;

    /**
     * Shared between the response callback, which writes them, and handleMessage, which reads them
     * after the matching message arrives.
     */
    private Result result;
    private ArticleListBean articleList;
    //分页起始位置和每页条数
    private int offset = 0;
    /**
     * Both values are sent as strings; with pageSize 20, the pages start at offsets 0, 20, 40 and
     * so on.
     */
    private int pageSize = 20;


    @Override
    protected void onFragmentFirstShow() {
        // Order matters: the handler must exist before initData's callbacks fire, and initViews
        // must create the adapter before handleMessage uses it.
        handler = myHandler.getHandler();
        initViews();
        initData();
    }

    @Override
    protected void onFragmentChange(boolean isVisibleToUser) {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_quest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Numbers are converted to strings by concatenation, since the parameter map only holds
        // strings.
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        // The request is asynchronous; none of the callbacks touch views directly, they only send
        // a message code to the handler.
        HttpUtils.postSigned(params, "https://www.host.example/index.php?r=api/version2/article/list", new StringResultCallback() {

            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                // The body is parsed twice: first as the generic Result to read the status, then
                // as ArticleListBean for the list itself.
                result = GsonUtils.fromJson(response, Result.class);
                // Here an error value of 1 means success; any other value is treated as a failure
                // and reported with code 2.
                if (result.getError() == 1) {
                    articleList = GsonUtils.fromJson(response, ArticleListBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    private void initViews() {
        mMainRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, and a response at offset 0 replaces
                // the adapter's contents instead of appending.
                offset = 0;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances one page before requesting it; for example, from offset 0 a load-more
                // asks for start 20, limit 20.
                offset = offset + pageSize;
                initData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuestRv.setLayoutManager(manager);
        // The adapter starts empty and is filled only when a success message is handled.
        ArrayList<LiveIndexBean.Article> data = new ArrayList<>();
        adapter = new IndexQuestAdapter(context, data);
        mQuestRv.setAdapter(adapter);
    }

    @Override
    public void handleMessage(Message msg) {
        // Binding fields are nulled on unbind, so a response arriving after the views are gone is
        // dropped here.
        if (mMainRefresh == null) {
            return;
        }
        // Both are ended because the message code does not say whether the request came from a
        // refresh or a load-more.
        mMainRefresh.finishRefresh();
        mMainRefresh.finishLoadMore();
        switch (msg.what) {
            case 1:
                // At offset 0 the list is replaced, as after a refresh; at any later offset the
                // new page is appended below the existing items.
                if (articleList.getError() == 1 && offset == 0) {
                    adapter.replaceArticles(articleList.getData().getList());
                } else {
                    adapter.addArticles(articleList.getData().getList());
                }
                break;
            case 2:
                // Undo the page advance so the next load-more asks for the same page again: a
                // failed request at offset 20 returns offset to 0, and the next load-more requests
                // 20 again.
                if (offset > 0) {
                    offset = offset - pageSize;
                }
                // Shows the server's own message when it is non-empty; otherwise a fixed text is
                // shown.
                if (result != null && !result.getErrorMsg().equals("")) {
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
                break;
            case -1:
                // Same rollback as for a server failure, so a transport error does not skip a
                // page.
                if (offset > 0) {
                    offset = offset - pageSize;
                }
                Toast.makeText(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
