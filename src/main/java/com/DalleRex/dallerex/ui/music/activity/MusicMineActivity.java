/*
 * Shows the user's own lesson list, with pull-to-refresh, a "管理" button that opens
 * MusicMineDelActivity, and a floating playback controller. init registers for EventBus, builds
 * the views, wires refresh and starts the first fetch. Each fetch result is stored in fields, and
 * a message code (0 error, 1 data, 2 rejected) is posted to handler, which does all the UI
 * updates. Playback broadcasts show the controller and redraw the rows. EventBus events hide the
 * controller or refetch, and list scrolling slides the controller out of view and back.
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
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.adapter.MusicHisAdapter;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.music.bean.MusicUpdateList;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ScrollDirectionListener;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MusicMineActivity extends BaseActivity implements OnRefreshListener, ScrollDirectionListener.ScrollVisibilityCallback {

    @BindView(R.id.music_refresh)
    SmartRefreshLayout mMusicRefresh;
    /**
     * The data from the last successful response. It is written in the network callback just
     * before message 1 and read by initData.
     */
    MusicHisBean.MusicHisData musicHisData;
    /**
     * Set per response and cleared on a network error. Message 0 shows its error text when it is non-empty, otherwise a
     * generic network message.
     */
    Result result;

    @BindView(R.id.music_controller_container)
    FrameLayout mMusicControllerContainer;

    /**
     * The list instance given to the adapter at construction. It is emptied when the server
     * rejects the request.
     */
    List<MusicHisBean.MusicHisList> musicList;
    @BindView(R.id.music_his_list)
    PullLoadMoreRecyclerView mMusicHisList;
    MusicHisAdapter musicHisAdapter;
    @BindView(R.id.music_mine_title)
    MyTitle mMusicMineTitle;
    /**
     * Created lazily the first time the controller is shown. Later shows and hides reuse this same
     * instance instead of adding a new fragment.
     */
    MusicControllFragment controllerFragment;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_mine;
    }

    /**
     * Order matters: initView creates musicList and musicHisAdapter, which handler uses. getData
     * comes last so no response can arrive before the adapter exists.
     */
    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        initView();
        initRefresh();
        getData();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // Only the outer SmartRefreshLayout handles the pull gesture. The inner list's own
        // pull-refresh and load-more are switched off so two refresh mechanisms never compete.
        mMusicRefresh.setOnRefreshListener(this);
        mMusicRefresh.setEnableRefresh(true);
        mMusicHisList.setPullRefreshEnable(false);
        mMusicHisList.setPushRefreshEnable(false);
    }

    /**
     * 显示或隐藏控制栏Fragment
     *
     * @param isVisible 是否可见
     */
    private void setControllerVisible(boolean isVisible) {
        // Runs from broadcasts and EventBus events, which can arrive after the state is saved.
        // commitAllowingStateLoss avoids the IllegalStateException that a plain commit would throw
        // then.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isVisible) {
            if (controllerFragment == null) {
                controllerFragment = MusicControllFragment.newInstance();
                transaction.add(R.id.music_controller_container, controllerFragment).commitAllowingStateLoss();
            } else {
                transaction.show(controllerFragment).commitAllowingStateLoss();
            }
        } else {
            // Hiding before the fragment was ever created does nothing.
            if (controllerFragment != null) {
                transaction.hide(controllerFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends a signed POST with only the current user id. Neither callback touches views; both
        // hand off to handler by message code.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        HttpUtils.postSigned(map, "https://api.example/index.php?r=api/version2/sound/userList", new StringResultCallback() {
            @Override
            public void Error(Throwable throwable) {
                // The result is cleared so message 0 falls back to the generic network-error toast
                // instead of showing a stale server message.
                result = null;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void Success(String s) {
                result = GsonUtils.fromJson(s, Result.class);
                // An error value of 1 is treated as success here. The same body is parsed a second
                // time as MusicHisBean to get the typed list. Any other value leads to message 2.
                if (result.getError() == 1) {
                    MusicHisBean musicHisBean = GsonUtils.fromJson(s, MusicHisBean.class);
                    musicHisData = musicHisBean.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The title shows the item count. For example, 3 lessons give "我的列表(共3节课)".
        mMusicMineTitle.setTitle("我的列表(共" + musicHisData.getList().size() + "节课)");
        musicHisAdapter.setItems(musicHisData.getList());
    }

    /**
     * Every message first ends the refresh and load-more indicators, so the spinner stops on
     * success and on failure alike.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mMusicRefresh.finishRefresh();
            mMusicHisList.setPullLoadMoreCompleted();
            switch (msg.what) {
                case 0:
                    // A non-empty server message is shown if the last response had one, otherwise
                    // the generic network text.
                    if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(MusicMineActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MusicMineActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    initData();
                    break;
                case 2:
                    // The rows are cleared and the title is reset to zero. The toast is produced
                    // by posting message 0, which reads the error text from the same result.
                    musicList.clear();
                    musicHisAdapter.setItems(musicList);
                    sendEmptyMessage(0);
                    mMusicMineTitle.setTitle("我的列表(共0节课)");
                    break;
            }
        }
    };

    /**
     * Registered from initView and unregistered in onDestroy, so the receiver lives for the
     * activity's lifetime.
     */
    private void initRecievers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        intentFilter.addAction("com.meltaro.intent.DURATION_UPDATE");
        intentFilter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        registerReceiver(playbackReceiver, intentFilter);
    }

    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A playbar update shows the controller only when something is loaded in the
                // player. A status update shows it unconditionally. Both redraw the rows so they
                // reflect the new playback state.
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        setControllerVisible(true);
                        musicHisAdapter.notifyDataSetChanged();
                    }
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    setControllerVisible(true);
                    musicHisAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Sets up the title bar, adapter, controller and scroll tracking. It has to run before the
     * first fetch completes.
     */
    private void initView() {
        mMusicMineTitle.setShowLeftImg(true);
        mMusicMineTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK is set before finishing so the launching screen receives an OK result
                // when the user leaves with the back image.
                setResult(RESULT_OK);
                myFinish();
            }
        });
        mMusicMineTitle.setTitle("我的列表(共0节课)");
        mMusicMineTitle.setRightTextColor(getResources().getColor(R.color.color_007dff));
        mMusicMineTitle.setRightText("管理");
        mMusicMineTitle.setRightTvOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.launchActivity(MusicMineActivity.this, MusicMineDelActivity.class);
            }
        });

        musicList = new ArrayList<>();
        mMusicHisList.setLinearLayout();
        musicHisAdapter = new MusicHisAdapter(this, musicList, 1);
        mMusicHisList.setAdapter(musicHisAdapter);

        // If a track is already loaded on arrival, the controller is shown right away instead of
        // waiting for a broadcast.
        if (MusicPlayer.getInstance().getCurrentMusic() != null) {
            setControllerVisible(true);
        }

        initRecievers();

        // This activity is passed as the listener's ScrollVisibilityCallback, so scrolling drives
        // onHide and onShow below. The status bar height is passed along with it.
        mMusicHisList.getRecyclerView().addOnScrollListener(new ScrollDirectionListener(this,
                UiUtils.getStatusBarHeight(MusicMineActivity.this)));
    }

    /**
     * Undoes the receiver, EventBus registration and any queued handler messages set up during
     * init, so queued messages no longer reach the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(playbackReceiver);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The controller is hidden but the fragment is kept, so a later playback broadcast can show
     * the same instance again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel) {
        setControllerVisible(false);
    }

    /**
     * Any list-change event triggers a full refetch, the same as a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(MusicUpdateList updateList) {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Moves the controller down by its height plus its bottom margin so it ends fully below its
     * resting place. For example, height 150 px and margin 20 px give a translation of 170 px. The
     * accelerate interpolator starts slowly and speeds up.
     */
    @Override
    public void onHide() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMusicControllerContainer.getLayoutParams();
        int bottomMargin = lp.bottomMargin;
        int height = mMusicControllerContainer.getHeight();
        mMusicControllerContainer.animate()
                .translationY(height + bottomMargin)
                .setInterpolator(new AccelerateInterpolator(3));
    }

    @Override
    public void onShow() {
        mMusicControllerContainer.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3));
    }
}
