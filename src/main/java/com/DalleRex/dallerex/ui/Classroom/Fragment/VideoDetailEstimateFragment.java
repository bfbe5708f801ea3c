/*
 * Shows a paged list of comments for one item in a fragment. The item is chosen by the "type" and
 * "typeId" arguments. Pages are fetched with an offset and page size. Network callbacks post their
 * results to a Handler as messages. Each message carries a request sequence number, and results
 * from superseded requests are dropped. Pull to refresh resets the offset to 0 and replaces the
 * list. Load more moves the offset forward before it requests, and the handler moves it back when
 * the page is empty or fails. initList must run before any load, because the handler needs the
 * adapter and views.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailCommentBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.VideoDetailEstimateAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailEstimateFragment extends BaseFragment {
    @BindView(R.id.video_detail_estimate_sum)
    TextView videoDetailEstimateSum;
    @BindView(R.id.video_detail_estimate_rv)
    RecyclerView videoDetailEstimateRv;
    @BindView(R.id.video_detail_no_estimate)
    ImageView videoDetailNoEstimate;
    List<VideoDetailCommentBean.DataBean.ListBean> commentList;
    VideoDetailEstimateAdapter adapter;
    VideoDetailCommentBean commentBean;
    /**
     * Static, so all instances of this fragment share it. It is used only when it is non-null, to
     * register this fragment's root view at pager position 2.
     */
    private static CustomViewPager viewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    int offset = 0;  // 分页起始位置
    int pageSize = 15;  // 每页
    /**
     * Defaults to "0". onActivityCreated replaces it with the "type" argument, which can be null
     * if that argument is absent.
     */
    String commentType = "0";
    String typeId = "";
    Result result;
    int requestSeq = 0;  // 最新请求的序号


    public VideoDetailEstimateFragment() {

    }


    //刷新数据
    public void refreshComments(){
        // This triggers load more, not refresh, so it moves the offset forward one page and
        // appends. Before the views exist mRefreshLayout is null and nothing happens.
        if (mRefreshLayout!=null){
            mRefreshLayout.autoLoadMore();

        }
    }


    @Override
    public int setContextView() {
        return R.layout.fragment_video_detail_estimate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments bundle must be set. A fragment created without arguments fails on the next
        // line.
        Bundle args = getArguments();
        commentType = args.getString("type");  // 评论所在的 type
        typeId = args.getString("typeId");  // 评论所在的id
        if (viewPager!=null){
            viewPager.setObjectForPosition(rootView,2);
        }
        initList();
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment. The list and views are updated from there, whatever thread the
     * HTTP callbacks use.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 holds the sequence number of the request that sent the message. For example, a
            // refresh sends request 4, then a load more sends request 5. When request 4 answers
            // late, 4 is not 5, so it is ignored.
            if (msg.arg1 != requestSeq){
                return;  // 旧请求的结果
            }
            // Both indicators are stopped whichever gesture started the request, because a single
            // handler serves refresh and load more.
            UiUtils.dismissLoading();
            mRefreshLayout.finishRefresh();  // 停止刷新
            mRefreshLayout.finishLoadMore(); // 停止加载更多
            switch (msg.what){
                case 1: // 请求数据成功
                    commentBean = (VideoDetailCommentBean) msg.obj;
                    // The first page replaces the list and sets the total, and later pages append.
                    // An empty page undoes the offset step: 30 becomes 15, and the next load-more
                    // asks for 30 again. An empty first page clears the list and keeps offset at 0.
                    if (offset==0){
                        adapter.setComments(commentBean.getData().getList());
                        videoDetailEstimateSum.setText("共"+commentBean.getData().getCount()+"个评价");
                    }else if(offset!=0 && commentBean.getData().getList().size()>0){
                        adapter.addComments(commentBean.getData().getList());
                    }else {
                        offset -= pageSize;
                    }
                    break;
                case 2: // 接口返回错误
                    result = (Result) msg.obj;
                    // The server's message is shown only for later pages. An error on the first
                    // page (offset 0) stays silent and leaves the list as it was.
                    if (result!=null && !"".equals(result.getErrorMsg())){
                        if (offset!=0){
                            Toast.makeText(context,result.getErrorMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (offset!=0){
                        offset -= pageSize;
                    }
                    break;
                case 3:  // 网络异常
                    // Unlike the error case, this toast appears for every page, including the
                    // first.
                    Toast.makeText(context,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    if (offset!=0){
                        offset -= pageSize;
                    }
                    break;
            }
            // The empty image depends on what the adapter now holds, not on this response. A
            // failed load more over a full list keeps it hidden.
            if (adapter.getItemCount()<=0){
                videoDetailNoEstimate.setVisibility(View.VISIBLE);
            }else {
                videoDetailNoEstimate.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sends one page request using the current offset. The request gets a new sequence number,
     * which makes every earlier request's result stale.
     */
    private void loadComments() {
        // 请求评论
        final int seq = ++requestSeq;
        // The values go as strings. The second page, for example, sends start="15" and limit="15".
        Map<String,String> params = new HashMap<>();
        params.put("start",offset+"");
        params.put("limit",pageSize+"");
        params.put("type",commentType);
        params.put("typeid",typeId);
        HttpUtils.postSigned(params, "https://api.example/index.php?r=api/version2/live/commentList", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                // A transport failure becomes message 3, tagged with this request's sequence
                // number.
                handler.obtainMessage(3, seq, 0).sendToTarget();
            }

            @Override
            public void Success(String jsonStr) {
                // The body is parsed twice: first as Result to read its error flag, then as the
                // full comment bean. The code treats an error value of 1 as success.
                Result result = GsonUtils.fromJson(jsonStr,Result.class);
                if (result.getError()==1){
                    VideoDetailCommentBean commentBean = GsonUtils.fromJson(jsonStr,VideoDetailCommentBean.class);
                    handler.obtainMessage(1, seq, 0, commentBean).sendToTarget();
                }else {
                    handler.obtainMessage(2, seq, 0, result).sendToTarget();
                }
            }
        });
    }

    /**
     * The order matters here. The views are reset and the adapter is attached with an empty list
     * before any result can arrive. After that the listeners are set, and only then is the first
     * page loaded at offset 0.
     */
    private void initList() {
            //初始化数据
        videoDetailNoEstimate.setVisibility(View.GONE);  // 先隐藏无评价提示
        videoDetailEstimateSum.setText("共0个评价");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        videoDetailEstimateRv.setLayoutManager(manager);
        commentList = new ArrayList<>();
        adapter = new VideoDetailEstimateAdapter(context,commentList);
        videoDetailEstimateRv.setAdapter(adapter);
        //   下拉刷新 和 加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // offset is advanced before the request. If the page comes back empty or fails, the
            // handler moves it back.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多
                offset+=pageSize;
                loadComments();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With offset at 0, the handler replaces the list and updates the total.
                offset = 0;
                loadComments();
            }
        });
        // 请求评论
       loadComments();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any result messages already queued, so they are not handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
