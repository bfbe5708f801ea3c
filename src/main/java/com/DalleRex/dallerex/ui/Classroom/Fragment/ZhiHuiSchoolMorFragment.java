/*
 * Shows a paged list of training items for one type and source in a pull-to-refresh RecyclerView.
 * Refresh and load-more move the start offset and call loadList. loadList sends a signed POST
 * whose reply arrives in this fragment's Error and Success callbacks. Those store the parsed reply
 * in fields and send a message code to the handler, which then updates the adapter or shows a
 * toast. The type and source come from the arguments set by newInstance and are read in
 * onActivityCreated before the first load.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.ZhihuiSchollListBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.ZhiHuiSchoolListAdapter;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiHuiSchoolMorFragment extends BaseFragment implements StringResultCallback {

    @BindView(R.id.class_other_type_rv)
    RecyclerView mClassOtherTypeRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state: start is the offset of the page being requested and limit is the page size,
     * and both go with each request.
     */
    private int type = 0;
    private String source = "1";
    private int start = 0;
    private int limit = 20;
    /**
     * Written by Success and read by the handler; holds the reply's error code and message.
     */
    private Result result;
    ZhihuiSchollListBean listBean;
    List<ZhihuiSchollBean.ZhiHuiSchoolData> schoolList;
    ZhiHuiSchoolListAdapter adapter;
    /**
     * Message codes: 1 means the list was parsed, 2 means the server reported an error, and 3
     * means the request failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UiUtils.dismissLoading();
            // With no bound views there is nothing to update, so the message is dropped after the
            // loading dialog is dismissed.
            if (mRefreshLayout == null) {
                return;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // On failure the offset steps back one page, so the next load-more asks for the same
            // page again. For example, start 40 fails and becomes 20, and the next load-more
            // raises it to 40 again. A failed first page stays at 0.
            if (msg.what != 1 && start > 0) {
                start -= limit;
            }
            switch (msg.what) {
                case 1:
                    // An offset of 0 means a refresh, so the rows are replaced; later pages are
                    // appended.
                    if (start == 0) {
                        adapter.replaceSchools(listBean.getData().getList());
                    } else {
                        adapter.appendSchools(listBean.getData().getList());
                    }
                    break;
                case 2:
                    // Shows the server's message when there is one, otherwise a fixed
                    // network-error text.
                    if (result != null && !result.getErrorMsg().equals("")) {
                        Toast.makeText(context, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    Toast.makeText(context, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void loadList() {
        Map<String, String> params = new HashMap<>();
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("type", type + "");
        params.put("source",source);
        HttpUtils.postSigned(params, "https://www.app-server.example/index.php?r=api/version2/train/trainList", this);
    }

    public static ZhiHuiSchoolMorFragment newInstance(int type, String source) {
        ZhiHuiSchoolMorFragment courseOtherTypeFragment = new ZhiHuiSchoolMorFragment();
        Bundle args = new Bundle();
        // The type is stored under the key "position", which onActivityCreated reads back.
        args.putInt("position", type);
        args.putString("source",source);
        courseOtherTypeFragment.setArguments(args);
        return courseOtherTypeFragment;
    }


    @Override
    public int setContextView() {
        return R.layout.fragment_zhhui_school_more;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages so none reach the handler after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void Error(Throwable throwable) {
        LogUtils.e(throwable);
        handler.sendEmptyMessage(3);
    }

    @Override
    public void Success(String result) {
        LogUtils.e(result);
        this.result = GsonUtils.fromJson(result, Result.class);

        // Here an error code of 1 marks a good reply, and only then is the same text parsed again
        // as the list bean.
        if (this.result.getError() == 1) {
            listBean = GsonUtils.fromJson(result, ZhihuiSchollListBean.class);
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        type = args.getInt("position");
        source = args.getString("source");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mClassOtherTypeRv.setLayoutManager(mLayoutManager);
        schoolList = new ArrayList<>();
        adapter = new ZhiHuiSchoolListAdapter(getActivity(), schoolList);
        mClassOtherTypeRv.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                start = 0;
                loadList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; the handler undoes this step if the load fails.
                start += limit;
                loadList();
            }
        });
        loadList();
    }
}
