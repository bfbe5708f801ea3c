/*
 * Shows one scrolling list of purchased activities inside the purchase-history tabs. It is created
 * through newInstance with the data the parent already fetched, and fills its list from those
 * arguments once the activity exists. Pulling down clears the list and fetches it again. The reply
 * goes through the handler, which stops the refresh indicator and either redraws the list or shows
 * an error toast.
 */
package com.DalleRex.dallerex.ui.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.adapter.ActivityClassAdapter;
import com.DalleRex.dallerex.ui.Mine.bean.ActivityClassBean;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineActivityClassFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener{

    /**
     * newInstance returns this one object on every call and replaces its arguments each time, so
     * all callers share a single fragment.
     */
    private static MineActivityClassFragment instance;

    @BindView(R.id.activityClass_rv)
    PullLoadMoreRecyclerView mActivityClassRv;

    ActivityClassAdapter adapter;
    /**
     * Passed to the adapter in initRecycler, so adding to or clearing this list changes what the
     * adapter shows once notified.
     */
    List<ActivityClassBean.ActivityClass> activityList;

    @Override
    public int setContextView() {
        return R.layout.fragment_mine_class;
    }

    public static MineActivityClassFragment newInstance(ActivityClassBean.DataBean bean) {

        if (instance == null)
            instance = new MineActivityClassFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", bean);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Repeats the parent's type-5 query without paging parameters and appends the whole returned
     * list. A failure or a non-1 error field posts message 0.
     */
    private void requestActivityList(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("type","5");
        HttpUtils.postSigned(params, "https://api.shop.example/index.php?r=api/version2/user/Buylist", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String s) {

                Result result = GsonUtils.fromJson(s, Result.class);
                if(result.getError()==1){
                    ActivityClassBean bean = GsonUtils.fromJson(s, ActivityClassBean.class);
                    activityList.addAll(bean.getData().getList());
                    handler.sendEmptyMessage(1);
                }else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called before the switch, so the refresh indicator stops for every outcome, success
            // or failure.
            mActivityClassRv.setPullLoadMoreCompleted();
            switch (msg.what){
                case 0:{
                    Toast.makeText(context, "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1:{
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    };


    private void initRecycler(){
        activityList = new ArrayList<>();
        mActivityClassRv.setLinearLayout();
        adapter = new ActivityClassAdapter(context,activityList);
        mActivityClassRv.setAdapter(adapter);
        mActivityClassRv.setOnPullLoadMoreListener(this);
        // Push-up loading is switched off and onLoadMore does nothing, so pull-down refresh is the
        // only way to reload.
        mActivityClassRv.setPushRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn before the request, so the old rows disappear while the
        // new ones load.
        activityList.clear();
        adapter.notifyDataSetChanged();
        requestActivityList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
        Bundle bundle =  getArguments();
        if (bundle!= null) {
            // The arguments hold the DataBean put in by newInstance under the key "list"; its
            // entries become the first rows without a network call.
            ActivityClassBean.DataBean activityData = (ActivityClassBean.DataBean) bundle.getSerializable("list");
            activityList.addAll(activityData.getList());
            adapter.notifyDataSetChanged();
        }
    }
}
