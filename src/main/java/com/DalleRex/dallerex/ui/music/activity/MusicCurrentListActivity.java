/*
 * Lists the current playlist in a RecyclerView with a player-controller fragment in a container
 * below it. The controller fragment is created the first time it must be shown, then only shown or
 * hidden. Those changes are driven by whether an item is current, by the player's broadcasts and
 * by a MusicControllCancel event. ScrollDirectionListener reports the scroll direction, which
 * slides the container out of view and back. The broadcast receiver and the EventBus registration
 * are made in init and released in onDestroy.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.ui.Classroom.Fragment.MusicControllFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.adapter.MusicCurrentListAdapter;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ScrollDirectionListener;
import com.DalleRex.dallerex.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicCurrentListActivity extends BaseActivity implements ScrollDirectionListener.ScrollVisibilityCallback {
    @BindView(R.id.music_current_list_title)
    MyTitle mMusicCurrentListTitle;
    @BindView(R.id.music_current_rv)
    RecyclerView mMusicCurrentRv;
    @BindView(R.id.music_controller_container)
    FrameLayout mMusicControllerContainer;
    /**
     * Stays null until first shown; after that the same instance is reused.
     */
    MusicControllFragment controllerFragment;
    MusicCurrentListAdapter listAdapter;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_current_list_layout;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    /**
     * The first show adds the fragment; later calls only toggle its visibility, and a hide before
     * any show does nothing. commitAllowingStateLoss lets this run from broadcasts or events that
     * arrive after the activity's state was saved, though such a change is not restored.
     */
    private void showControllerFragment(boolean show) {
        FragmentManager frgMg = getSupportFragmentManager();
        FragmentTransaction transaction = frgMg.beginTransaction();
        if (show) {
            if (controllerFragment == null) {
                controllerFragment = MusicControllFragment.newInstance();
                transaction.add(R.id.music_controller_container, controllerFragment)
                        .commitAllowingStateLoss();
            } else {
                transaction.show(controllerFragment).commitAllowingStateLoss();
            }

        } else {
            if (controllerFragment != null) {
                transaction.hide(controllerFragment).commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void init() {
        super.init();
        initRecievers();
        EventBus.getDefault().register(this);
        mMusicCurrentListTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mMusicCurrentListTitle.setTitle("播放列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMusicCurrentRv.setLayoutManager(layoutManager);
        listAdapter = new MusicCurrentListAdapter(this);
        mMusicCurrentRv.setAdapter(listAdapter);
        // Without a current item, the controller stays absent until a broadcast shows it.
        if (MusicPlayer.getInstance().getCurrentMusic() != null) {
            showControllerFragment(true);
        }

        // The listener calls onHide and onShow below as the list scrolls.
        mMusicCurrentRv.addOnScrollListener(new ScrollDirectionListener(this, UiUtils.getStatusBarHeight(this)));
    }

    private void initRecievers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        filter.addAction("com.meltaro.intent.DURATION_UPDATE");
        filter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        registerReceiver(playerReceiver, filter);
    }

    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // DURATION_UPDATE is registered but matches no case, so it has no effect here. Both
            // handled actions show the controller and redraw every row.
            switch (intent.getAction()) {
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    if (MusicPlayer.getInstance().getCurrentMusic() != null && listAdapter != null) {
                        showControllerFragment(true);
                        listAdapter.notifyDataSetChanged();
                    }
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    showControllerFragment(true);
                    listAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(playerReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(MusicControllCancel cancel) {
        showControllerFragment(false);
    }

    /**
     * Moves the container down by its height plus its bottom margin so it leaves the screen
     * completely; for example, 150 px high with a 20 px margin moves 170 px. The cast needs the
     * container's parent to be a RelativeLayout.
     */
    @Override
    public void onHide() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMusicControllerContainer.getLayoutParams();
        mMusicControllerContainer.animate().translationY(mMusicControllerContainer.getHeight() + layoutParams.bottomMargin)
                .setInterpolator(new AccelerateInterpolator(3));
    }

    @Override
    public void onShow() {
        // Returns the container to its laid-out position, slowing as it arrives.
        mMusicControllerContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3));
    }
}
