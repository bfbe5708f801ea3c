/*
 * Shows a training page with an advertisement image, a course list and a pager of student
 * evaluations, all filled from one signed POST carrying the current app user id. Views are looked
 * up and the first request sent only on the fragment's first show, which also takes the Handler
 * from myHandler. Success and Error parse the reply and post code 1, 2 or 3 to that handler. Its
 * handleMessage ends the refresh and either binds the data or shows a toast. Pull-to-refresh
 * repeats the same request, and load-more is turned off.
 */
package com.DalleRex.dallerex.ui.main.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.ui.main.adapter.TrainingClassAdapter;
import com.DalleRex.dallerex.ui.main.bean.TrainingClassBean;
import com.DalleRex.dallerex.ui.main.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.UiHandler;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTrainingClass extends LazyBaseFragment implements StringResultCallback,
        UiHandler.MessageCallback {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout moreLayout;
    private CustomViewPager viewPager;
    private TrainingClassAdapter adapter;
    /**
     * Last successful parse of the full response; handleMessage case 1 reads it.
     */
    private TrainingClassBean trainingClassBean;
    /**
     * Last response parsed as a generic Result; case 2 toasts its error message when it is set and
     * not empty.
     */
    private Result result;
    private  ImageView adImage;

    /**
     * Assigned in onFragmentFirstShow before the first request is sent, since both callbacks post
     * to it.
     */
    private Handler handler;

    @Override
    public int getContentView() {
        return R.layout.training_layout;
    }

    @Override
    public void Error(Throwable ex) {
        // Network failure posts code 3, which shows the fixed network-error toast.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        // Reads the error flag from the generic Result first. Only the value 1 goes on to parse
        // the full TrainingClassBean and post code 1; any other value posts 2.
        this.result = GsonUtils.fromJson(result, Result.class);
        if(this.result.getError()==1){
            trainingClassBean = GsonUtils.fromJson(result, TrainingClassBean.class);
            handler.sendEmptyMessage(1);
        }else{
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Initial list handed to the adapter; later loads pass new courses through replaceCourses
     * instead.
     */
    List<TrainingClassBean.TrainCourseList> courseList = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 网络请求
     */
    private void requestTrainingData(){
        // Sends only the user id from MyInfoManager; the reply arrives through Success or Error.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(params, "https://www.service.example/index.php?r=api/version2/Live/yxbIndex", this);
    }


    @Override
    protected void onFragmentFirstShow() {
        // The handler and views are set up before the request, so the callbacks and handleMessage
        // find them in place.
        handler = myHandler.getHandler();
        initViews();
        requestTrainingData();
    }

    @Override
    protected void onFragmentChange(boolean isVisible) {

    }

    private void initViews() {
        // Views are found through the activity's view hierarchy rather than through a view held by
        // this fragment.
        recyclerView = getActivity().findViewById(R.id.class_live_recyclerview);
        refreshLayout = getActivity().findViewById(R.id.refreshLayout);
        moreLayout = getActivity().findViewById(R.id.more_layout);
        viewPager = getActivity().findViewById(R.id.vp_vertical);
        adImage = getActivity().findViewById(R.id.ad_image);
        getActivity().findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter = new TrainingClassAdapter(getActivity(), courseList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);//设置不可上拉加载

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestTrainingData();
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the more-courses screen with type "0" in its extras.
                Bundle bundle = new Bundle();
                bundle.putString("type","0");
                ActivityUtils.launchActivity(getActivity(), ZhiHuiSchoolMoreActivity.class, bundle);
            }
        });
    }


    // 1: data loaded, 2: server returned an error, 3: request failed
    @Override
    public void handleMessage(Message msg) {
        // Returns without touching views while refreshLayout is still null, which is the case
        // until initViews has run.
        if(refreshLayout==null){
            return;
        }
        refreshLayout.finishRefresh();
        switch (msg.what){
            case 1:
                // Every level of the response may be null. The ad image is shown only when the ads
                // list is non-empty and its first entry exists.
                if(trainingClassBean!=null){
                    if(trainingClassBean.getData()!=null){
                        if(trainingClassBean.getData().getAds_list()!=null){
                            if(!trainingClassBean.getData().getAds_list().isEmpty()
                                    && trainingClassBean.getData().getAds_list().get(0)!=null){
                                BitmapUtils.INSTANCE.ShowBitmap(adImage,
                                        trainingClassBean.getData().getAds_list().get(0).getImg_path());
                            }
                        }
                    }
                }
                // Courses and evaluations are bound whenever data is present, even when the ads
                // list is missing.
                if(trainingClassBean!=null && trainingClassBean.getData()!=null){
                    adapter.replaceCourses(trainingClassBean.getData().getTrain_course_list());
                    viewPager.setStudents(trainingClassBean.getData().getStudent_evaluate());
                }
                break;
            case 2:
                // Uses the server's message unless it is empty; otherwise it falls back to the
                // fixed network-error text.
                if(result!=null&&!result.getErrorMsg().equals("")){
                    Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
