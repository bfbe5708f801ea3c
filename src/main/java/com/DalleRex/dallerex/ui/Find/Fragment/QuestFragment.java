/*
 * Shows a paged list of articles: on first display it sets up the pull-to-refresh list with an
 * empty adapter and requests the first page. Each request posts start and limit, taken from offset
 * and pageSize. Its callback stores the parsed reply in result or articleList and sends a message
 * code, and handleMessage then updates the list from the handler. Pull-down resets offset to 0,
 * pull-up moves it forward one page, and a network failure moves it back.
 */
package com.DalleRex.dallerex.ui.Find.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ArticleListBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Find.adapter.FindQuestAdapter;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 问答
 */

public class QuestFragment extends LazyBaseFragment implements UiHandler.MessageCallback {

    FindQuestAdapter adapter;
    PullLoadMoreRecyclerView listView;
    private Handler handler;
    /**
     * Parsed only for its error flag and message; kept so handleMessage can show the server's own
     * message for code 2.
     */
    private Result result;
    /**
     * Start index sent to the server; with pageSize 10 it goes 0, 10, 20 as pull-ups load more
     * pages.
     */
    int offset = 0;
    int pageSize = 0 + 10;
    /**
     * Full reply of the last successful request, read by handleMessage for code 1.
     */
    private ArticleListBean articleList;

    @Override
    public int getContentView() {
        return R.layout.fragment_quest;
    }

    @Override
    protected void onFragmentFirstShow() {
        // The list is looked up in this page's own view: the home tab's 资讯 page inflates the
        // same layout, so a lookup in the activity's view tree could find that page's list.
        listView = (PullLoadMoreRecyclerView) getView().findViewById(R.id.find_rv);
        // Must run before loadArticles, because handleMessage calls setPullLoadMoreCompleted and
        // the adapter methods, which need listView set up and the adapter attached.
        setupList();
        // Taken before the first request because the request callbacks send their result codes
        // through this handler.
        handler = myHandler.getHandler();
        loadArticles();
    }

    @Override
    protected void onFragmentChange(boolean show) {
    }

    /**
     * 初始化RecyclerView
     */
    private void setupList() {
        // Starts empty; rows arrive only through replaceArticles or addArticles in handleMessage.
        ArrayList<LiveIndexBean.Article> articleList = new ArrayList<>();
        //初始化RecyclerView,采用线性布局
        listView.setLinearLayout();

        adapter = new FindQuestAdapter(context, articleList);
        listView.setAdapter(adapter);
        listView.setColorSchemeResources(R.color.refresh_blue,
                R.color.refresh_orange,
                R.color.refresh_green,
                R.color.refresh_red);
        listView.clearAnimation();

        listView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge of the first visible child, or 0 when the list is empty. Refresh is
                // enabled only when this is at least 0, so a row scrolled up by 35 pixels gives
                // -35 and blocks the pull-down gesture until the list is back at its top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                listView.setPullRefreshEnable(topRowVerticalPosition >= 0);
            }
        });

        /*
         * 下拉刷新
         * 上拉加载
         */
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                /*刷新数据*/
                offset = 0;
                // Going back to 0 makes handleMessage replace the rows instead of appending them.
                loadArticles();
            }

            @Override
            public void onLoadMore() {
                /*加载更多数据*/
                offset += pageSize;
                // For example 10 becomes 20; if this request fails, case -1 sets it back to 10, so
                // the next pull-up asks for the same page again.
                loadArticles();
            }
        });
    }

    /*
     * 加载文章列表
     */
    public void loadArticles() {
        // Reloads the user info from preferences before every request.
        MyInfoManager.getInstance().loadFromPrefs(getActivity());

        Map<String, String> params = new HashMap<>();
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        // Error and Success touch no views. They only send a code: -1 for a failed request, 1 for
        // a successful reply, 2 for a reply the server marked as an error.
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/article/list", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String stringResult) {
                LogUtils.e(stringResult);

                result = GsonUtils.fromJson(stringResult, Result.class);
                // An error value of 1 marks a successful reply here; only then is the same string
                // parsed a second time into the full article bean.
                if(result.getError()==1){

                    articleList = GsonUtils.fromJson(stringResult, ArticleListBean.class);
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every code, so the loading dialog and the refresh or load-more spinner stop
        // whether or not the request worked.
        UiUtils.dismissLoading();
        listView.setPullLoadMoreCompleted();
        switch (msg.what) {
            case -1:
                // The guard keeps a failed refresh at offset 0 from going negative.
                if (offset > 0) {
                    offset -= pageSize;
                }
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Uses the server's message when it is present, otherwise a generic network
                // message.
                if(result!=null&&!result.getErrorMsg().equals("")){
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Offset 0 means a first load or a refresh, so the page replaces the rows; any
                // later page is appended.
                if (articleList.getError() == 1 && offset == 0) {
                    adapter.replaceArticles(articleList.getData().getList());
                } else {
                    adapter.addArticles(articleList.getData().getList());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
