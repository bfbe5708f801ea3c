/*
 * Searches songs by keyword against a paged HTTP endpoint and shows the results in a load-more
 * list. A stored keyword history, newest first, is shown whenever the search box is empty. A
 * search starts from the Enter key or a history tap, which reset the offset to zero, and reaching
 * the end of the list advances the offset by one page. Each request captures its offset and a
 * search sequence number, and its callbacks post both back through a Handler, which drops replies
 * from superseded searches and then either replaces or extends the list. A broadcast receiver and
 * an EventBus subscription show or hide a playback controller fragment; both are registered in
 * init and released in onDestroy.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.SearchActivity;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.adapter.MusicHisAdapter;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicSearchActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.music_search_et)
    EditText mMusicSearchEt;
    @BindView(R.id.music_search_clear)
    ImageView mMusicSearchClear;
    @BindView(R.id.music_search_result_rv)
    PullLoadMoreRecyclerView mMusicSearchResultRv;
    @BindView(R.id.music_search_no_result)
    TextView mMusicSearchNoResult;
    @BindView(R.id.search_his_layout)
    RelativeLayout mSearchHisLayout;
    @BindView(R.id.clear_his)
    TextView mClearHis;
    @BindView(R.id.search_data_rv)
    RecyclerView mSearchDataRv;
    @BindView(R.id.clear_layout)
    RelativeLayout mClearLayout;
    /**
     * Created on the first show request and afterwards only shown or hidden, so
     * toggleControllFragment adds a single instance per activity.
     */
    MusicControllFragment controllFragment;


    /**
     * Backing list given to resultAdapter when it is built; the handler changes the rows through
     * the adapter's setItems and addItems, not through this field.
     */
    List<MusicHisBean.MusicHisList> results;

    MusicHisAdapter resultAdapter;

    /**
     * Start index of the page last requested. A new search resets it to 0, each load-more raises
     * it by pageSize, and a failed later page lowers it again, so pages go 0, 20, 40.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Raised for each new keyword search. Replies that carry an older value are ignored.
     */
    private int searchSeq = 0;
    /**
     * Set by the success callback. It holds only the latest successful page; the handler reads
     * the page carried by message 1.
     */
    MusicHisBean.MusicHisData data;
    /**
     * Keywords newest first, capped at ten by addHistory and mirrored to storage as one
     * comma-joined string. The history adapter shares this list, so every change needs a
     * notifyDataSetChanged.
     */
    List<String> searchHistory;
    LinearLayoutManager layoutManager;
    SearchActivity.SearchAdapter historyAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Trimmed text of the last submitted search. Load-more reuses it, so editing the box without
     * pressing Enter does not change what later pages search for.
     */
    private String keyword;


    /**
     * Keeps the controller in step with player broadcasts. A bar update shows it and redraws the
     * result rows only when a song is loaded; a status update shows it in every case.
     */
    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        toggleControllFragment(true);
                        resultAdapter.notifyDataSetChanged();
                    }
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    toggleControllFragment(true);
                    break;
            }
        }
    };

    /**
     * Fed by the search callbacks. what 0 is a failure, with optional text in obj. what 1 carries
     * a new page in obj. arg1 is the request's offset and arg2 its search sequence.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Messages are handled on the thread that built this handler, the activity's main thread,
        // so view updates run there whichever thread the HTTP callback uses.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply for an earlier keyword is ignored.
            if (msg.arg2 != searchSeq) {
                return;
            }
            // Stops the load-more indicator for both outcomes, but only for the current search,
            // because stale replies have already returned above.
            mMusicSearchResultRv.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 0:
                    // A failed first page swaps the list for the no-result text. A failed later
                    // page undoes the step from onLoadMore: offset 40 fails, drops back to 20, and
                    // the next load-more asks for 40 again.
                    if (msg.arg1 == 0) {
                        mMusicSearchNoResult.setVisibility(View.VISIBLE);
                        mMusicSearchResultRv.setVisibility(View.GONE);
                    } else {
                        offset = offset - pageSize;
                    }
                    String errorMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(MusicSearchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MusicSearchActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    MusicHisBean.MusicHisData page = (MusicHisBean.MusicHisData) msg.obj;
                    // Offset 0 means a fresh search, so the rows are replaced; any other offset
                    // appends. The history panel is hidden once results arrive.
                    if (msg.arg1 == 0) {
                        resultAdapter.setItems(page.getList());
                    } else {
                        resultAdapter.addItems(page.getList());
                    }
                    mMusicSearchNoResult.setVisibility(View.GONE);
                    mMusicSearchResultRv.setVisibility(View.VISIBLE);
                    mSearchHisLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_search;
    }

    //刷新历史记录
    private void addHistory(final String keywoed) {
        if (TextUtils.isEmpty(keywoed)) return;
        // Only the empty-history branch notifies the adapter and reveals the clear control here.
        // In the other branch the Enter handler calls notifyDataSetChanged right after this method
        // returns.
        if (searchHistory.size() > 0) {
            for (int i = 0; i < searchHistory.size(); i++) {
                if (keywoed.equals(searchHistory.get(i))) {
                    searchHistory.remove(i);
                    break;
                }
            }
            searchHistory.add(0, keywoed);
            // The front insert can push the list one past ten, and removing the last, oldest entry
            // restores the cap.
            if (searchHistory.size() > 10) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            StringBuffer his = new StringBuffer();
            for (int i = 0; i < searchHistory.size(); i++) {
                his.append(searchHistory.get(i) + ",");
            }
            MyInfoManager.getInstance().setMusicHistory(this, his.toString());
        } else {
            MyInfoManager.getInstance().setMusicHistory(this, keywoed + ",");
            searchHistory.add(0, keywoed);
            historyAdapter.notifyDataSetChanged();
            updateHistoryState(false);
        }
    }


    /**
     * Loads the stored history into searchHistory and binds it to the history list. An empty
     * stored string splits into a single empty element, which is treated as no history and
     * switches to the empty state.
     */
    private void initData() {
        String mHistory = MyInfoManager.getInstance().getMusicHistory(this);
        String[] his = mHistory.split(",");
        searchHistory = new ArrayList<>(Arrays.asList(his));
        if (searchHistory.size() == 1 && searchHistory.get(0).equals("")) {
            searchHistory.clear();
            updateHistoryState(true);
        } else {
            updateHistoryState(false);
        }
        //添加之前搜过的内容
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mSearchDataRv.setLayoutManager(layoutManager);
        historyAdapter = new SearchActivity.SearchAdapter(this, searchHistory);
        mSearchDataRv.setAdapter(historyAdapter);

        // Tapping an entry runs a fresh search for the clicked view's tag from offset 0. The
        // history order is left unchanged.
        historyAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tagString = (String) view.getTag();
                mMusicSearchEt.setText(tagString);
                offset = 0;
                keyword = tagString;
                requestSearch();
            }
        });
    }

    /**
     * Subscribes playerReceiver to the player broadcasts. It stays registered until onDestroy.
     */
    private void initRecievers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        intentFilter.addAction("com.meltaro.intent.DURATION_UPDATE");
        intentFilter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        registerReceiver(playerReceiver, intentFilter);
    }

    /**
     * Builds the input method manager and result adapter that the receiver, the handler and
     * onPause use, which is why init runs this method before registering the receiver. It also
     * wires the search box: text changes toggle the clear icon and the history panel, and Enter
     * submits.
     */
    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mMusicSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = s.toString();

                // Emptying the box, by typing or with the clear icon, returns to the history
                // panel. Non-empty text only reveals the clear icon and does not start a search.
                if (searchString.isEmpty()) {
                    mMusicSearchClear.setVisibility(View.GONE);
                    mMusicSearchResultRv.setVisibility(View.GONE);
                    mSearchHisLayout.setVisibility(View.VISIBLE);
                } else {
                    mMusicSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mMusicSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN gives one search per Enter press, since the key also
                // sends ACTION_UP. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = mMusicSearchEt.getText().toString().trim();
                    offset = 0;
                    addHistory(keyword);
                    historyAdapter.notifyDataSetChanged();
                    requestSearch();
                    return true;
                }
                return false;
            }
        });


        results = new ArrayList<>();

        resultAdapter = new MusicHisAdapter(this, results, 0);

        mMusicSearchResultRv.setLinearLayout();

        mMusicSearchResultRv.setAdapter(resultAdapter);

        // Pull-to-refresh is off, so onRefresh stays empty and only load-more reaches
        // requestSearch.
        mMusicSearchResultRv.setPullRefreshEnable(false);

        mMusicSearchResultRv.setOnPullLoadMoreListener(this);
    }

    /**
     * true means no history: the no-result text shows in place of the history and the clear
     * control is hidden. false does the reverse.
     */
    public void updateHistoryState(boolean status) {
        mMusicSearchNoResult.setVisibility(status ? View.VISIBLE : View.GONE);
        mClearLayout.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.music_search_clear, R.id.clear_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                myFinish();
                break;
            case R.id.music_search_clear:
                mMusicSearchEt.getText().clear();
                mMusicSearchResultRv.setVisibility(View.GONE);
                mSearchHisLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.clear_his:
                // The keyboard is hidden first so it does not cover the confirmation dialog.
                inputMethodManager.hideSoftInputFromWindow(mMusicSearchEt.getWindowToken(), 0);
                showClearHistoryDialog();
                break;
        }
    }

    private void showClearHistoryDialog() {
        AlertView alertView = new AlertView("提示", "您是否确认清空历史记录", "", null,
                new String[]{"取消", "确认"},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 1 is the second button, the confirm action. The list in memory, the
                // stored string and the adapter are cleared together.
                if (position == 1) {
                    searchHistory.clear();
                    MyInfoManager.getInstance().clearMusicHistory(MusicSearchActivity.this);
                    historyAdapter.notifyDataSetChanged();
                    updateHistoryState(true);
                    Toast.makeText(MusicSearchActivity.this, "清空成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertView.show();
    }

    /**
     * Shows the controller, adding it on first use, or hides it if it exists.
     * commitAllowingStateLoss lets these commits run after the activity state is saved, for
     * example when a broadcast arrives in the background, where commit would throw.
     */
    private void toggleControllFragment(boolean b) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transation = fragmentManager.beginTransaction();
        if (b) {
            if (controllFragment == null) {
                controllFragment = MusicControllFragment.newInstance();
                transation.add(R.id.fragment_container, controllFragment)
                        .commitAllowingStateLoss();
            } else {
                transation.show(controllFragment).commitAllowingStateLoss();
            }
        } else {
            if (controllFragment != null) {
                transation.hide(controllFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Advances one page before requesting; the handler takes the step back if that page fails.
     */
    @Override
    public void onLoadMore() {
        offset += pageSize;
        requestSearch();
    }


    /**
     * Posts one page request for keyword at the current offset. A new search at offset 0 bumps
     * searchSeq. Both values are captured as finals, so each reply is judged by the request that
     * sent it, not by the offset or search that is current when it lands.
     */
    private void requestSearch() {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        if (offset == 0) {
            searchSeq++;
        }
        final int requestOffset = offset;
        final int requestSeq = searchSeq;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("start", "" + offset);
        params.put("limit", "" + pageSize);
        params.put("keyword", keyword);
        HttpUtils.postSigned(params, "https://www.musicapp.example/index.php?r=api/version2/sound/search", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "网络异常，请稍后重试";
                msg.arg1 = requestOffset;
                msg.arg2 = requestSeq;
                handler.sendMessage(msg);
            }

            @Override
            public void Success(String result) {
                LogUtils.e(result);
                Result baseResult = GsonUtils.fromJson(result, Result.class);
                // An error field of 1 is treated as success. Any other value, or a body that does
                // not parse, is posted as a failure carrying the server's message when there is
                // one.
                if (baseResult != null && baseResult.getError() == 1) {
                    MusicHisBean musicHisBean = GsonUtils.fromJson(result, MusicHisBean.class);
                    data = musicHisBean.getData();

                    Message pageMsg = new Message();
                    pageMsg.what = 1;
                    pageMsg.obj = musicHisBean.getData();
                    pageMsg.arg1 = requestOffset;
                    pageMsg.arg2 = requestSeq;
                    handler.sendMessage(pageMsg);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    // an unparsable response falls back to the default error toast
                    msg.obj = baseResult != null ? baseResult.getErrorMsg() : null;
                    msg.arg1 = requestOffset;
                    msg.arg2 = requestSeq;
                    handler.sendMessage(msg);
                }


            }
        });
    }


    /**
     * initView must build the adapter and input manager before initRecievers can deliver
     * broadcasts that use them, and initData then fills the history views. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void init() {
        super.init();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.music_search_top);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("type");
        }
        initView();
        initRecievers();
        initData();
    }

    /**
     * Releases the receiver and the EventBus subscription taken in init, so neither calls back
     * into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(playerReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(mMusicSearchEt.getWindowToken(), 0);
    }

    /**
     * Runs on the main thread because it changes fragments; any MusicControllCancel post hides the
     * controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel playerStop) {
        toggleControllFragment(false);
    }
}
