/*
 * Shows a banner and two meeting lists, requested from the server by the current user id.
 * onActivityCreated fetches the handler, sets up the lists, the pull-to-refresh control and the
 * look-all button, and then sends the request. Success or Error turns the reply into message code
 * 1, 2 or 3. The reply is stored in meetingData and lastResult, and handleMessage reads them when
 * it updates the views on the handler's thread. A refresh repeats the same request.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.main.activity.LookAllMeetingActivity;
import com.DalleRex.dallerex.ui.main.adapter.IndexMeetingAdapter;
import com.DalleRex.dallerex.ui.main.bean.IndexMeetingBean;
import com.DalleRex.dallerex.ui.widget.ActivityNavigator;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BannerUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMeting extends BaseFragment implements StringResultCallback, UiHandler.MessageCallback {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.yimei_active)
    RecyclerView mYimeiActive;
    @BindView(R.id.hangye_active)
    RecyclerView mHangyeActive;
    @BindView(R.id.meeting_look_all)
    RelativeLayout mMeetingLookAll;
    @BindView(R.id.meeting_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hangye_layout)
    LinearLayout hangyeLayout;
    /**
     * Both adapters are filled only through replaceMeetings in handleMessage.
     */
    private IndexMeetingAdapter ymqAdapter, hangyeAdapter;
    /**
     * ymqMeetings keeps the full first list for the look-all screen, while its adapter may show a
     * shorter slice; hangyeMeetings is the initial, empty backing list of hangyeAdapter.
     */
    List<IndexMeetingBean.DataBean.YmMeetingData> ymqMeetings = new ArrayList<>(), hangyeMeetings = new ArrayList<>();

    /**
     * Stays null until a reply with error 1 arrives; case 1 and initBanner read it without a null
     * check.
     */
    private IndexMeetingBean meetingData;
    private Result lastResult;
    private Handler handler;

    @Override
    public int setContextView() {
        return R.layout.fragment_metting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before initData, because the request callbacks post to this handler.
        handler = myHandler.getHandler();
        initViews();
        initData();
    }

    /**
     * 初始化banner
     */
    private void initBanner() {

        // Screen width minus a 20dp margin, with the height at a 563:1125 ratio; for example, 1080
        // px at density 3 gives 1080 - 60 = 1020, and 1020 * 563 / 1125 = 510 after integer
        // division.
        int widthPixels = getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(getContext(), 20.0F);
        int height = widthPixels * 563 / 1125;

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);

        // The images come from getImageList, while the click handler below uses the click position
        // as an index into getBanner.
        BannerUtils.Companion.initBanner(banner, meetingData.getData().getImageList());
//Banner 的点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtils.e(meetingData.getData().getBanner().get(position).toString());
                String type = meetingData.getData().getBanner().get(position).getType();
                String id = meetingData.getData().getBanner().get(position).getId();
                String href = meetingData.getData().getBanner().get(position).getHref();
                String api_href = meetingData.getData().getBanner().get(position).getApi_href();
                String appid = meetingData.getData().getBanner().get(position).getAppid();
                ActivityNavigator.navigate(getActivity(), type, id, href, api_href, appid);
            }
        });
    }


    private void initViews() {
        mYimeiActive.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the context field from BaseFragment, whereas the first list uses getContext().
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mHangyeActive.setLayoutManager(manager1);

        // Only pull-down refresh is enabled, and each refresh reissues the same request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        ymqAdapter = new IndexMeetingAdapter(getContext(), new ArrayList<>());
        hangyeAdapter = new IndexMeetingAdapter(getContext(), hangyeMeetings);
        mYimeiActive.setAdapter(ymqAdapter);
        mHangyeActive.setAdapter(hangyeAdapter);


        mMeetingLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast works because the field is an ArrayList; the full list is passed, not
                // the slice of six shown here.
                bundle.putSerializable("listData", (Serializable) ymqMeetings);
                ActivityUtils.launchActivity(getActivity(), LookAllMeetingActivity.class, bundle);
            }
        });

    }


    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        // The reply arrives through Success or Error on this object.
        HttpUtils.postSigned(map, "https://www.app-server.example/index.php?r=api/version2/live/MeetingIndex", this);
    }

    @Override
    public void Error(Throwable error) {
        handler.sendEmptyMessage(3);

    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // The reply is parsed twice: first as a generic Result to read its error code, and again
        // as IndexMeetingBean only when that code is 1.
        lastResult = GsonUtils.fromJson(result, Result.class);
        if (lastResult.getError() == 1) {
            meetingData = GsonUtils.fromJson(result, IndexMeetingBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // After the views are unbound the field is null, and the message is dropped.
        if (refreshLayout == null) {
            return;
        }
        // Stops the refresh spinner for every message code, including failures.
        refreshLayout.finishRefresh();
        switch (msg.what) {
            case 1:
                // With more than five meetings, the look-all entry appears and the first six are
                // shown; for example, with 8 meetings 6 are listed and all 8 are kept for
                // look-all.
                if (meetingData.getData().getYmq_meeting().size() > 5) {
                    mMeetingLookAll.setVisibility(View.VISIBLE);
                    ymqMeetings.clear();
                    ymqMeetings.addAll(meetingData.getData().getYmq_meeting());
                    ymqAdapter.replaceMeetings(meetingData.getData().getYmq_meeting().subList(0, 6));

                } else {
                    mMeetingLookAll.setVisibility(View.GONE);
                    ymqAdapter.replaceMeetings(meetingData.getData().getYmq_meeting());

                }
                // With no other meetings, the whole section is hidden instead of showing an empty
                // list.
                if (meetingData.getData().getOther_meeting().size() == 0) {
                    hangyeLayout.setVisibility(View.GONE);
                } else {
                    hangyeLayout.setVisibility(View.VISIBLE);
                    hangyeAdapter.replaceMeetings(meetingData.getData().getOther_meeting());

                }

                // Rebuilt on every successful load, so its size, images and click listener follow
                // the latest reply.
                initBanner();


                break;
            case 2:
                // Shows the server's message when it is not empty, or the generic network text
                // otherwise.
                if (lastResult != null && !lastResult.getErrorMsg().equals("")) {
                    Toast.makeText(context, lastResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();

                }

                break;
            case 3:
                Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
