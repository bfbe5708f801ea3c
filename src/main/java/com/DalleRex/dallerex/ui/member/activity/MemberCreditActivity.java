/*
 * Shows the user's credit history as a paged list with pull-to-refresh and load-more. The starting
 * total comes from the caller's "credit" extra and is animated in the indicator. Each request
 * sends the shared offset and page size. The network callback stores the parsed reply in fields
 * and posts a code to the handler, which does all view updates. Refresh resets offset to 0, so the
 * first page replaces the list and sets the newly earned count. Load-more moves offset forward one
 * page and appends rows; an empty or failed page moves it back.
 */
package com.DalleRex.dallerex.ui.member.activity;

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
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.Adapter.MemberCreditAdapter;
import com.DalleRex.dallerex.ui.member.bean.MyCreditBean;
import com.DalleRex.dallerex.ui.widget.IndicatorView;
import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberCreditActivity extends BaseActivity {
    @BindView(R.id.credit_title)
    MyTitle1 mTitle;

    @BindView(R.id.credit_iv)
    IndicatorView mCreditIv;
    @BindView(R.id.credit_new_num)
    TextView mCreditNewNum;
    @BindView(R.id.credit_rv)
    PullLoadMoreRecyclerView mCreditRv;

    /**
     * Last parsed envelope of any reply. The -1 branch shows its error message when it has one.
     */
    Result result;
    /**
     * Parsed body of the last successful reply, read only in the handler's case 0.
     */
    MyCreditBean creditBean;

    MemberCreditAdapter adapter;

    /**
     * Credit total passed in by the caller; 0 when the extra is absent.
     */
    int initialCredit = 0;

    /**
     * Row index of the first item requested. It moves only in steps of pageSize or resets to 0, so
     * it is always a multiple of 20. It is reduced only when above 0, so it never goes negative.
     */
    int offset = 0;
    int pageSize = 20;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_credit;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the refresh or load-more spinner for every outcome, before branching. The null
            // check covers a message that arrives after the list view field is cleared.
            if (mCreditRv != null)
                mCreditRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case -1:
                    // A failed load-more gives back its page so the next load-more requests it again.
                    if (offset > 0) {
                        // With offset 40 after two load-mores, a failure sets it to 20. The next
                        // onLoadMore adds 20 back and asks for rows from 40 again.
                        offset = offset - pageSize;
                    }
                    // A server error message takes priority; otherwise the fixed fallback text is
                    // shown.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MemberCreditActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MemberCreditActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    // 学分表格
                    if (mCreditNewNum == null) return;
                    // The newly earned count is set only from the first page, so pages that are
                    // appended leave the header unchanged.
                    if (offset == 0) {
                        mCreditNewNum.setText("+" + creditBean.getData().getCount());
                    }

                    // Offset chooses the action. At 0 (first load or refresh) the page replaces
                    // the whole list; at any other value it is appended after the existing rows.
                    if (creditBean.getData().getLimit() != null && creditBean.getData().getLimit().size() > 0) {
                        if (offset == 0) {
                            adapter.replaceItems(creditBean.getData().getLimit());
                        } else {
                            adapter.appendItems(creditBean.getData().getLimit());
                        }
                    } else {
                        // An empty page at a nonzero offset steps back one page, for example 60 to
                        // 40. The next load-more then asks for 60 again.
                        if (offset > 0) {
                            offset = offset - pageSize;
                        }
                    }
                    break;
            }
        }
    };

    private void initView() {
        mTitle.setTitle("我的学分");
        mTitle.setShowLeftImg(true);
        mTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // The total in the indicator comes from the caller, not the server, and is read once here.
        initialCredit = getIntent().getIntExtra("credit", 0);
        mCreditIv.setCurrentNumAnim(initialCredit);
        mCreditRv.setLinearLayout();
        adapter = new MemberCreditAdapter(this, new ArrayList<>());
        mCreditRv.setAdapter(adapter);
        mCreditRv.setIsLoadMore(true);
        // Both callbacks change offset before calling initData, because initData reads offset when
        // it builds the request.
        mCreditRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = offset + pageSize;
                initData();
            }

            @Override
            public void onRefresh() {
                offset = 0;
                initData();
            }
        });
    }

    /**
     * Sends offset and pageSize as strings, so start 20 with limit 20 asks for the second page.
     * Every call reads the current offset, so a refresh and a load-more that overlap share one
     * value.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("start", "" + offset);
        map.put("limit", "" + pageSize);
        HttpUtils.postSigned(map, "https://www.member-app.example/index.php?r=api/version2/account/score", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex);
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                // An error value of 1 counts as success in this API. Only then is the same body
                // parsed a second time as the credit bean.
                if (result.getError() == 1) {
                    creditBean = GsonUtils.fromJson(response, MyCreditBean.class);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued so none is handled after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
