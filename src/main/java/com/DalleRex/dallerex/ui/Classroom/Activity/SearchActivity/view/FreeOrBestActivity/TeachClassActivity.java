/*
 * Shows a paged list of training classes with an image header, loading pages of ten through a
 * signed POST request. Pull-to-refresh resets the start offset to zero and replaces the list,
 * while load-more advances the offset by one page and appends. Success and Error only parse the
 * reply into the teachers, topImage and result fields and post message 1 or 2. The handler then
 * updates the adapter and header on the main thread. It rolls the offset back when a load-more
 * page is empty or fails.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.TeacherClassBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.TeacherAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachClassActivity extends BaseActivity implements StringResultCallback, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.teacher_title)
    MyTitle mTeacherTitle;

    @BindView(R.id.teacher_rv)
    PullLoadMoreRecyclerView mTeacherRv;

    /**
     * After the first reply this holds only the latest page, which Success assigns and the handler
     * passes to the adapter.
     */
    List<TeacherClassBean.TeacherBean> teachers;

    TeacherAdapter adapter;

    /**
     * Start index sent with each request: for example, load-more moves 20 to 30, and an empty or
     * failed page puts it back to 20.
     */
    int offset = 0;
    int pageSize = 10;
    /**
     * True for the first load and for refreshes, false for load-more; it decides whether message 1
     * replaces or appends and whether a failure rolls back offset.
     */
    boolean refreshing = true;
    /**
     * Last reply parsed by Success; the failure branch shows its error message when it has one.
     */
    Result result;
    ImageView headerImage;
    String topImage;

    /**
     * Needs adapter to exist, so init calls it after creating the adapter; the view is inflated
     * against the list for layout params but not attached, since the adapter takes it as its
     * header.
     */
    private void addHeader() {
        headerImage = (ImageView) LayoutInflater.from(this).inflate(R.layout.header_imageview, mTeacherRv, false);

        adapter.setHeaderView(headerImage);
    }
    /**
     * Sends start=offset and limit=pageSize; the reply comes back through Success or Error on this
     * activity.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("start", offset + "");
        map.put("limit", pageSize + "");
        HttpUtils.postSigned(map, "https://www.school.example/index.php?r=api/version2/trainvideo/TrainList", this);
    }

    /**
     * Created along with the activity on the main thread, so updates posted from the network
     * callbacks run there; message 1 means a parsed page is ready, message 2 means failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for both outcomes, so the loading shown in init and any pull or load-more
            // indicator always end.
            UiUtils.dismissLoading();
            // Returns early once the bound list has been cleared, so a late reply after unbinding
            // changes nothing.
            if (mTeacherRv == null) return;
            mTeacherRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        adapter.replaceTeachers(teachers);
                    } else {
                        // An empty load-more page undoes the advance made by onLoadMore, so the
                        // next load-more asks for the same start again.
                        if (teachers.size() > 0) {
                            adapter.addTeachers(teachers);
                        } else {
                            offset -= pageSize;
                            Toast.makeText(TeachClassActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }

                    }
                    // Runs after both replace and append, so the header always shows the image
                    // from the latest reply.
                    BitmapUtils.INSTANCE.ShowBitmap(headerImage, topImage);

                    break;
                case 2:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(TeachClassActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TeachClassActivity.this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    // A failed refresh leaves offset at 0; a failed load-more undoes its advance.
                    if (!refreshing)
                        offset -= pageSize;
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wkt_join_class;
    }

    @Override
    public void init() {
        super.init();

        mTeacherTitle.setTitle("培训课");
        mTeacherTitle.setLeftImage(R.mipmap.back_image);
        mTeacherTitle.setShowLeftImg(true);
        mTeacherTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        mTeacherRv.setOnPullLoadMoreListener(this);

        teachers = new ArrayList<>();
        adapter = new TeacherAdapter(this, teachers);
        mTeacherRv.setLinearLayout();
        mTeacherRv.setAdapter(adapter);
        mTeacherRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 当前页面第一条记录的top值
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // 第一条记录时top值=0，即滑动到了顶部
                boolean enable = top >= 0;
                // With no rows, top is 0 and refresh stays enabled; once the first row scrolls
                // above the list's top, its top goes negative and pull-refresh is switched off.
                mTeacherRv.setPullRefreshEnable(enable);
            }
        });
        UiUtils.showLoading(this);
        // 点击事件
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked item's tag is read as a String id and passed under the key "id" to
                // TeachDetailActivity.
                String id = (String) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                ActivityUtils.launchActivity(TeachClassActivity.this, TeachDetailActivity.class, bundle);
            }
        });

        // The header is added before the first request, so headerImage exists when message 1 loads
        // the top image.
        addHeader();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no reply is applied after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        refreshing = true;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before sending; the handler undoes this if the page is empty or
        // fails.
        offset += pageSize;
        refreshing = false;
        initData();
    }

    @Override
    public void Success(String data) {
        LogUtils.e(data);
        // Parsed first as the generic Result to read the error code; only error == 1 counts as
        // success, and then the same JSON is parsed again as TeacherClassBean for the list and top
        // image.
        result = GsonUtils.fromJson(data, Result.class);
        if (result != null && result.getError() == 1) {
            TeacherClassBean bean = GsonUtils.fromJson(data, TeacherClassBean.class);
            teachers = bean.getData().getList();
            topImage = bean.getData().getTop_img();
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }

    }

    @Override
    public void Error(Throwable ex) {
        LogUtils.e(ex.toString());
        // Handled like a failed reply, so the handler shows a toast and rolls back a load-more.
        handler.sendEmptyMessage(2);
    }
}
