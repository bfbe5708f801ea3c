/*
 * Shows one topic, chosen by the id intent extra, as a header (image, name, description, counts)
 * above a paged list of blog entries inside a refresh layout. init rejects a missing id, then
 * initView wires the buttons, layout listeners and the list, and getData loads the first page.
 * getData posts offset, limit and topic_id. Its callback stores result and topicBean and posts
 * code 1, 2 or 3 to handler, which updates the views on the main thread. offset is the shared
 * paging cursor: refresh sets it to 0, load-more adds pageSize before the request, and handler
 * subtracts it again when a later page fails or comes back empty. Scrolling fades in the header's
 * status-bar placeholder.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarHeightView;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Find.adapter.BlogIndexAdapter;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.ui.Find.bean.TopicBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.ui.widget.ShareDialog2;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日话题
 */
public class TopicActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    @BindView(R.id.topic_parent_layout)
    RelativeLayout mTopicParentLayout;//话题头部布局
    @BindView(R.id.topic_img)
    ImageView mTopicImg;//话题的图片
    @BindView(R.id.topic_title)
    TextView mTopicTitle;//话题标题
    @BindView(R.id.topic_content)
    TextView mTopicContent;//话题内容
    @BindView(R.id.topic_read_number)
    TextView mTopicReadNumber;//话题阅读数量
    @BindView(R.id.topic_add_blog)
    TextView mTopicAddBlog;//添加博文
    @BindView(R.id.topic_share)
    TextView mTopicShare;//分享话题
    @BindView(R.id.blog_rv)
    RecyclerView mBlogRv;


    @BindView(R.id.statusBar)
    StatusBarHeightView statusBar;//顶部占位的view
    @BindView(R.id.topic_back)
    ImageView mTopicBack;//点击返回图片
    @BindView(R.id.title)
    MyTitle mTitle;//标题
    @BindView(R.id.topic_statusBar)
    StatusBarHeightView mTopicStatusBar;//话题界面上方占位的view
    @BindView(R.id.topic_scroll_view)
    ObservableScrollView mTopicScrollView;

    /**
     * Measured height of mTopicStatusBar, set once after the first layout; onScrollChanged uses it
     * as the fade distance.
     */
    private int statusBarHeight;

    private String topicId;//话题ID

    private Result result;//请求结果
    /**
     * Null until the first successful response, then replaced by every successful page, so the add
     * and share buttons read topic_info from the latest page loaded.
     */
    TopicBean topicBean;//话题数据
    BlogIndexAdapter blogAdapter;
    /**
     * Backing list handed to the adapter when it is created; later pages reach the adapter through
     * replaceData and appendData.
     */
    List<FindIndexBean.BlogDataBean.DynamicBean> dynamicList;

    private int parentHeight;//头部布局高度
    /**
     * Index of the first item of the page being requested; it moves in steps of pageSize, e.g. 0,
     * 20, 40.
     */
    private int offset = 0;
    private int pageSize = 20;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Each message first ends the loading dialog and both the refresh and load-more
        // animations, whatever the code, so neither indicator is left running.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            switch (msg.what) {
