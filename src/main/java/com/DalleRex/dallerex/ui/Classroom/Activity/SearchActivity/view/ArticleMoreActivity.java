/*
 * Shows a paged, pull-to-refresh list of articles fetched from the server, and either opens a
 * tapped article or hands it back to the caller. initData posts the current start/limit offset,
 * and Success parses the reply and posts a code to handler. The handler then updates the shared
 * articles list and the adapter on the activity's thread. start is the only paging state: refresh
 * resets it to 0, load-more advances it, and a failed reply rolls it back.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ArticleListBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.QuestAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.main.adapter.IndexQuestAdapter;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表类
 */
public class ArticleMoreActivity extends BaseActivity implements StringResultCallback {
    @BindView(R.id.article_more_title)
    MyTitle mArticleMoreTitle;
    @BindView(R.id.article_list_rv)
    RecyclerView mArticleListRv;

    /**
     * Last parsed reply envelope; it is set in Success before the handler message is sent, so case
     * 2 can read its error text.
     */
    private Result result;
    private ArticleListBean articleListBean;
    private IndexQuestAdapter adapter;
    private int start = 0;
    private int limit = 20;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter and read by position on click, so it must stay in step
     * with what the adapter shows.
     */
    List<LiveIndexBean.Article> articles = new ArrayList<>();
    /**
     * Read from the launch intent: 0 opens the tapped article in HrefActivity, and any other value
     * returns the article as the activity result.
     */
    private int type;
    /**
     * 接收到json数据后进行的操作
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both indicators are stopped for every code, since either a refresh or a load-more
            // may be in flight.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // On a failure, undo the load-more step so the next load-more asks for the same page
            // again: if start is 20 and the request fails, it goes back to 0, and the next
            // load-more requests 20 again.
            if (msg.what != 1 && start > 0) start -= limit;
            switch (msg.what) {
                case 1:
                    // start 0 means a first load or a refresh, so the list is replaced; otherwise
                    // the page is appended, e.g. start 40 adds the next 20 items after the
                    // existing 40.
                    if (articleListBean.getError() == 1 && start == 0) {
                        articles.clear();
                        articles.addAll(articleListBean.getData().getList());
                        adapter.replaceArticles(articleListBean.getData().getList());

                    } else {
                        articles.addAll(articleListBean.getData().getList());
                        adapter.addArticles(articleListBean.getData().getList());
                    }
                    break;
                case 2:
                    // Falls back to the generic message when there is no parsed reply or the reply
                    // carries empty error text.
                    if (result == null || result.getErrorMsg().equals("")) {
                        Toast.makeText(ArticleMoreActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ArticleMoreActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    Toast.makeText(ArticleMoreActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_article_more;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    /**
     * Sends the current start and limit as strings; the reply comes back in Success or Error on
     * this activity.
     */
    private void initData() {
        Map<String, String> parame = new HashMap<>();
        parame.put("start", "" + start);//起始位置
        parame.put("limit", "" + limit);//每页数量
        HttpUtils.postSigned(parame, "https://www.app.example/index.php?r=api/version2/article/list", this);
    }


    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        mArticleMoreTitle.setTitle("资讯列表");
        mArticleMoreTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advances by one page before requesting, e.g. from 0 to 20 and then 40; the
                // handler rolls this back if the request fails.
                start += limit;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh restarts at offset 0 so the handler replaces the list instead of
                // appending to it.
                start = 0;
                initData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleListRv.setLayoutManager(linearLayoutManager);
        // The adapter is given the same articles list that the click handler indexes.
        adapter = new IndexQuestAdapter(this, articles);
        mArticleListRv.setAdapter(adapter);
        adapter.setItemClickListener(new QuestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 0) {
                    //进入文章详情
                    Bundle bundle = new Bundle();
                    bundle.putString("href", articles.get(position).getUrl());
                    ActivityUtils.launchActivity(ArticleMoreActivity.this, HrefActivity.class, bundle);
                } else {
                    //返回所选文章
                    Bundle bundle = new Bundle();
                    // Returns the article to the caller in a bundle under "data", wrapped in the
                    // result intent under "bundle".
                    bundle.putSerializable("data", articles.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    myFinish();
                }
            }
        });
    }

    //请求失败时候的错误回调
    @Override
    public void Error(Throwable ex) {
        // A request failure maps to code 3, which rolls back start and shows the generic toast.
        handler.sendEmptyMessage(3);
    }

    //获取到json数据后的操作
    @Override
    public void Success(String jsonString) {
        // The reply is first read as the generic envelope to check its error code. Only when that
        // code equals 1 is it parsed again as the full article list, and it is stored before code
        // 1 is posted.
        result = GsonUtils.fromJson(jsonString, Result.class);
        if (result.getError() == 1) {
            articleListBean = GsonUtils.fromJson(jsonString, ArticleListBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped after this, so a late reply does not touch this activity's
        // views once it is gone.
        super.onDestroy();
        //清除回调
        handler.removeCallbacksAndMessages(null);
    }
}
