/*
 * Shows a compact now-playing bar with cover, title and artist, plus a play/pause button, for
 * whatever the shared MusicPlayer holds. onCreate subscribes to EventBus, onActivityCreated fills
 * the bar and then registers a broadcast receiver for playbar and play-status actions, and
 * onDestroy undoes both registrations. Track details reach the bar three ways: read directly at
 * start-up, re-read from the player on a PLAYBAR_UPDATE broadcast, or taken from a
 * MusicControllEvent. Taps post a close event, open MusicActivity, or toggle playback.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.ui.music.activity.MusicActivity;
import com.DalleRex.dallerex.ui.music.bean.MusicControllCancel;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.meltaro.sweetmusicplayer.business.playmusic.PlayMusicContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicControllFragment extends BaseFragment implements PlayMusicContract.View {

    @BindView(R.id.controll_cancel)
    ImageView mControllCancel;
    @BindView(R.id.controll_cover)
    ImageView mControllCover;
    @BindView(R.id.controll_title)
    TextView mControllTitle;
    @BindView(R.id.controll_teach_name)
    TextView mControllTeachName;
    @BindView(R.id.controll_play)
    ImageView mControllPlay;
    /**
     * Written only by onActivityCreated; the receiver and the event handler update the views but
     * leave these fields unchanged.
     */
    String title;
    String cover;
    String artist;
    IntentFilter intentFilter;
    /**
     * A single receiver instance per fragment, so onDestroy can unregister the same object that
     * registerPlaybackReceiver registered.
     */
    private BroadcastReceiver playbackReceiver = new PlaybackReceiver();
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 修改播放条
            switch(action) {
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                     updatePlayBar();
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE" :
                    // The icon shows the action a tap will take: pause while playing, play
                    // otherwise.
                    if(MusicPlayer.getInstance().isPlaying()) {
                        mControllPlay.setImageResource(R.mipmap.home_music_controll_pause);
                    } else {
                        mControllPlay.setImageResource(R.mipmap.home_music_controll_play);
                    }
                    break;
            }
        }
    }

    /**
     * Must list exactly the actions PlaybackReceiver handles; it is registered on the host
     * activity, which onActivityCreated guarantees exists.
     */
    private void registerPlaybackReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        intentFilter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        getActivity().registerReceiver(playbackReceiver, intentFilter);
    }
    public static MusicControllFragment newInstance() {
        MusicControllFragment fragment = new MusicControllFragment();

        return fragment;
}

    @Override
    public int setContextView() {
        return R.layout.fragment_music_controll;
    }

    private void updatePlayBar() {
        // If the player has no current track the bar keeps whatever it showed before.
        AbstractMusic music = MusicPlayer.getInstance().getCurrentMusic();
        if(music != null) {
            mControllTitle.setText(music.getTitle());
            BitmapUtils.INSTANCE.showRoundImage(mControllCover,music.getArtPic());
            mControllTeachName.setText(music.getArtist());
        }
    }

    @Override
    public void setPresenter(PlayMusicContract.Presenter presenter) {
    }

    @Override
    public void togglePanel() {

    }

    /**
     * 全局广播播放音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMusicControllEvent(MusicControllEvent event){
        // ThreadMode.MAIN delivers this on the UI thread, which is why it can set the views
        // directly.
        if (event != null){
            LogUtils.e("收到广播了");

            mControllTitle.setText(event.getTitle());
            BitmapUtils.INSTANCE.showRoundImage(mControllCover,event.getCover());
            mControllTeachName.setText(event.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The live player track is preferred; only when there is none does the bar fall back to
        // the persisted playlist and saved position.
        AbstractMusic music = MusicPlayer.getInstance().getCurrentMusic();
        if(music != null) {
            title = music.getTitle();
            cover = music.getArtPic();
            artist = music.getArtist();
            mControllTitle.setText(title);
            BitmapUtils.INSTANCE.showRoundImage(mControllCover,cover);
            mControllTeachName.setText(artist);
        } else {
            List<MusicHisBean.MusicHisList> playlist = PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class);
            int index = PlaybackStorage.getSavedPosition();
            // A negative saved position means nothing was stored, so the bar is left at its layout
            // defaults.
            if(index > -1) {

                title = playlist.get(index).getTitle();
                cover = playlist.get(index).getArtPic();
                artist = playlist.get(index).getArtist();
                mControllTitle.setText(title);
                BitmapUtils.INSTANCE.showRoundImage(mControllCover,cover);
                mControllTeachName.setText(artist);
            }
        }
        if(MusicPlayer.getInstance().isPlaying()) {//更新播放条状态
            mControllPlay.setImageResource(R.mipmap.home_music_controll_pause);
        } else {
            mControllPlay.setImageResource(R.mipmap.home_music_controll_play);
        }
        // Registered after the views are filled, so a broadcast can only refresh an already
        // initialised bar.
        registerPlaybackReceiver();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onActivityCreated.
        getActivity().unregisterReceiver(playbackReceiver);
        //取消订阅事件
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.controll_cancel, R.id.controll_cover, R.id.controll_title, R.id.controll_play, R.id.controll_deatails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.controll_cancel:
                // The bar does not hide itself; whichever subscriber receives MusicControllCancel
                // handles closing it.
                EventBus.getDefault().post(new MusicControllCancel());//关闭播放控制条
                break;
            case R.id.controll_cover:
            // Cover, title and the details area all fall through to the same navigation.
            case R.id.controll_title:
            case R.id.controll_deatails:
                startActivity(new Intent(getActivity(), MusicActivity.class));
                // Called right after startActivity so the slide-up animation applies to that
                // transition.
                getActivity().overridePendingTransition(R.anim.classroom_lists_slide_up_in, R.anim.classroom_lists_hold);
                break;
            case R.id.controll_play:
                // The icon is switched from the state read before the toggle, ahead of the player
                // call; a later PLAY_STATUS_UPDATE broadcast re-derives it from isPlaying().
                if(MusicPlayer.getInstance().isPlaying()) {
                    mControllPlay.setImageResource(R.mipmap.home_music_controll_play);
                    MusicPlayer.getInstance().pause();
                } else {
                    mControllPlay.setImageResource(R.mipmap.home_music_controll_pause);
                    MusicPlayer.getInstance().play();
                }
                break;
                default:break;
        }
    }

}
