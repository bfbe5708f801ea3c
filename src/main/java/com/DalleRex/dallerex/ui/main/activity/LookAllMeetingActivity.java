/*
 * Shows a list of meetings handed over by the caller in an intent extra. The list goes to an
 * adapter in a linear RecyclerView, with pull-to-refresh and load-more both switched off, so
 * nothing is fetched here.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.main.adapter.IndexMeetingAdapter;
import com.DalleRex.dallerex.ui.main.bean.IndexMeetingBean;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LookAllMeetingActivity extends BaseActivity {

    @BindView(R.id.my_title)
    MyTitle myTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The empty initial list is replaced in init by the intent extra.
     */
    private List<IndexMeetingBean.DataBean.YmMeetingData> meetingList = new ArrayList<>();
    private IndexMeetingAdapter adapter;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_look_all_meeting;
    }

    @Override
    public void init() {
        // The @BindView fields must already be bound when this runs, since the lines below
        // dereference them.
        super.init();
        myTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // Unchecked cast: the caller must put a serialized List of YmMeetingData under "listData".
        // If the extra is absent it yields null, and the toString call below throws
        // NullPointerException.
        meetingList = (List<IndexMeetingBean.DataBean.YmMeetingData>) getIntent().getSerializableExtra("listData");
        LogUtils.e(meetingList.toString());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IndexMeetingAdapter(this, meetingList);
        recyclerView.setAdapter(adapter);
        // With both gestures off, the screen shows the passed list only and never reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

}
