/*
 * Shows learning statistics: a line chart of time per day plus totals for study time, lesson types
 * and consecutive days, fetched by a signed POST keyed by the app user id. initView configures the
 * chart and draws placeholder points before initData starts the request. The callback checks the
 * nested data, stores it in studyData and posts 0 or -1 to handler, which calls showStudyData or
 * shows a toast. chartData is shared, so the placeholders and the real points go through the same
 * list. onDestroy drops pending messages.
 */
package com.DalleRex.dallerex.ui.member.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quaridex.chartview.model.ChartPoint;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.bean.StudyDataBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.quaridex.chartview.drawtype.DrawBgType;
import com.quaridex.chartview.drawtype.DrawLineType;
import com.quaridex.chartview.view.LineChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberStudyDataActivity extends BaseActivity {
    @BindView(R.id.study_data_back)
    ImageView mStudyDataBack;
    @BindView(R.id.study_date)
    TextView mStudyDate;
    @BindView(R.id.study_info)
    TextView mStudyInfo;
    @BindView(R.id.study_ops_tv)
    TextView mStudyOpsTv;
    @BindView(R.id.study_tv)
    TextView mStudyTv;
    @BindView(R.id.study_blog)
    TextView mStudyBlog;
    @BindView(R.id.study_continuous_time)
    TextView mStudyContinuousTime;
    @BindView(R.id.study_data_time)
    TextView mStudyDataTime;
    /**
     * The chart is looked up with findViewById in initView rather than bound, so it is null until
     * initView runs.
     */
    LineChartView chartView;
    ArrayList<ChartPoint> chartData;
    StudyDataBean studyData;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    Toast.makeText(MemberStudyDataActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    showStudyData();
                    break;
            }
        }
    };

    /**
     * Clears the placeholders and adds one point per learning entry, labelled with the entry's day
     * and valued with its time minus the minute character; for example, "30分" becomes "30".
     * room_type is read at indices 0 to 3, so it needs at least four entries, and each count gets
     * a unit suffix appended.
     */
    private void showStudyData() {
        List<StudyDataBean.DataBeanX.DataBean.LearningBean> learning = studyData.getData().getData().getLearning();
        chartData.clear();
        for (int i = 0; i < learning.size(); i++) {
            ChartPoint model = new ChartPoint();
            model.setValueText(learning.get(i).getTime().replace("分",""));
            model.setLabelText(learning.get(i).getDay());
            chartData.add(model);
        }
        chartView.clearData();
        chartView.setData(chartData);
        chartView.setDefaultTextSize(14);
        mStudyDataTime.setText("   总学习时长");
        mStudyDate.setText(studyData.getData().getData().getCount_time()+"小时");
        mStudyInfo.setText(studyData.getData().getData().getRoom_type().get(0)+"节");
        mStudyTv.setText(studyData.getData().getData().getRoom_type().get(1)+"节");
        mStudyOpsTv.setText(studyData.getData().getData().getRoom_type().get(2)+"节");
        mStudyBlog.setText(studyData.getData().getData().getRoom_type().get(3)+"条");
        mStudyContinuousTime.setText(studyData.getData().getData().getLearning_days()+"天");
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params,
                "https://www.app.example/index.php?r=api/version2/visits/learningTimes", new StringResultCallback() {
                    @Override
                    public void Error(Throwable e) {
                        LogUtils.e(e);
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void Success(String json) {
                        // No error field is checked here. A response is sent to be rendered only
                        // when its nested data is present.
                        StudyDataBean bean = GsonUtils.fromJson(json, StudyDataBean.class);
                        LogUtils.e(json);
                        // Each level is checked here because showStudyData dereferences
                        // getData().getData() without checks.
                        if (bean == null || bean.getData() == null || bean.getData().getData() == null) {
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        studyData = bean;
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Configures the chart with a curved line, no background, no connecting Y lines, an empty Y
     * label and fixed colours and sizes, then gives it placeholder data.
     */
    private void initView() {
        StatusBarUtils2.setStatusBarStyle(this, false);
        StatusBarUtils2.setStatusBarTextStyle(this, false);
        chartView = findViewById(R.id.chart_view);
        chartView.setyLableText("");
        chartView.setDrawBgType(DrawBgType.DrawBitmap);
        chartView.setShowPicResource(R.mipmap.click_icon);
        chartView.setDrawConnectLineType(null);
        chartView.setPointDefaultRadius(4);
        chartView.setClickable(false);
        chartView.setNeedDrawConnectYDataLine(false);
        chartView.setConnectLineColor(getResources().getColor(R.color.mine_chart_line));
        chartView.setNeedBg(false);
        chartView.setAxisColor(getResources().getColor(R.color.color_999));
        chartView.setDrawLineType(DrawLineType.Draw_Curve);
        chartView.setPointMarginHeight(10);
        // chartData is created here on first use, and showStudyData later clears and reuses this
        // same list.
        if (chartData == null) {
            chartData = new ArrayList<>();
        }
        // placeholder points shown until the data arrives
        for (int i = 0; i < 7; i++) {
            // Labels run from "0" through "6", each point with value "0".
            ChartPoint model = new ChartPoint();
            model.setValueText("0");
            model.setLabelText("" + i);
            chartData.add(model);
        }
        chartView.setData(chartData);
        chartView.setDefaultTextSize(14);
        mStudyDataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_study_data;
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
        // Removes every pending message so a response arriving after destroy does not update the
        // released views.
        handler.removeCallbacksAndMessages(null);
    }
}
