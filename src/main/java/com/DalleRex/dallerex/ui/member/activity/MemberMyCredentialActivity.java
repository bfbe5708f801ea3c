/*
 * Shows how many certificates the user holds and lists them. init sets up the status and system
 * bars and the back button, then posts one signed request carrying only the user id. The callback
 * parses the reply into fields and posts a code to the handler. The handler then shows an error
 * toast or builds the list. There is no paging or refresh, so the list is fetched once for each
 * call to init.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.Adapter.MyCredentialAdapter;
import com.DalleRex.dallerex.ui.member.bean.MyCredentialBean;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心  我的证书
 */
public class MemberMyCredentialActivity extends BaseActivity {

    @BindView(R.id.credential_back_iv)
    ImageView mCredentialBackIv;
    @BindView(R.id.credential_number)
    TextView mCredentialNumber;
    @BindView(R.id.credential_rv)
    RecyclerView mCredentialRv;

    /**
     * Envelope of the last reply, read for its error message on failure.
     */
    private Result result;
    /**
     * Parsed certificate reply, set only when the error field is 1.
     */
    private MyCredentialBean creditBean;

    private MyCredentialAdapter adapter;
    /**
     * Rows given to the adapter; a new empty list is used when the reply has none.
     */
    private List<MyCredentialBean.DataBean.ListBean> credentials;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_my_credential;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MemberMyCredentialActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MemberMyCredentialActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    showCredentials();
                    break;
            }
        }
    };

    private void showCredentials() {
        // The count text uses the server's count field, not the size of the list.
        mCredentialNumber.setText("已获得" + creditBean.getData().getCount() + "张");
        credentials = new ArrayList<>();
        // An empty list from the server leaves the new empty list in place; a non-empty list is
        // passed to the adapter as it is.
        if (creditBean != null && creditBean.getData().getList().size() > 0) {
            credentials = creditBean.getData().getList();
        }

        // The layout manager and a new adapter are attached here, after data arrives, rather than
        // in initView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCredentialRv.setLayoutManager(layoutManager);

        adapter = new MyCredentialAdapter(this, credentials);
        mCredentialRv.setAdapter(adapter);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // Only the user id is sent; the reply carries both the count and the list.
        HttpUtils.postSigned(map, "https://www.member-app.example/index.php?r=api/version2/account/certificate", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                LogUtils.e(ex);
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void Success(String response) {
                LogUtils.e(response);
                result = GsonUtils.fromJson(response, Result.class);
                // An error value of 1 counts as success, the same check the credit screen uses.
                if (result.getError() == 1) {
                    creditBean = GsonUtils.fromJson(response, MyCredentialBean.class);
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    private void initView() {
        StatusBarUtils2.configureStatusBar(this, false);
        StatusBarUtils2.configureSystemBar(this, false);
        // This screen closes through its own back image by calling myFinish.
        mCredentialBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }
}
