/*
 * Shows the check-in screen: the user's points and streak, a seven-column day grid, a task list
 * and a paged list of check-in records, plus a button that checks in for today. Each of the three
 * signed POST requests parses its reply into the shared result field, and on success into a bean.
 * It then posts a numeric code to the handler, and handleMessage switches on that code to update
 * views, show toasts or start the next request. A successful info load (code 1) starts the first
 * list load. A successful check-in (code 6) updates the header locally and reloads the list from
 * offset zero. pageOffset and pageSize control paging across onLoadMore, onRefresh, onRestart and
 * list failures.
 */
package com.DalleRex.dallerex.ui.checkin;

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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Find.Activity.FindPublishActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineCheckNameActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineEditInfoActivity;
import com.DalleRex.dallerex.ui.Mine.Activity.MineMoneyCenterActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInDayAdapter;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInListAdapter;
import com.DalleRex.dallerex.ui.checkin.adapter.CheckInTaskAdapter;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInInfoBean;
import com.DalleRex.dallerex.ui.checkin.bean.CheckInListBean;
import com.DalleRex.dallerex.ui.widget.MyTitle;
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
 * 签到首页
 */
public class CheckInIndexActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * These fields are assigned by CheckInIndexActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.checkin_title)
    MyTitle mCheckinTitle;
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
     * Holds the latest parsed reply from any of the three requests; code 4 reads its error
     * message, so a later reply replaces what an earlier one would have shown.
     */
    Result result;
    Handler handler;

    /**
     * Set only by a successful info load and null until then; the check-in button tests it before
     * use.
     */
    CheckInInfoBean checkInInfo;
    List<CheckInInfoBean.CheckInInfoData.DayListBean> dayList;
    GridLayoutManager dayLayoutManager;
    CheckInDayAdapter dayAdapter;
    List<CheckInInfoBean.CheckInInfoData.TaskListBean> taskList;
    LinearLayoutManager taskLayoutManager;
    CheckInTaskAdapter taskAdapter;
    List<CheckInListBean.DataBean.ListBean> checkInList;
    CheckInListAdapter listAdapter;
    LinearLayoutManager listLayoutManager;
    CheckInListBean checkInListBean;
    /**
     * Start index sent as start to the list request; it grows by pageSize on each load-more and
     * returns to 0 on refresh, on restart and after a check-in.
     */
    int pageOffset = 0;
    /**
     * Page length sent as limit, and also the step by which pageOffset moves.
     */
    int pageSize = 20;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_check_in_index;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        // initView must run before bindListeners and loadCheckInInfo, because it creates
        // taskAdapter, which bindListeners uses, and assigns handler, which the request callbacks
        // post to.
        initHead();
        initView();
        // The loading indicator is dismissed in handleMessage when the first result code arrives.
        UiUtils.showLoading(this);
        bindListeners();
        loadCheckInInfo();
    }

    /**
     * Requests the header data: an error value of 1 means success, parses the whole reply into
     * checkInInfo and posts 1; any other error value posts 4, and a transport failure posts 5.
     */
    private void loadCheckInInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/index", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void Success(String str) {
                result = GsonUtils.fromJson(str, Result.class);
                if (result.getError() == 1) {
                    checkInInfo = GsonUtils.fromJson(str, CheckInInfoBean.class);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Requests one page of records starting at pageOffset, pageSize long, e.g. start 40 limit 20
     * for the third page. Success posts 2; both transport and server failures post 3 so
     * handleMessage can roll the offset back.
     */
    private void loadCheckInList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", pageOffset + "");
        params.put("limit", pageSize + "");
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/checkinList", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                // Clearing result makes code 4 fall through to the generic network toast instead
                // of showing an earlier server message.
                result = null;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void Success(String str) {
                result = GsonUtils.fromJson(str, Result.class);
                if (result.getError() == 1) {
                    checkInListBean = GsonUtils.fromJson(str, CheckInListBean.class);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Fills the header texts and both grids from checkInInfo; the button reads as already checked
     * in only when is_checkined is the string 1.
     */
    private void refreshCheckInView() {
        mCheckinPointCount.setText("我的积分：" + checkInInfo.getData().getUserpoint());
        mCheckinDays.setText("已连续签到" + checkInInfo.getData().getCheckin_days() + "天");
        if (checkInInfo.getData().getIs_checkined().equals("1"))
            mCheckinBtn.setText("已签到");
        else
            mCheckinBtn.setText("签到");
        dayAdapter.refreshDays(checkInInfo.getData().getDay_list());
        taskAdapter.replaceTasks(checkInInfo.getData().getTask_list());
    }

    /**
     * Each task row carries its action code as the view tag, and openTaskPage maps that code to a
     * screen.
     */
    private void bindListeners() {
        taskAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String action = (String) view.getTag();
                openTaskPage(action);
            }
        });
        mCheckinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no info loaded yet, a tap retries the info request; once info is loaded, a
                // tap checks in only while today is unmarked, so taps after a success do nothing.
                if (checkInInfo == null) {
                    loadCheckInInfo();
                } else {
                    if (!checkInInfo.getData().getIs_checkined().equals("1")) {
                        doCheckIn();
                    }
                }
            }
        });
        mCheckinPointCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(CheckInIndexActivity.this, MineMoneyCenterActivity.class);
            }
        });
    }

    /**
     * Needs checkInInfo to be loaded, because the points value sent comes from it. Success posts
     * 6; a non-1 error posts 4 and a transport failure posts 5.
     */
    private void doCheckIn() {
        UiUtils.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("checkin_points", checkInInfo.getData().getCheckin_points());
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/checkin/checkin", new StringResultCallback() {
            @Override
            public void Error(Throwable ex) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void Success(String str) {
                LogUtils.e(str);
                result = GsonUtils.fromJson(str, Result.class);
                if (result.getError() == 1) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Maps task codes 1 to 6 to screens, and code 5 also passes type best in the bundle; any other
     * code opens nothing.
     */
    private void openTaskPage(String action) {
        Bundle bundle = new Bundle();
        switch (action) {
            case "1":
                ActivityUtils.launchActivity(this, MineCheckNameActivity.class);
                break;
            case "2":
                ActivityUtils.launchActivity(this, MineEditInfoActivity.class);
                break;
            case "3":
                ActivityUtils.launchActivity(this, FindPublishActivity.class);
                break;
            case "4":
                ActivityUtils.launchActivity(this, FindActivity.class);
                break;
            case "5":
                bundle.putString("type", "best");
                ActivityUtils.launchActivity(this, FreeOrBestActivity.class, bundle);
                break;
            case "6":
                ActivityUtils.launchActivity(this, ShareImgActivity.class);
                break;
        }
    }

    private void initHead() {
        mCheckinTitle.setTitle("签到");
        mCheckinTitle.setShowLeftImg(true);
        mCheckinTitle.setLeftImage(R.mipmap.back3_img);
        mCheckinTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        mCheckinTitle.setRightText("签到规则");
        mCheckinTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://www.app.example/index.php?r=Article/detail&id=10");
                ActivityUtils.launchActivity(CheckInIndexActivity.this, HrefActivity.class, bundle);
            }
        });
    }

    /**
     * Gives each list its own empty backing list; the day grid has seven columns, so each row
     * spans a week.
     */
    private void initView() {
        mCheckinRefreshLayout.setOnRefreshLoadMoreListener(CheckInIndexActivity.this);
        if (!TextUtils.isEmpty(MyInfoManager.getInstance().getAvatar()))
            BitmapUtils.INSTANCE.showCirImage(mCheckinAvatar, MyInfoManager.getInstance().getAvatar());
        mCheckinNick.setText(MyInfoManager.getInstance().getName());
        // Placeholder until the info load fills in the real total.
        mCheckinPointCount.setText("我的积分：0");
        dayList = new ArrayList<>();
        dayLayoutManager = new GridLayoutManager(this, 7);
        dayAdapter = new CheckInDayAdapter(this, dayList);
        mCheckinDateShow.setLayoutManager(dayLayoutManager);
        mCheckinDateShow.setAdapter(dayAdapter);
        // Must be assigned before any request is sent, since every callback posts through it.
        handler = getMyHandler().getHandler();

        taskList = new ArrayList<>();
        taskLayoutManager = new LinearLayoutManager(this);
        taskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCheckinTaskRv.setLayoutManager(taskLayoutManager);
        taskAdapter = new CheckInTaskAdapter(this, taskList);
        mCheckinTaskRv.setAdapter(taskAdapter);

        checkInList = new ArrayList<>();
        listAdapter = new CheckInListAdapter(this, checkInList);
        listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCheckinListRv.setLayoutManager(listLayoutManager);
        mCheckinListRv.setAdapter(listAdapter);
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns early once the bound views have been cleared, as unbind does, so replies that
        // arrive late never touch released views.
        if (mCheckinRefreshLayout == null) {
            return;
        }
        UiUtils.dismissLoading();
        // Every code ends any running pull-to-refresh or load-more animation, whichever request
        // started it.
        mCheckinRefreshLayout.finishRefresh();
        mCheckinRefreshLayout.finishLoadMore();
        UiUtils.dismissLoading();
        switch (msg.what) {
            case 1: // 签到信息加载成功
                // Starts loading the first list page once the header data arrives; pageOffset is
                // already 0 at first load, on refresh and on restart.
                loadCheckInList();
                refreshCheckInView();
                break;
            case 5: // 网络错误
                Toast.makeText(CheckInIndexActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 4: // 服务器返回错误
                // Without a usable server message, it re-posts 5 so the user still sees the
                // generic network toast.
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(CheckInIndexActivity.this, result.getErrorMsg(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(5);
                }
                break;
            case 2: // 签到列表加载成功
                // An offset of 0 means a fresh first page that replaces the records; any other
                // offset appends the page.
                if (pageOffset == 0) {
                    listAdapter.replaceData(checkInListBean.getData().getList());
                } else {
                    listAdapter.addData(checkInListBean.getData().getList());
                }
                break;
            case 3: // 签到列表加载失败
                // Undoes the load-more step so the next attempt asks for the same page (e.g. a
                // failed load at offset 20 goes back to 0), then reports the failure through code
                // 4.
                if (pageOffset > 0)
                    pageOffset -= pageSize;
                handler.sendEmptyMessage(4);
                break;
            case 6: // 签到成功
                PointsDialog dialog = new PointsDialog(this, R.style.PointsDialog, checkInInfo.getData().getCheckin_points());
                dialog.show();
                // Updates the screen locally instead of reloading the info: marks the entry at the
                // adapter's today position, changes the button text and adds the earned points.
                dayList.get(dayAdapter.getTodayPosition()).setChecked("1");
                dayAdapter.notifyDataSetChanged();
                mCheckinBtn.setText("已签到");
                // Both values are numeric strings: e.g. userpoint 100 and checkin_points 5 show
                // 105. A non-numeric string throws NumberFormatException.
                int userPoint = Integer.parseInt(checkInInfo.getData().getUserpoint());
                int addPoint = Integer.parseInt(checkInInfo.getData().getCheckin_points());
                mCheckinPointCount.setText("我的积分：" + (userPoint + addPoint));
                // The streak shown wraps after seven: 3 becomes 4, while 7 becomes 8 and resets to
                // 1.
                int days = Integer.parseInt(checkInInfo.getData().getCheckin_days()) + 1;
                if (days > 7) days = 1;
                mCheckinDays.setText("已连续签到" + days + "天");
                // Marking the local copy as checked in stops the button from sending a second
                // check-in.
                checkInInfo.getData().setIs_checkined("1");
                // Reloads the first page so the new record appears at the top of the list.
                pageOffset = 0;
                loadCheckInList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Moves to the next page before requesting it, e.g. 0 becomes 20.
        pageOffset += pageSize;
        loadCheckInList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only the info is requested here; its success (code 1) then reloads the first list page.
        pageOffset = 0;
        loadCheckInInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests both info and list; a successful info load also requests the first page again
        // through code 1.
        pageOffset = 0;
        loadCheckInInfo();
        loadCheckInList();
    }
}
