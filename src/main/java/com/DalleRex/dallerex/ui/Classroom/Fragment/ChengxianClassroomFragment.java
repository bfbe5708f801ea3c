/*
 * Shows a paged list of videos for the category index passed in at creation, with a header image,
 * inside a pull-to-refresh layout. loadVideos posts the current offset, the page size and the
 * category to the video-list endpoint, with this fragment as its callback. Success and Error only
 * parse the reply into shared fields and send code 1, 2 or 3 to uiHandler, which updates the
 * adapter, the header image, the refresh state and the offset. Pull-to-refresh resets offset to 0
 * and load-more advances it by pageSize; any failed or empty load-more steps it back.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoListBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.MainVideoNewAdapter;
import com.DalleRex.dallerex.ui.base.LazyBaseFragment;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class ChengxianClassroomFragment extends LazyBaseFragment implements StringResultCallback {
    @BindView(R.id.class_other_type_rv)
    RecyclerView mClassOtherTypeRv;
    MainVideoNewAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.special_img)
    ImageView mSpecialImg;
    /**
     * Category id sent with each request; it is set from the "position" argument on first show.
     */
    private int catId = 0;
    VideoListBean videoList;
    VideoListBean.DataBean videoData;
    private Result result;
    /**
     * Index of the first item requested, kept a multiple of pageSize; 0 means the first page,
     * which replaces the list instead of appending to it.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * All values are sent as strings; with offset 40 and pageSize 20 the request asks for 20 items
     * starting at item 40.
     */
    private void loadVideos(){
        Map map = new HashMap();
        map.put("start",offset+"");
        map.put("limit",pageSize+"");
        map.put("cat_id",catId+"");
        map.put("type","chengxian");
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/video/VideoList", this);
    }
    /**
     * Stores position in the arguments so it survives re-creation; onFragmentFirstShow reads it
     * back into catId.
     */
    public static ChengxianClassroomFragment newInstance(int position) {
        ChengxianClassroomFragment fragment = new ChengxianClassroomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void Error(Throwable ex) {
        uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        this.result = GsonUtils.fromJson(result, Result.class);
        if (this.result.getError() == 1) {
            videoList = GsonUtils.fromJson(result, VideoListBean.class);
            uiHandler.sendEmptyMessage(1);
        } else {
            uiHandler.sendEmptyMessage(2);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFragmentFirstShow() {
        catId = getArguments().getInt("position");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassOtherTypeRv.setLayoutManager(layoutManager);
        videoData=new VideoListBean.DataBean();
      adapter=new MainVideoNewAdapter(getActivity(),videoData);
        mClassOtherTypeRv.setAdapter(adapter);
        adapter.setOnVideoClickListener(new MainVideoNewAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(String start_time, String title, String room_id) {
                Bundle bundle = new Bundle();
                bundle.putString("room_id",start_time);
                bundle.putString("title",title);
                bundle.putString("total_users",room_id);
                ActivityUtils.launchActivity(context, VideoDetailActivity.class,bundle);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances by one page, e.g. from 0 to 20; the handler steps it back if
                // that page fails or comes back empty.
                offset=offset+pageSize;
                loadVideos();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                offset=0;
                loadVideos();
            }
        });
        loadVideos();
    }

    @Override
    protected void onFragmentChange(boolean isVisible) {

    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            if (mRefreshLayout!=null){
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            switch (msg.what) {
                case 1:
                    // offset 0 means a fresh load, so the whole data set is replaced and the
                    // header image reloaded.
                    if (offset==0){
                        adapter.replaceData(videoList.getData());
                        BitmapUtils.INSTANCE.ShowBitmap(mSpecialImg,videoList.getData().getCxtop_img());
                    }else{
                        // A later page with neither list nor history items marks the end:
                        // load-more is turned off and offset goes back so a retry asks for the
                        // same start, e.g. from 40 back to 20.
                        if (videoList.getData().getList().size()==0&&videoList.getData().getHistorylist().size()==0){
                            mRefreshLayout.setNoMoreData(true);
                            offset=offset-pageSize;
                        }else
                            adapter.appendData(videoList.getData());
                    }
                    break;
                case 2:
                    // Server-side failure: the error text is shown only for load-more pages, so a
                    // failed first page shows no toast.
                    if (result != null && !result.getErrorMsg().equals("")) {
                        if (offset!=0)
                            Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Undo the load-more step so offset points at the last page that loaded.
                    if (offset!=0)
                        offset=offset-pageSize;
                    break;
                case 3:
                    // This toast is shown for any network failure, first page included.
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    if (offset!=0)
                        offset=offset-pageSize;
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.fragment_other_type_classroom;
    }

}
