/*
 * Drives a check-in screen: it loads the user's check-in status, shows points, streak, a
 * seven-column day grid, a task list and a paged check-in list, and lets the user check in once.
 * Every network call ends on the main thread by sending a numbered message through handler, and
 * handleMessage acts on those codes: 1 loaded status, 2 loaded list page, 3 list rejected, 4
 * server error, 5 network failure, 6 check-in accepted. A loaded status (1) chains into the first
 * list page. pageOffset is shared by pull-to-refresh, load-more and the failure cases, which step
 * it back. Views, adapters and handler are created in initViews, so every later step depends on
 * that having run.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPublishActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.checkin.FindActivity;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInDayAdapter;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInListAdapter;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInTaskAdapter;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInInfoBean;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInListBean;
import com.DalleRex.dallerex.ui.widget.PointsDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc: 签到
 */
public class QianDaoFr extends LazyBaseFragment implements OnRefreshLoadMoreListener {
    /**
     * One shared fragment kept here, created lazily by getInstance and returned on every later
     * call.
     */
    private static QianDaoFr instance;

    @BindView(R.id.checkin_avatar)
    ImageView mCheckinAvatar;
    @BindView(R.id.checkin_nick)
    TextView mCheckinNick;
    @BindView(R.id.checkin_point_count)
    TextView mCheckinPointCount;
    @BindView(R.id.checkin_days)
    TextView mCheckinDays;
    @BindView(R.id.checkin_date_show)
    RecyclerView mCheckinDateShow;
    @BindView(R.id.checkin_btn)
    TextView mCheckinBtn;
    @BindView(R.id.checkin_task_rv)
    RecyclerView mCheckinTaskRv;
    @BindView(R.id.checkin_list_rv)
    RecyclerView mCheckinListRv;
    @BindView(R.id.checkin_refresh_layout)
    SmartRefreshLayout mCheckinRefreshLayout;
    /**
     * Set from myHandler in initViews; the network callbacks post their result codes through it,
     * so it is null until the fragment is first shown.
     */
    Handler handler;
    /**
     * Last parsed envelope of any request; case 4 reads its error message, so a later response
     * overwrites what an earlier failure would show.
     */
    Result result;
    /**
     * Stays null until the first status load succeeds; the check-in button reloads instead of
     * checking in while it is null.
     */
    CheckInInfoBean checkInInfo;
    CheckInListBean checkInListBean;
    List<CheckInInfoBean.CheckInInfoData.DayListBean> dayList;
    List<CheckInInfoBean.CheckInInfoData.TaskListBean> taskList;
    List<CheckInListBean.DataBean.ListBean> checkInList;
    GridLayoutManager dayLayoutManager;
    CheckInDayAdapter dayAdapter;
    LinearLayoutManager taskLayoutManager;
    CheckInTaskAdapter taskAdapter;
    LinearLayoutManager listLayoutManager;
    CheckInListAdapter listAdapter;

    /**
     * Start index sent as "start" for the list request; 0 means the next page replaces the list
     * instead of appending to it.
     */
    int pageOffset = 0;
    int pageSize = 20;

    public static QianDaoFr getInstance() {
        if (instance == null) {
            instance = new QianDaoFr();
        }
        return instance;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_qian_dao;
    }

    /**
     * initViews must run first, because bindListeners needs taskAdapter and loadCheckInInfo's
     * callbacks need handler, both created there.
     */
    @Override
    protected void onFragmentFirstShow() {
        initViews();
        UiUtils.showLoading(getActivity());
        bindListeners();
        loadCheckInInfo();
    }

    @Override
    protected void onFragmentChange(boolean isVisibleToUser) {

    }