//网络请求异常
                case 3:
                    Toast.makeText(TopicActivity.this, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    // Offset 0 is the first page, which has nothing to roll back; for later pages
                    // the cursor returns to the last page that loaded.
                    if (offset != 0) {
                        offset = offset - pageSize;
                    }
                    break;
//请求数据失败
                case 2:
                    // A server message is shown only for later pages; a failed first load or
                    // refresh just stops loading without a toast.
                    if (result != null && !result.getErrorMsg().equals("")) {
                        if (offset != 0) {
                            Toast.makeText(TopicActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (offset != 0) {
                        offset = offset - pageSize;
                    }
                    break;
//数据正常
                case 1:
                    // Offset 0 comes from init or a refresh, so the list is replaced rather than
                    // appended and the header is filled; the read line becomes e.g. "阅读120  讨论8"
                    // for read 120 and discuss 8.
                    if (offset == 0) {
                        //填充头
                        blogAdapter.replaceData(topicBean.getData().getDynamic_list());
                        mTopicTitle.setText("#" + topicBean.getData().getTopic_info().getName() + "#");
                        mTopicContent.setText(topicBean.getData().getTopic_info().getDescription());
                        mTopicReadNumber.setText("阅读" + topicBean.getData().getTopic_info().getRead()
                                + "  讨论" + topicBean.getData().getTopic_info().getDiscuss());

                        //调整topic图片的高度和父布局一致
                        ViewGroup.LayoutParams layoutParams = mTopicImg.getLayoutParams();
                        // The listener removes itself on the next pre-draw pass so it runs once,
                        // and writes the header's measured height into the same LayoutParams
                        // object the image holds.
                        mTopicParentLayout.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        mTopicParentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                        layoutParams.height = mTopicParentLayout.getHeight();
                                        return true;
                                    }
                                }
                        );
                        //适配高度
                        mTopicImg.setLayoutParams(layoutParams);
                        BitmapUtils.INSTANCE.ShowBitmap(mTopicImg, topicBean.getData().getTopic_info().getBg_img());
                    } else {
                        //判断是否没有更多数据
                        if (topicBean.getData().getDynamic_list().size() == 0) {
                            mRefreshLayout.setNoMoreData(true);
                            offset = offset - pageSize;
                        } else {
                            blogAdapter.appendData(topicBean.getData().getDynamic_list());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reads offset when called, so onRefresh and onLoadMore update it before calling; the reply
     * reaches handler as code 3 on failure, 1 when the error value is 1, and 2 otherwise.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset + "");
        map.put("limit", pageSize + "");
        map.put("topic_id", topicId);
        HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/topic/BlogList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String res) {
                LogUtils.e(res);
                result = GsonUtils.fromJson(res, Result.class);
                if (result.getError() == 1) {
                    // The same body is parsed a second time as TopicBean only when the error value
                    // is 1; for other values topicBean keeps the data of the previous page.
                    topicBean = GsonUtils.fromJson(res, TopicBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    private void initView() {
        mTitle.setTitle("今日话题");
        mTitle.setLeftImage(R.mipmap.more_left);
        mTitle.setShowLeftImg(true);
        mTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mTopicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        mTopicAddBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and share do nothing until a first page has loaded and topicBean is
                // set.
                if (topicBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", topicBean.getData().getTopic_info());
                    ActivityUtils.launchActivity(TopicActivity.this, FindPublishActivity.class, bundle);
                }
            }
        });

        mTopicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicBean != null) {
                    ShareDialog2 dialog2 = new ShareDialog2(TopicActivity.this, R.style.DialogBottomTheme,
                            topicBean.getData().getTopic_info().getBg_img(),
                            topicBean.getData().getTopic_info().getName(),
                            topicBean.getData().getTopic_info().getDescription(),
                            topicBean.getData().getTopic_info().getShare_url(),
                            topicBean.getData().getTopic_info().getId(), "topic"
                    );
                    dialog2.show();
                }
            }
        });

        // Runs after the header's first layout: it records the placeholder and header heights and
        // only then attaches the scroll listener, so onScrollChanged always sees the measured
        // statusBarHeight.
        mTopicParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTopicStatusBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                statusBarHeight = mTopicStatusBar.getHeight();
                parentHeight = mTopicParentLayout.getHeight();
                mTopicScrollView.setScrollViewListener(TopicActivity.this);
            }
        });


        //config recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBlogRv.setLayoutManager(manager);
        dynamicList = new ArrayList<>();
        blogAdapter = new BlogIndexAdapter((ArrayList) dynamicList, TopicActivity.this);
        mBlogRv.setAdapter(blogAdapter);

        //config SmartRefreshLayout
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset advances before the request. On an empty result or a failure,
                // handleMessage rolls it back.
                offset = offset + pageSize;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;//复位
                getData();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        topicId = getIntent().getStringExtra("id");
        // A missing or empty id shows a toast, finishes and returns before any view is set up or
        // any request is sent.
        if (TextUtils.isEmpty(topicId)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_LONG).show();
            myFinish();
            return;
        }
        //设置状态栏
        StatusBarUtils2.setDarkMode(this, false);
        StatusBarUtils2.setTransparent(this, false);
        initView();
        // The loading dialog appears only for the first load; refresh and load-more rely on the
        // refresh layout's own indicators, and handleMessage dismisses the dialog either way.
        UiUtils.showLoading(this);
        getData();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_topic;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // With statusBarHeight 60, y 30 gives alpha 0.5 and any y above 60 gives 1; if the height
        // measured 0, every positive y falls through to the last branch.
        if (y <= 0) {   //未滑动时占位view透明
            mTopicStatusBar.setAlpha(0);
        } else if (y > 0 && y <= statusBarHeight) { //滑动距离小于占位view的高度时，透明度渐变
            float scale = (float) y / statusBarHeight;
            mTopicStatusBar.setAlpha(scale);
        } else {    //超过占位view的高度时完全不透明
            mTopicStatusBar.setAlpha(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages already queued, so none of them updates views after destruction.
        this.handler.removeCallbacksAndMessages(null);
    }
}
