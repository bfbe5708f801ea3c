/*
 * Shows a paged list of special-topic classes and opens a detail screen when an item is tapped.
 * init reads the type and title extras, falling back to "1" and a fixed title, and sets up the
 * title bar, the list and item clicks. It then shows a loading indicator and requests the first
 * page through initData. The HTTP callbacks Success and Error post message 1 or 2 to the handler,
 * which updates the list on the activity's thread. onRefresh and onLoadMore set offset and
 * refreshing before each request, and the handler reads both to choose between replacing and
 * appending and to undo the offset advance.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.SpecialClassBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SpecialClassAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题课
 */
public class SpecialClassActivity extends BaseActivity implements StringResultCallback, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Filled from the layout by SpecialClassActivity_ViewBinding. That class's unbind sets this
     * field and mSpecialRv back to null, which is why the handler checks mSpecialRv before using
     * it.
     */
    @BindView(R.id.special_title)
    MyTitle mSpecialTitle;

    @BindView(R.id.special_rv)
    PullLoadMoreRecyclerView mSpecialRv;

    SpecialClassAdapter adapter;

    /**
     * Starts as the list given to the adapter. Each successful response then reassigns it to the
     * freshly parsed page, so it holds only the latest page and not everything on screen.
     */
    List<SpecialClassBean.SpecialBean> specialList;

    /**
     * Start index sent as "start". It moves in steps of pageSize, so it takes the values 0, 20, 40
     * and so on.
     */
    int offset = 0;

    int pageSize = 20;

    /**
     * True for the first load and for pull-to-refresh, false for load-more. It starts true so the
     * first response replaces the list, and the handler uses it to decide whether a failure rolls
     * offset back.
     */
    boolean refreshing = true;

    /**
     * The last response parsed in Success. In case 2 the handler reads its error message.
     */
    Result result;

    SpecialClassBean classBean;

    /**
     * type is sent with every request. Only "3" lets a refresh show the header image.
     */
    String type, title;

    ImageView topImage;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_special_class;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * Created on the thread that builds the activity, so the HTTP callbacks hand their results
     * over here before views are touched. In both outcomes it first stops the pull indicator and
     * hides the loading dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mSpecialRv != null) {
                mSpecialRv.setPullLoadMoreCompleted();
            }
            UiUtils.dismissLoading();
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        // A header is added only on a refresh, and only when the response has a
                        // non-empty top image and type is "3". Each such refresh inflates and sets
                        // a new header.
                        if (classBean != null && !TextUtils.isEmpty(classBean.getData().getTop_img()) && "3".equals(type)) {
                            showTopImage();
                            BitmapUtils.INSTANCE.ShowBitmap(topImage, classBean.getData().getTop_img());
                        }
                        // A refresh or first load swaps the adapter's contents for page one.
                        adapter.replaceSpecials(specialList);
                    } else {
                        if (specialList.size() > 0) {
                            adapter.appendSpecials(specialList);
                        } else {
                            // An empty page means there is nothing beyond it. Undo the advance
                            // made in onLoadMore() so the next pull asks for the same start again, e.g. 40
                            // back to 20.
                            offset -= pageSize;
                            Toast.makeText(SpecialClassActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    // Prefers the server's error text and falls back to a fixed network message
                    // when there is none.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg()))
                        Toast.makeText(SpecialClassActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(SpecialClassActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    // A failed load-more gives back its advance, e.g. offset 20 returns to 0, so
                    // the next pull retries that page. A failed refresh already sits at 0.
                    if (!refreshing)
                        offset -= pageSize;
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();

        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Empty or missing extras fall back to defaults, so type is never empty when it reaches
        // the request.
        if (TextUtils.isEmpty(type)) type = "1";
        if (TextUtils.isEmpty(title)) title = "专题课";

        mSpecialTitle.setTitle(title);
        mSpecialTitle.setLeftImage(R.mipmap.icon_left_back);
        mSpecialTitle.setShowLeftImg(true);
        mSpecialTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mSpecialRv.setOnPullLoadMoreListener(this);
        // The list exists before the adapter is built, so the adapter gets a non-null list.
        specialList = new ArrayList<>();
        adapter = new SpecialClassAdapter(this, specialList);
        mSpecialRv.setLinearLayout();
        mSpecialRv.setAdapter(adapter);
        // Dismissed in the handler on either success or failure.
        UiUtils.showLoading(this);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's tag is cast to SpecialBean. Its id and name go to
                // SpecialNewDetailActivity as "id" and "title".
                SpecialClassBean.SpecialBean bean = (SpecialClassBean.SpecialBean) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("title", bean.getSpecial_name());
                ActivityUtils.launchActivity(SpecialClassActivity.this, SpecialNewDetailActivity.class, bundle);
            }
        });
        initData();
    }

    private void showTopImage() {
        // Inflated against mSpecialRv for its layout params but not attached, because the adapter
        // places it as the header.
        topImage = (ImageView) LayoutInflater.from(this).inflate(R.layout.header_special_class, mSpecialRv, false);
        adapter.setHeaderView(topImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so the handler does not update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends start, limit and type as strings, and the reply comes back to Success or Error on this
     * object. After two load-mores, for example, start=40 and limit=20.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("start", offset + "");
        params.put("limit", pageSize + "");
        params.put("type", type);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/special/SpecialList", this);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request. The handler undoes this when the page comes back empty or
        // the request fails.
        offset += pageSize;
        refreshing = false;
        initData();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, and refreshing makes the handler replace the list instead of
        // appending.
        offset = 0;
        refreshing = true;
        initData();
    }

    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
        handler.sendEmptyMessage(2);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // Parsed first as a plain Result to check the error code. Only a code of 1 counts as
        // success, and anything else, or a failed parse, goes to case 2.
        this.result = GsonUtils.fromJson(result, Result.class);
        if (this.result == null || this.result.getError() != 1) {
            handler.sendEmptyMessage(2);
        } else {
            // The body is parsed twice into SpecialClassBean: classBean keeps the whole response
            // for the header image, and specialList takes just the page's items.
            classBean = GsonUtils.fromJson(result, SpecialClassBean.class);
            specialList = GsonUtils.fromJson(result, SpecialClassBean.class).getData().getList();
            handler.sendEmptyMessage(1);
        }
    }
}
