/*
 * Full-screen player page for whatever MusicPlayer currently holds. init builds the rotating
 * avatar animator and the per-track collect states before initView reads both, then registers a
 * receiver for the player's broadcasts and wires the seek bar. The receiver pushes progress,
 * buffering and play state into the views, and it reruns initView when the whole bar must be
 * refreshed. Button taps go straight to the MusicPlayer singleton, open the share dialog or other
 * pages, or toggle the collect state on the server. The receiver stays registered until onDestroy.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.music.MusicShareDialog;
import com.DalleRex.dallerex.ui.music.bean.MusicUpdateList;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.meltaro.sweetmusicplayer.util.MusicTimeFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicActivity extends BaseActivity {

    @BindView(R.id.music_list_tv)
    TextView mMusicListTv;
    @BindView(R.id.music_wengao_tv)
    TextView mMusicWengaoTv;
    @BindView(R.id.music_teacher_avatar)
    ImageView mMusicTeacherAvatar;
    @BindView(R.id.music_title)
    TextView mMusicTitle;
    @BindView(R.id.music_teacher_name)
    TextView mMusicTeacherName;
    @BindView(R.id.music_pb)
    SeekBar mMusicPb;
    @BindView(R.id.music_curr_time)
    TextView mMusicCurrTime;
    @BindView(R.id.music_count_time)
    TextView mMusicCountTime;
    @BindView(R.id.music_play)
    ImageView mMusicPlay;
    @BindView(R.id.music_add_icon)
    ImageView mMusicAddIcon;
    @BindView(R.id.music_add_tv)
    TextView mMusicAddTv;

    private ObjectAnimator avatarRotator;
    /**
     * Holds one "0"/"1" string per playlist entry, in playlist order, taken from isCollect();
     * initView treats "0" as not added and anything else as added.
     */
    List<String> collectStates;

    IntentFilter playbarFilter;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music;
    }

    @Override
    protected boolean isSlideBack() {
        return false;
    }


    /**
     * Order matters: initView starts avatarRotator and reads collectStates, so both must exist
     * before it runs.
     */
    @Override
    public void init() {
        super.init();
        StatusBarUtils2.setStatusBarDarkText(this, false);
        StatusBarUtils2.setStatusBarTranslucent(this, false);
        startAvatarRotation();
        loadCollectStates();
        initView();
        registerPlayerReceiver();
        setupSeekBar();
    }

    /**
     * After the default back handling, closeWithAnimation replaces the exit transition with the
     * no_anim pair.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }

    /**
     * The receiver registered in init is removed here so it no longer updates this activity's
     * views, and the pause stops the endless rotation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(playerReceiver);
        avatarRotator.pause();
    }

    /**
     * resume only undoes an earlier pause; an animator that was never started stays idle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        avatarRotator.resume();
    }

    @OnClick({R.id.music_list, R.id.music_share, R.id.music_wengao, R.id.music_add, R.id.music_right, R.id.music_left, R.id.music_cancel, R.id.music_play})
    public void onViewClicked(View view) {
        final AbstractMusic music = MusicPlayer.getInstance().getCurrentMusic();
        switch (view.getId()) {
            case R.id.music_wengao:// 查看文稿
                // Type "1" items open the live-room details page keyed by room id and title; other
                // items open the transcript page with the text passed in the bundle.
                if (music != null && !music.equals("")) {
                    if (music.getMusicType().equals("1")) { //直播
                        Bundle args = new Bundle();
                        args.putString("uid", music.getRoomId());
                        args.putString("title", music.getTitle());
                        ActivityUtils.launchActivity(this, WktDetailsActivity.class, args);
                    } else {
                        Bundle args = new Bundle();
                        args.putString("content", music.getWenGao());
                        ActivityUtils.launchActivity(this, MusicWengaoActivity.class, args);
                    }
                }
                break;
            case R.id.music_list:
                ActivityUtils.launchActivity(this, MusicCurrentListActivity.class);
                break;
            case R.id.music_share:
                // Sharing needs a non-empty share URL. The cover picture, title and artist become
                // the dialog's image, title and description, and true makes the friendzone entry
                // visible.
                if (music != null && !TextUtils.isEmpty(music.getShareUrl())) {
                    MusicShareDialog dialog = new MusicShareDialog(this, R.style.network_dialog,
                            music.getArtPic(), music.getTitle(), music.getArtist(),
                            music.getShareUrl(), music.getDataId(), music.getDataSoure(), true);
                    dialog.show();
                }
                break;
            case R.id.music_add:
                toggleCollect();
                break;
            case R.id.music_left: // 上一首
                // At playlist position 0 only a toast is shown; at any other position the player's
                // resume() is called.
                if (MusicPlayer.getInstance().getCurrentPosition() != 0) {
                    MusicPlayer.getInstance().resume();
                } else {
                    Toast.makeText(this, "当前为第一首", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.music_cancel: //关闭
                closeWithAnimation();
                break;
            case R.id.music_play:
                // The animator is paused together with the player so the avatar stops where it is.
                // On play, start() is needed only the first time, because resume() has no effect
                // on an animator that never started.
                if (MusicPlayer.getInstance().isPlaying()) {
                    avatarRotator.pause();
                    MusicPlayer.getInstance().pause();
                } else {
                    if (avatarRotator.isStarted()) {
                        avatarRotator.resume();
                    } else {
                        avatarRotator.start();
                    }
                    MusicPlayer.getInstance().play();
                }
                break;
            case R.id.music_right: // 下一首
                // Only the last position (size - 1) is refused with a toast; any other position
                // calls the player's stop().
                int size = MusicPlayer.getInstance().getPlaylist().size();
                if (MusicPlayer.getInstance().getCurrentPosition() != size - 1) {
                    MusicPlayer.getInstance().stop();
                } else {
                    Toast.makeText(this, "当前为最后一首", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Flips the icon and label before the request goes out, tells other screens to refresh through
     * MusicUpdateList, and sends the state from before the tap as type. Example: with state "0",
     * the page shows "已添加" at once and posts type "0"; only a successful reply records "1" at that
     * position. Error changes nothing, so the next tap sends the same type again.
     */
    private void toggleCollect() {
        AbstractMusic music = MusicPlayer.getInstance().getCurrentMusic();
        final int position = MusicPlayer.getInstance().getCurrentPosition();
        // Indexed by playlist position, which relies on collectStates having been built in
        // playlist order; a playlist that grew since they were loaded loads them again.
        if (collectStates.size() <= position) loadCollectStates();
        final String collectState = collectStates.get(position);
        if ("0".equals(collectState)) {
            mMusicAddIcon.setImageResource(R.drawable.public_collected_icon);
            mMusicAddTv.setText("已添加");
        }else {
            mMusicAddIcon.setImageResource(R.drawable.contacts_create_list_icon);
            mMusicAddTv.setText("添加");
        }
        EventBus.getDefault().post(new MusicUpdateList());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", MyInfoManager.getInstance().getAppUserId());
        params.put("sound_id", music.getDataId());
        params.put("type", collectState);
        HttpUtils.postSigned(params, "https://api.example/index.php?r=api/version2/sound/userSound", new StringResultCallback() {
            @Override
            public void Error(Throwable e) {
            }

            // The stored state flips only here, at the position captured when the user tapped,
            // even if the track has changed since.
            @Override
            public void Success(String body) {
                if ("0".equals(collectState)) {
                    collectStates.set(position, "1");
                }else {
                    collectStates.set(position, "0");
                }
            }
        });
    }

    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.music_no_anim);
    }

    /**
     * Builds the avatar animator without starting it: one full turn every 15 seconds at constant
     * speed, repeating forever. Starting is left to initView and the play button.
     */
    private void startAvatarRotation() {
        LinearInterpolator interpolator = new LinearInterpolator();
        avatarRotator = ObjectAnimator.ofFloat(mMusicTeacherAvatar, "rotation", 0f, 360f);
        avatarRotator.setDuration(1000 * 15);
        avatarRotator.setInterpolator(interpolator);
        avatarRotator.setRepeatMode(ValueAnimator.RESTART);
        avatarRotator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Rebuilds the list from scratch so its positions line up with the current playlist; a null or
     * empty playlist leaves it empty.
     */
    private void loadCollectStates() {
        collectStates = new ArrayList<>();
        List<AbstractMusic> musicList = MusicPlayer.getInstance().getPlaylist();
        if (musicList != null && musicList.size() > 0) {
            for (AbstractMusic music : musicList) {
                collectStates.add(music.isCollect());
            }
        }
    }

    /**
     * The listener keeps the latest progress in its own field and seeks only when the finger
     * lifts, so dragging updates the time label without seeking on every step.
     */
    private void setupSeekBar() {
        mMusicPb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for setProgress calls from the receiver and initView, so the
                // label follows playback as well as dragging.
                this.progress = progress;

                mMusicCurrTime.setText(TimeUtils.formatMinuteSecond(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicPlayer.getInstance().seekTo(progress);
            }
        });
    }

    /**
     * These four actions are exactly the ones playerReceiver handles.
     */
    private void registerPlayerReceiver() {
        playbarFilter = new IntentFilter();
        playbarFilter.addAction("com.meltaro.intent.PLAYBAR_UPDATE");
        playbarFilter.addAction("com.meltaro.intent.PLAY_STATUS_UPDATE");
        playbarFilter.addAction("com.meltaro.intent.DURATION_UPDATE");
        playbarFilter.addAction("com.meltaro.intent.BUFFER_UPDATE");
        registerReceiver(playerReceiver, playbarFilter);
    }

    /**
     * Fills every view from the current item and runs again on each PLAYBAR_UPDATE broadcast. With
     * no current item, only the counter and the rotation check run.
     */
    private void initView() {
        AbstractMusic playingMusic = MusicPlayer.getInstance().getCurrentMusic();
        if (playingMusic != null) {
            BitmapUtils.INSTANCE.showCirImage(mMusicTeacherAvatar, playingMusic.getArtPicHuge());
            mMusicTitle.setText(playingMusic.getTitle());
            mMusicTeacherName.setText(playingMusic.getArtist());
            if (MusicPlayer.getInstance().isPlaying()) {
                mMusicPlay.setImageResource(R.drawable.music_start);
            }
            // setMax comes before setProgress so the restored position is not clamped to an older
            // maximum.
            mMusicPb.setMax(playingMusic.getDuration());
            mMusicCountTime.setText(playingMusic.getDurationStr());
            // A saved time of 0 or less leaves the label and bar as they are.
            if (PlaybackStorage.getSavedTime() > 0) {
                mMusicCurrTime.setText(MusicTimeFormat.formatTime(PlaybackStorage.getSavedTime()));
                mMusicPb.setProgress(PlaybackStorage.getSavedTime());
            }

            int position = MusicPlayer.getInstance().getCurrentPosition();
            // This guard covers a playlist that grew after collectStates was built.
            if (collectStates.size() > position) {
                if ("0".equals(collectStates.get(position))) {
                    mMusicAddIcon.setImageResource(R.drawable.contacts_create_list_icon);
                    mMusicAddTv.setText("添加");
                }else {
                    mMusicAddIcon.setImageResource(R.drawable.public_collected_icon);
                    mMusicAddTv.setText("已添加");
                }
            }

            if (playingMusic.getMusicType().equals("1")) { //直播
                mMusicWengaoTv.setText("直播间");
            } else {
                mMusicWengaoTv.setText("文稿");
            }
        }
        List<AbstractMusic> musicList = MusicPlayer.getInstance().getPlaylist();
        // The counter is 1-based: position 2 in a five-item playlist shows "3/5".
        if (musicList != null && !"".equals(musicList) && musicList.size() > 0) {
            mMusicListTv.setText((MusicPlayer.getInstance().getCurrentPosition() + 1) + "/" + musicList.size());
        }
        LogUtils.logPlayingState(MusicPlayer.getInstance().isPlaying());
        // The rotation starts here only when the player is already playing; otherwise the play
        // button starts it later.
        if (MusicPlayer.getInstance().isPlaying()) {
            avatarRotator.start();
        }
    }


    /**
     * Progress and buffer values are read from the intent extras, with 0 as the default. The play
     * icon is decided by asking MusicPlayer, not by reading the intent.
     */
    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.meltaro.intent.DURATION_UPDATE":
                    int currentTime = intent.getIntExtra("currentTime", 0);
                    mMusicPb.setProgress(currentTime);
                    mMusicCurrTime.setText(TimeUtils.formatMinuteSecond(currentTime));
                    break;
                case "com.meltaro.intent.PLAY_STATUS_UPDATE":
                    if (MusicPlayer.getInstance().isPlaying()) {
                        mMusicPlay.setImageResource(R.drawable.music_start);
                    } else {
                        mMusicPlay.setImageResource(R.drawable.music_stop);
                    }
                    break;
                case "com.meltaro.intent.BUFFER_UPDATE":
                    int buffer = intent.getIntExtra("bufferTime", 0);
                    // The buffered amount is drawn as the seek bar's secondary progress, behind
                    // the played part.
                    mMusicPb.setSecondaryProgress(buffer);
                    break;
                case "com.meltaro.intent.PLAYBAR_UPDATE":
                    initView();
                    break;
            }
        }
    };
}
