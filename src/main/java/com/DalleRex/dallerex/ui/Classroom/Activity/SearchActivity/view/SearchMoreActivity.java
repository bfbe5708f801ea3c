/*
 * Shows a paged list of search results for one category, taken from the starting intent's type and
 * keyword, and lets the user edit the keyword and search again. Pull-to-refresh, load-more and the
 * Enter key each set offset and then call getData, which posts the keyword, offset and page size
 * to the search endpoint. The network callback stores the parsed response in fields and signals
 * the Handler. On its thread the Handler either replaces or appends adapter data depending on
 * offset, or rolls offset back and shows a toast. offset, result and searchData are shared between
 * the callback and the Handler.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Bean.SearchBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.SearchMoreAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class SearchMoreActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, View.OnKeyListener {

    @BindView(R.id.mSearchMoreEt)
    EditText mSearchMoreEt;
    @BindView(R.id.mSearchMoreDelete)
    ImageView mSearchMoreDelete;
    @BindView(R.id.mSearchMoreType)
    TextView mSearchMoreType;
    @BindView(R.id.mSearchMoreRv)
    PullLoadMoreRecyclerView mSearchMoreRv;

    /**
     * searchType sets the header text and hint and is sent as tagid; keyword is the searched text
     * and is replaced from the edit box when Enter is pressed.
     */
    private String searchType, keyword;
    /**
     * Last page parsed by the callback and read by the Handler; it starts as the empty instance
     * handed to the adapter.
     */
    SearchBean.SearchData searchData;
    /**
     * Last response envelope; it is set to null after a network error so the Handler falls back to
     * the fixed message.
     */
    Result result;
    /**
     * Start index of the requested page, moved in steps of pageLimit: after two load-mores it is
     * 40, so the request asks for items 40 to 59.
     */
    private int offset = 0;
    private int pageLimit = 20;
    InputMethodManager inputMethodManager;

    SearchMoreAdapter adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the refresh or load spinner whatever the outcome.
            mSearchMoreRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 1:
                    // An offset of 0 means a fresh search or refresh, so the list is replaced; any
                    // other offset appends the page.
                    if (offset == 0) {
                        adapter.resetData(searchData);
                    } else {
                        adapter.appendData(searchData);
                    }
                    break;
                case 0:
                    // Undoes the step onLoadMore took, so the next load-more asks for the same
                    // page again: a failed load at 40 returns offset to 20, and the next load-more
                    // requests 40. At offset 0 there is nothing to undo.
                    if (offset != 0) {
                        offset -= pageLimit;
                    }
                    // The server's message is shown when there is one; after Error, or when the
                    // body could not be parsed, the fixed network-error text is used.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(SearchMoreActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchMoreActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the delete icon only while the box holds text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (str.isEmpty()) {
                mSearchMoreDelete.setVisibility(View.GONE);
            } else {
                mSearchMoreDelete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * With an empty keyword no request is sent: it shows a toast, stops the spinner and undoes the
     * offset step as a failed load would.
     */
    private void getData() {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            mSearchMoreRv.setPullLoadMoreCompleted();
            if (offset != 0) {
                offset -= pageLimit;
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("start", "" + offset);
        map.put("limit", "" + pageLimit);
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("tagid", searchType);
        // The callback writes the shared fields before it signals, so the Handler reads the values
        // set by this response.
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/search/live", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                result = null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String json) {
                result = GsonUtils.fromJson(json, Result.class);
                // An error value of 1 marks success here; the same body is then parsed again as
                // SearchBean to get the data.
                if (result != null && result.getError() == 1) {
                    SearchBean searchBean = GsonUtils.fromJson(json, SearchBean.class);
                    searchData = searchBean.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Needs non-null keyword and searchType from the intent, because length() and equals() are
     * called on them. An unlisted type keeps the layout's own header and hint.
     */
    private void initView() {
        mSearchMoreEt.setText(keyword);
        mSearchMoreEt.setSelection(keyword.length());
        // The box starts filled with the keyword, so the delete icon starts visible.
        mSearchMoreDelete.setVisibility(View.VISIBLE);
        if (searchType.equals("special")) {
            mSearchMoreType.setText("推荐专家");
            mSearchMoreEt.setHint("请输入专家名称");
        } else if (searchType.equals("live")) {
            mSearchMoreType.setText("语音课堂");
            mSearchMoreEt.setHint("请输入语音课堂名称");
        } else if (searchType.equals("video")) {
            mSearchMoreType.setText("视频直播");
            mSearchMoreEt.setHint("请输入视频课堂名称");
        } else if (searchType.equals("zhuanti")) {
            mSearchMoreType.setText("专题");
            mSearchMoreEt.setHint("请输入专题名称");
        }

        mSearchMoreEt.addTextChangedListener(textWatcher);
        mSearchMoreEt.setOnKeyListener(this);
        mSearchMoreRv.setLinearLayout();

        // The adapter starts with an empty data object; the first response replaces it through
        // resetData.
        searchData = new SearchBean.SearchData();
        adapter = new SearchMoreAdapter(this, searchType, searchData);
        mSearchMoreRv.setAdapter(adapter);

        mSearchMoreRv.setOnPullLoadMoreListener(this);
        mSearchMoreRv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh only while the list is scrolled to its top
                int top = 0;
                // Reads the top of the first visible child; with an empty list top stays 0, so
                // refresh stays enabled. A negative top means the list is scrolled down, which
                // turns refresh off.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View c = recyclerView.getChildAt(0);
                    top = c.getTop();
                }
                mSearchMoreRv.setPullRefreshEnable(top >= 0);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page, so the Handler replaces the list.
        offset = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Steps forward before the request; getData or the Handler steps back if it fails.
        offset += pageLimit;
        getData();
    }

    @Override
    public void init() {
        super.init();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // The extras are read before initView, which uses them, and the first load follows.
        searchType = intent.getStringExtra("type");
        keyword = intent.getStringExtra("keyword");
        initView();
        getData();
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_more;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the Handler does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.mSearchMoreDelete, R.id.mSearchMoreClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSearchMoreDelete:
                mSearchMoreEt.setText("");
                break;
            case R.id.mSearchMoreClose:
                // Hides the keyboard before the screen closes.
                inputMethodManager.hideSoftInputFromWindow(mSearchMoreEt.getWindowToken(), 0);
                myFinish();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key-down only, so one Enter press runs one search; returning true consumes it,
        // and every other event goes on to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            offset = 0;
            keyword = mSearchMoreEt.getText().toString().trim();
            getData();
            return true;
        }
        return false;
    }
}
