/*
 * Shows the user's current degree and a per-degree content table, fetched by a signed POST request
 * keyed by the app user id. init calls initView first, so both adapters exist before initData
 * starts the request. The callback parses the JSON into the result and myDegreeBean fields and
 * posts message 0 or -1 to handler. The handler then runs showDegreeData, or shows an error toast
 * and closes the screen. onDestroy drops pending messages so a late response does not reach
 * destroyed views.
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
import com.DalleRex.dallerex.ui.member.Adapter.MemberDegreeAdapter;
import com.DalleRex.dallerex.ui.member.Adapter.MemberDegreeContentAdapter;
import com.DalleRex.dallerex.ui.member.bean.MyDegreeBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberMyDegreeActivity extends BaseActivity {

    @BindView(R.id.degree_back_iv)
    ImageView mDegreeBackIv;
    @BindView(R.id.degree_title_rv)
    RecyclerView mDegreeTitleRv;
    @BindView(R.id.degree_class_tv)
    TextView mDegreeClassTv;
    @BindView(R.id.degree_grade_tv)
    TextView mDegreeGradeTv;
    @BindView(R.id.degree_content_rv)
    RecyclerView mDegreeContentRv;

    private MyDegreeBean myDegreeBean;
    private MemberDegreeAdapter titleAdapter;
    private MemberDegreeContentAdapter contentAdapter;
    List<List<String>> titleData;
    List<List<String>> contentData;
    private Result result;

    /**
     * The handler is created during activity construction, so it uses the main thread's looper and
     * the callback's results are applied to views there; what -1 means failure, 0 means data is
     * ready, and other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -1:
                    // result is still null when the request failed before any response was parsed,
                    // so the fixed network-error text is shown instead.
                    if (result!=null&& !TextUtils.isEmpty(result.getErrorMsg())){
                        Toast.makeText(MemberMyDegreeActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MemberMyDegreeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    myFinish();
                    break;
                case 0:
                    showDegreeData();
                    break;
            }
        }
    };

    /**
     * Requires myDegreeBean and both adapters to be set. Each degree_list row is read as [class
     * text, grade text, current flag], and the last row whose flag equals "1" is selected,
     * defaulting to index 0; for example, flags "0","1","0" select index 1.
     */
    private void showDegreeData() {
        //数据
        List<List<String>> degree_list = myDegreeBean.getData().getDegree_list();
        int currentLevel=0;
        for (int i = 0; i < degree_list.size(); i++) {
            String isCurrent = degree_list.get(i).get(2);
            if (isCurrent.equals("1")) {
                currentLevel=i;
            }
        }
        titleAdapter.updateData(degree_list, currentLevel);
        mDegreeClassTv.setText(degree_list.get(currentLevel).get(0));
        mDegreeGradeTv.setText(degree_list.get(currentLevel).get(1));
        // Only element 1 of degree_info is used, cast to a list of string rows.
        List<?> degree_info = myDegreeBean.getData().getDegree_info();
        List<List<String>> list = (List<List<String>>) degree_info.get(1);
        int maxIndex=list.size()-1;
        // append one extra column to every row; the last row gets the notice text
        for (int i = 0; i <= maxIndex; i++) {
            // The copy fixes the row length before appending, so the inner loop reaches j == size
            // exactly once and each row gains one column; iterating the live row would keep
            // growing it. Rows are modified in place inside myDegreeBean, so calling this again
            // would append another column. Example: three rows of two cells become three rows of
            // three, with "" in rows 0 and 1 and the notice text in row 2.
            List<String> strings = new ArrayList<>(list.get(i));
            for (int j = 0; j <= strings.size(); j++) {
                if (j==strings.size()&&i!=maxIndex){
                    list.get(i).add("");
                }else if (j==strings.size()&&i==maxIndex){
                    list.get(i).add("仅限在线报不与其他福利同享");
                }
            }
        }
        contentAdapter.replaceData(list);

    }
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params,
                "https://www.app.example/index.php?r=api/version2/account/Degree", new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        LogUtils.e(e);
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String json) {
                        LogUtils.e(json);
                        // The result is stored in a field so the handler can show its error
                        // message. error == 1 is the only value treated as success, and only then
                        // is the same JSON parsed again as MyDegreeBean.
                        result = GsonUtils.fromJson(json, Result.class);
                        if (result.getError()==1){
                            myDegreeBean=GsonUtils.fromJson(json,MyDegreeBean.class);
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(-1);
                        }

                    }
                });
    }

    /**
     * Both lists start with empty backing lists, the title list scrolling horizontally and the
     * content list vertically. showDegreeData later fills them through updateData and replaceData.
     */
    private void initView(){
        StatusBarUtils2.setStatusBarStyle(this,false);
        StatusBarUtils2.setStatusBarTextStyle(this,false);
        mDegreeBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        titleData = new ArrayList<>();
        titleAdapter = new MemberDegreeAdapter(this, (ArrayList) titleData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDegreeTitleRv .setLayoutManager(linearLayoutManager);
        mDegreeTitleRv .setAdapter(titleAdapter);

        contentData = new ArrayList<>();
        contentAdapter = new MemberDegreeContentAdapter(this, (ArrayList) contentData);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mDegreeContentRv .setLayoutManager(linearLayoutManager1);
        mDegreeContentRv .setAdapter(contentAdapter);
    }
    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_my_degree;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
