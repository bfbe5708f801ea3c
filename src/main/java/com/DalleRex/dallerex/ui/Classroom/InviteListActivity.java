/*
 * Shows the current user's invitation records as a paged list with pull-to-refresh and load-more.
 * init shows a loading dialog, builds the views and requests the first page. getData posts the
 * user id, offset and page size, and its callback turns the reply into a message code for handler.
 * handler runs on the main thread and ends the loading and pull states. It then fills or extends
 * the adapter, or rolls pageStart back one page on failure. result and inviteList are written by
 * the callback and read by handler.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.annotation.SuppressLint;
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
import com.DalleRex.dallerex.ui.Classroom.Bean.InviteListBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.InviteListAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteListActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.invite_title) MyTitle mInviteTitle;
    @BindView(R.id.invite_list_rv) PullLoadMoreRecyclerView mInviteListRv;
    @BindView(R.id.invite_no_data) TextView mInviteNoData;
    Result result;
    /**
     * Offset of the last requested page; 0 marks the first page, whose data replaces the list
     * instead of being appended.
     */
    int pageStart = 0;
    int pageSize = 20;
    InviteListAdapter adapter;
    List<InviteListBean.InviteListData> inviteList;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            mInviteListRv.setPullLoadMoreCompleted();
            // The codes are 0 for a loaded page, 1 for the 11030 reply, -1 for a network or parse
            // failure and -2 for any other server error. On a later page a failure undoes the
            // offset. For example, a failed load-more from 20 to 40 goes back to 20, so the next
            // load-more asks for 40 again.
            switch (msg.what) {
                case 0:
                    if (pageStart == 0) {
                        adapter.setData(inviteList);
                    } else {
                        adapter.addData(inviteList);
                    }
                    mInviteNoData.setVisibility(View.GONE);
                    mInviteListRv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (pageStart > 0) {
                        pageStart = pageStart - pageSize;
                    } else {
                        mInviteNoData.setVisibility(View.VISIBLE);
                        mInviteListRv.setVisibility(View.GONE);
                    }
                    break;
                case -1:
                    if (pageStart == 0) {
                        mInviteNoData.setVisibility(View.VISIBLE);
                        mInviteListRv.setVisibility(View.GONE);
                    } else {
                        pageStart = pageStart - pageSize;
                    }
                    Toast.makeText(InviteListActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    // When the server gave no message, a new -1 message is sent, and its handling
                    // undoes the offset and shows the network toast.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        if (pageStart > 0) {
                            pageStart = pageStart - pageSize;
                        }
                        Toast.makeText(InviteListActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();
        UiUtils.showLoading(this);
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("start", pageStart + "");
        map.put("limit", pageSize + "");
        HttpUtils.postSigned(map, "https://app.example/index.php?r=api/version2/user/myInviteList", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String res) {
                result = GsonUtils.fromJson(res, Result.class);
                // An unparseable reply is handled like a network failure. Error 1 is the success
                // path, and it reparses the reply as InviteListBean, whose data and list must be
                // non-null.
                if (result == null) {
                    handler.sendEmptyMessage(-1);
                } else if (result.getError() == 1) {
                    InviteListBean bean = GsonUtils.fromJson(res, InviteListBean.class);
                    inviteList = bean.getData().getList();
                    handler.sendEmptyMessage(0);
                } else if (result.getError() == 11030) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(-2);
                }
            }
        });
    }

    private void initView() {
        mInviteTitle.setTitle("邀请记录");
        mInviteTitle.setShowLeftImg(true);
        mInviteTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mInviteTitle.setLeftImage(R.drawable.left_title_icon);
        mInviteListRv.setLinearLayout();
        mInviteListRv.setOnPullLoadMoreListener(this);
        // The adapter starts empty, and the first page arrives through setData.
        List<InviteListBean.InviteListData> inviteListData = new ArrayList<>();
        adapter = new InviteListAdapter(this, inviteListData);
        mInviteListRv.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageStart = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The offset moves forward before the request is sent, and handler moves it back if the
        // page fails.
        pageStart += pageSize;
        getData();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages that are still queued, so they are not handled after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }
}
