/*
 * Shows the user's selectable topics and returns the tapped one to the caller as an activity
 * result. init builds the list and adapter over topicList, then initData posts the user id to the
 * topic list endpoint. The network callbacks only parse JSON and post a code to handler, and
 * handler does all view work: 1 fills the list, -1 shows the server's message, 0 shows a
 * network-error toast. result and selectList carry the parsed responses from the callback to
 * handler.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Find.adapter.TopicStringAdapter;
import com.DalleRex.dallerex.ui.Find.bean.TopicInfoBean;
import com.DalleRex.dallerex.ui.Find.bean.TopicSelectListBean;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicSelectActivity extends BaseActivity {

    @BindView(R.id.myTitle)
    MyTitle myTitle;
    @BindView(R.id.rv_topic_list)
    PullLoadMoreRecyclerView rvTopicList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private TopicStringAdapter adapter;
    private Result result;
    private TopicSelectListBean selectList;
    private List<TopicInfoBean> topicList= new ArrayList<>();

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    private void initView() {
        myTitle.setLeftImage(R.drawable.back_black);
        myTitle.setShowLeftImg(true);
        myTitle.setTitle("选择话题");
        rvTopicList.setLinearLayout();
        // The adapter is built over the same topicList instance that handler later appends to.
        adapter = new TopicStringAdapter(this, topicList);
        rvTopicList.setAdapter(adapter);
        adapter.setOnItemClickListener(new TopicStringAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Bundle bundle = new Bundle();
                // The caller reads the topic as a Serializable under "data" inside the "bundle"
                // extra, together with RESULT_OK.
                bundle.putSerializable("data", (Serializable) topicList.get(pos));
                Intent returnIntent = new Intent();
                returnIntent.putExtra("bundle", bundle);
                setResult(RESULT_OK, returnIntent);
                myFinish();
            }
        });
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Pull-to-refresh is switched off, so initData makes the only load.
        rvTopicList.setRefreshing(false);
        rvTopicList.setPullRefreshEnable(false);
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        String userId = MyInfoManager.getInstance().getAppUserId();
        params.put("user_id", userId);
        HttpUtils.postSigned(params, "https://api.example/index.php?r=api/version2/topic/list", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex.getMessage());
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String result) {
                TopicSelectActivity.this.result = GsonUtils.fromJson(result, Result.class);
                // The response counts as a success only when its error field equals 1; any other
                // value goes to the -1 branch.
                if(TopicSelectActivity.this.result.getError() == 1) {
                    selectList = GsonUtils.fromJson(result, TopicSelectListBean.class);
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            rvTopicList.setPullLoadMoreCompleted();
            switch (msg.what) {
                case -1: {
                    // With no parsed result or no message text, -1 posts itself again as 0, so the
                    // user still sees the generic network toast.
                    if(result != null && !TextUtils.isEmpty(TopicSelectActivity.this.result.getErrorMsg()))
                        Toast.makeText(TopicSelectActivity.this, TopicSelectActivity.this.result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    else handler.sendEmptyMessage(0);
                    break;
                }
                case 0:
                    Toast.makeText(TopicSelectActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The parsed topics are added to the shared list, which is then handed to the
                    // adapter to redraw.
                    topicList.addAll(selectList.getData());
                    adapter.setTopics(topicList);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so a response that arrives after destruction never reaches
        // handleMessage and its views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_topic;
    }
}