    /**
     * Wires the three RecyclerViews to adapters that share the dayList, taskList and checkInList
     * instances, fills the header from the locally stored user profile, and shows 0 points until
     * the server responds.
     */
    private void initViews() {
        mCheckinRefreshLayout.setOnRefreshLoadMoreListener(this);
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getAvatar())) {
            BitmapUtils.INSTANCE.showCirImage(mCheckinAvatar, MyInfoManager.getInstance().getAvatar());
        }

        mCheckinNick.setText(MyInfoManager.getInstance().getName());
        mCheckinPointCount.setText("我的积分：0");
        dayList = new ArrayList<>();
        // Seven columns, so the day grid shows one week per row.
        dayLayoutManager = new GridLayoutManager(getContext(), 7);
        dayAdapter = new CheckInDayAdapter(getActivity(), dayList);
        mCheckinDateShow.setLayoutManager(dayLayoutManager);
        mCheckinDateShow.setAdapter(dayAdapter);
        handler = myHandler.getHandler();
        taskList = new ArrayList<>();
        taskLayoutManager = new LinearLayoutManager(getContext());
        taskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCheckinTaskRv.setLayoutManager(taskLayoutManager);
        taskAdapter = new CheckInTaskAdapter(getContext(), taskList);
        mCheckinTaskRv.setAdapter(taskAdapter);

        checkInList = new ArrayList<>();
        listAdapter = new CheckInListAdapter(getContext(), checkInList);
        listLayoutManager = new LinearLayoutManager(getContext());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCheckinListRv.setLayoutManager(listLayoutManager);
        mCheckinListRv.setAdapter(listAdapter);
    }

    private void bindListeners() {
        taskAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task adapter supplies the tapped row's code as the view tag; launchTaskPage
                // maps it to a screen.
                String code = (String) v.getTag();
                launchTaskPage(code);
            }
        });

        mCheckinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInInfo == null) {
                    loadCheckInInfo();
                    return;
                }
                // Checks in only when the server has not already marked today as done; when it
                // has, the tap does nothing.
                if (!checkInInfo.getData().getIs_checkined().equals("1")) {
                    checkIn();
                }
            }
        });

        mCheckinPointCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), MineMoneyCenterActivity.class);
            }
        });
    }

    /**
     * Posts the user id and, on an error field of 1, keeps the full parsed bean and sends 1; any
     * other error value sends 4, and a transport failure sends 5.
     */
    private void loadCheckInInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/index", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    checkInInfo = GsonUtils.fromJson(s, CheckInInfoBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Sends the point amount taken from the loaded status, so it relies on checkInInfo being
     * non-null, which the button handler ensures.
     */
    private void checkIn() {
        UiUtils.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("checkin_points", checkInInfo.getData().getCheckin_points());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/checkin", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void Success(String s) {
                LogUtils.e(s);
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Requests pageSize rows from pageOffset; a transport failure is sent as 5 with arg1 set to 1
     * so that only this request moves the offset back.
     */
    private void loadCheckInList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", "" + pageOffset);
        params.put("limit", "" + pageSize);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/checkinList", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                handler.sendMessage(handler.obtainMessage(5, 1, 0));
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                if (result.getError() == 1) {
                    checkInListBean = GsonUtils.fromJson(s, CheckInListBean.class);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Returns at once when the views are unbound, since the binding nulls them and a late response
     * would otherwise touch missing views; otherwise it stops both refresh animations and hides
     * the loading dialog before acting on the code.
     */
    @Override
    public void handleMessage(Message msg) {
        if (mCheckinRefreshLayout == null) return;
        UiUtils.dismissLoading();
        mCheckinRefreshLayout.finishRefresh();
        mCheckinRefreshLayout.finishLoadMore();
        UiUtils.dismissLoading();
        switch (msg.what) {
            // The list is fetched with the current offset, which onRefresh has already reset to 0.
            case 1:
                loadCheckInList();
                bindCheckInInfo();
                break;
            case 2:
                if (pageOffset == 0) {
                    listAdapter.replaceData(checkInListBean.getData().getList());
                } else {
                    listAdapter.addData(checkInListBean.getData().getList());
                }
                break;
            // Steps back the page that onLoadMore advanced, e.g. 40 goes back to 20, then reports
            // the error; case 4 may forward to 5, but that message has arg1 0, so the offset is
            // not lowered twice.
            case 3:
                if (pageOffset > 0) {
                    pageOffset -= pageSize;
                }
                handler.sendEmptyMessage(4);
                break;
            case 4:
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(getActivity(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(5);
                }
                break;
            case 5:
                // Only a failed list request (arg1 == 1) steps the offset back.
                if (msg.arg1 == 1 && pageOffset > 0) {
                    pageOffset -= pageSize;
                }
                Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // Updates the screen locally instead of reloading the status: marks today's grid cell,
            // shows the new total and one more streak day, and sets the flag so the button will
            // not check in again.
            case 6:
                new PointsDialog(getContext(), R.style.confirm_dialog, checkInInfo.getData().getCheckin_points()).show();
                dayList.get(dayAdapter.getTodayPosition()).setChecked("1");
                dayAdapter.notifyDataSetChanged();
                mCheckinBtn.setText("已签到");
                // Both values come from the status bean as strings, e.g. "120" plus "5" shows 125
                // points; a non-numeric value makes Integer.parseInt throw NumberFormatException.
                int originPoint = Integer.parseInt(checkInInfo.getData().getUserpoint());
                int addPoint = Integer.parseInt(checkInInfo.getData().getCheckin_points());
                mCheckinPointCount.setText("我的积分：" + (originPoint + addPoint));
                // Traced: a stored count of "3" shows 4 days, while "7" gives 8, which the next
                // line turns into 0.
                int days = Integer.parseInt(checkInInfo.getData().getCheckin_days()) + 1;
                if (days>7) days = 0;
                mCheckinDays.setText("已连续签到" + days + "天");
                checkInInfo.getData().setIs_checkined("1");

                // Reloads from the first page so the new check-in appears at the top of the list.
                pageOffset=0;
                loadCheckInList();
                break;
        }
    }

    /**
     * Maps the task code to a screen; code 5 also passes a type of "best", and any code outside 1
     * to 6 does nothing.
     */
    private void launchTaskPage(String code) {
        switch (code) {
            case "1":
                ActivityUtils.launchActivity(getActivity(), MineCheckNameActivity.class);
                break;
            case "2":
                ActivityUtils.launchActivity(getActivity(), MineEditInfoActivity.class);
                break;
            case "3":
                ActivityUtils.launchActivity(getActivity(), FindPublishActivity.class);
                break;
            case "4":
                ActivityUtils.launchActivity(getActivity(), FindActivity.class);
                break;
            case "5":
                Bundle bundle = new Bundle();
                bundle.putString("type", "best");
                ActivityUtils.launchActivity(getActivity(), FreeOrBestActivity.class, bundle);
                break;
            case "6":
                ActivityUtils.launchActivity(getActivity(), ShareImgActivity.class);
                break;
        }
    }

    /**
     * Fills the header, button label and both adapters from the loaded status; the button reads
     * "已签到" only when is_checkined equals "1".
     */
    private void bindCheckInInfo() {
        mCheckinPointCount.setText("我的积分：" + checkInInfo.getData().getUserpoint());
        mCheckinDays.setText("已连续签到" + checkInInfo.getData().getCheckin_days() + "天");
        if (checkInInfo.getData().getIs_checkined().equals("1")) {
            mCheckinBtn.setText("已签到");
        } else {
            mCheckinBtn.setText("签到");
        }
        dayAdapter.refreshDays(checkInInfo.getData().getDay_list());
        taskAdapter.replaceTasks(checkInInfo.getData().getTask_list());
    }

    /**
     * Reloads status from the first page; the list follows through message 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageOffset = 0;
        loadCheckInInfo();
    }

    /**
     * Advances the offset before the request, e.g. 0 to 20 with pageSize 20; cases 3 and 5 undo
     * this if the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageOffset += pageSize;
        loadCheckInList();
    }
}
