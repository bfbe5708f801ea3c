/*
 * Shows the user's medal count and a vertical list of medal groups fetched by a signed POST keyed
 * by the app user id. init sets up the back control before initData sends the request. The
 * callback stores the parsed result and myMedalBean and posts 0 or -1 to handler, which builds the
 * list through showMedalData or shows a toast. A failure shows the toast but leaves this screen
 * open.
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
import com.DalleRex.dallerex.ui.member.Adapter.MyMedalAdapter;
import com.DalleRex.dallerex.ui.member.bean.MyMedalBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberMyMedalActivity extends BaseActivity {

    @BindView(R.id.medal_iv)
    ImageView mMedalIv;
    @BindView(R.id.medal_number)
    TextView mMedalNumber;
    @BindView(R.id.medal_rv)
    RecyclerView mMedalRv;

    private MyMedalAdapter medalAdapter;

    private MyMedalBean myMedalBean;
    private Result result;
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -1:
                    // When no response was parsed, result is null and the fixed network-error text
                    // is shown.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MemberMyMedalActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MemberMyMedalActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    showMedalData();

                    break;
            }
        }
    };

    private List<List<MyMedalBean.DataBean.ListBean>> medalList;

    /**
     * Each call builds a new layout manager and adapter rather than updating an existing one,
     * since initView creates no adapter. The count text puts the value of getCount between the
     * fixed prefix and suffix; for example, a count of 3 appears between them as 3.
     */
    private void showMedalData() {
        mMedalNumber.setText("已获得"+myMedalBean.getData().getCount()+"枚");
        // medalList stays an empty list unless the response list has at least one entry, so the
        // adapter is never given a null list.
        medalList = new ArrayList<>();
        if (myMedalBean!=null&&myMedalBean.getData().getList().size()>0){
            medalList=myMedalBean.getData().getList();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMedalRv.setLayoutManager(linearLayoutManager);
        medalAdapter = new MyMedalAdapter(this, medalList);
        mMedalRv.setAdapter(medalAdapter);

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params,
               "https://www.app.example/index.php?r=api/version2/account/medal", new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        LogUtils.e(e);
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String json) {
                        LogUtils.e(json);
                        result = GsonUtils.fromJson(json, Result.class);
                        // Only error == 1 counts as success, and the same JSON is then parsed a
                        // second time as MyMedalBean.
                        if (result.getError()==1){
                            myMedalBean=GsonUtils.fromJson(json,MyMedalBean.class);
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(-1);
                        }

                    }
                });
    }

    private void initView(){
        StatusBarUtils2.setStatusBarStyle(this,false);
        StatusBarUtils2.setStatusBarTextStyle(this,false);
        // mMedalIv serves as the back control.
        mMedalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }
    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_my_medal;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }
}
