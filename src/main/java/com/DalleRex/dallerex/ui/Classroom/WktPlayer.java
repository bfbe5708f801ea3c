/*
 * Streams one audio URL at a time through a single MediaPlayer for a list of items. Each item has
 * its own play icon and SeekBar. play and pause track which URL is current: when it changes, the
 * previous item's bar and icon are reset before the new stream is prepared. playNet prepares the
 * stream asynchronously, and MyPreparedListener then seeks, applies the speed and starts. A
 * one-second timer moves the SeekBar through a Handler. visitsLearning records how long each
 * playing session lasted for the room, and stop, pause and completion close the session.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class WktPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private Activity mActivity;
    private MediaPlayer mMediaPlayer;
    private String videoUrl;
    /**
     * Scheduled in the constructor and never cancelled here, so it keeps ticking every second
     * while this object is alive.
     */
    private Timer mTimer = new Timer();
    /**
     * Read only when a stream finishes preparing, so a change takes effect on the next playNet.
     */
    public float speed = 1.0f;
    private ImageView mImageView;
    private SeekBar mSeekBar;
    private VoicePlayCompletion mICompletion;
    /**
     * List position of the current item, handed back through VoicePlayCompletion when playback
     * finishes.
     */
    private int currentPosition = 0;
    private String mRoomId;

    /**
     * Zero means no listening session is open; visitsLearning sets it on start and clears it after
     * reporting.
     */
    private long playStartTime;
    private boolean pause;
    /**
     * Position in milliseconds saved by callIsComing; zero means there is nothing to resume.
     */
    private int playposition;

    public interface VoicePlayCompletion {
        void onCompletion(int position);
    }

    public WktPlayer(VoicePlayCompletion iCompletion, Activity activity, String mRoomId) {
        try {
            mActivity = activity;
            this.mRoomId = mRoomId;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        // mTimerTask is a field initializer, so it already exists here even though it is declared
        // below; the timer fires immediately and then every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);

        this.mICompletion = iCompletion;
    }

    /**
     * Stops rather than pauses, so callIsDown must prepare the stream again and seek back to the
     * saved position.
     */
    public void callIsComing() {
        if (mMediaPlayer.isPlaying()) {
            playposition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.stop();
        }
    }

    public void callIsDown() {
        if (playposition > 0) {
            playNet(playposition);
            playposition = 0;
        }
    }

    //云端播放
    public void play(ImageView chatVoicePlay, SeekBar seekBar, String videoUrl, int position) {
        currentPosition = position;
        //如果是上次播放的url，直接播放
        if (TextUtils.isEmpty(this.videoUrl) || videoUrl.equals(this.videoUrl)) {
            mImageView = chatVoicePlay;
            mSeekBar = seekBar;
            this.videoUrl = videoUrl;
            playNet(0);
            return;
        }

        //如果不是上次播放的url，重置现在播放的url,重置seek和image
        mSeekBar.setProgress(0);
        mImageView.setImageResource(R.mipmap.icon_voice_play);
        mImageView = chatVoicePlay;
        mSeekBar = seekBar;
        this.videoUrl = videoUrl;
        playNet(0);
    }

    /**
     * 播放暂停
     */
    public boolean pause(ImageView chatVoicePlay, SeekBar seekBar, String videoUrl, int position) {
        //如果是上次播放的url，继续播放
        if (TextUtils.isEmpty(this.videoUrl) || videoUrl.equals(this.videoUrl)) {
        } else {
            //如果不是上次播放的url，重置现在播放的url,重置seek和image
            if (mSeekBar != null) {
                // A different URL was passed: playback of the old item is stopped, its session
                // reported, and the new URL started; false is returned because the new item is
                // playing.
                mSeekBar.setProgress(0);
                mImageView.setImageResource(R.mipmap.icon_voice_play);
                mMediaPlayer.stop();
                visitsLearning(false);
            }
            mImageView = chatVoicePlay;
            mSeekBar = seekBar;
            this.videoUrl = videoUrl;
            playNet(0);
            pause = false;
            currentPosition = position;
            return pause;
        }
        // From here on, the URL is either unset or equal to the current one.
        if (TextUtils.isEmpty(this.videoUrl)) {
            play(chatVoicePlay, seekBar, videoUrl, position);
            return pause;
        } else {
            // Playing → pause and report the session; paused → resume and open a new session;
            // finished or stopped → restart the same URL from 0. The return value is whether
            // playback is now paused.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                visitsLearning(false);
                pause = true;
            } else {
                if (pause) {
                    // 开始播放
                    mImageView.setImageResource(R.mipmap.icon_voice_pause);
                    mMediaPlayer.start();
                    visitsLearning(true);
                    pause = false;
                } else {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mMediaPlayer.stop();
                        visitsLearning(false);
                        mImageView = chatVoicePlay;
                        mSeekBar = seekBar;
                        this.videoUrl = videoUrl;
                        playNet(0);
                        pause = false;
                        currentPosition = position;
                    }
                }
            }
        }
        return pause;
    }

    /**
     * Clears pause so a later pause call restarts from the beginning instead of resuming.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            visitsLearning(false);
        }
        pause = false;
    }

    /**
     * 访问量统计
     */
    private void visitsLearning(boolean isPlaying) {
        if (isPlaying) {
            playStartTime = System.currentTimeMillis();
        } else {
            // The zero check keeps a second stop, pause or completion from reporting the same
            // session twice.
            if (playStartTime != 0) {
                // Reports the session start time as a compact date and its length in elapsed
                // seconds, together with type "2" and the room id.
                MyInfoManager.getInstance().recordVisit(mActivity, TimeUtils.formatCompactDate(playStartTime), "2", mRoomId, TimeUtils.elapsedSeconds(playStartTime));
                playStartTime = 0;
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is the buffered share from 0 to 100, shown as the bar's secondary progress,
        // which fits a bar whose maximum is 100.
        mSeekBar.setSecondaryProgress(percent);
    }

    private void playNet(int playposition) {
        try {
            // reset returns the reused player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videoUrl);
            mMediaPlayer.prepareAsync();
            // This replaces the constructor's listener, so after any playNet, starting is handled
            // by MyPreparedListener with the resume position.
            mMediaPlayer.setOnPreparedListener(new MyPreparedListener(playposition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mSeekBar != null) {//声音播放完成
            mSeekBar.setProgress(0);
            mImageView.setImageResource(R.mipmap.icon_voice_play);
        }
        // currentPosition is the list position from the last play or switch, letting the caller
        // move on from that item.
        mICompletion.onCompletion(currentPosition);

        visitsLearning(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * MediaPlayer状态为prepare之后会回调这个接口
     */
    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Zero means play from the start; callIsDown passes a saved millisecond offset.
            if (playPosition > 0) {
                mMediaPlayer.seekTo(playPosition);
            }
            mImageView.setImageResource(R.mipmap.icon_voice_pause);
            // PlaybackParams exist only from API 23, so earlier versions always play at normal
            // speed; a failed speed change is ignored and playback still starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams playbackParams=mMediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mMediaPlayer.setPlaybackParams(playbackParams);
                }catch (Exception e){}

            }
            mMediaPlayer.start();
            visitsLearning(true);
        }
    }

    /**
     * Runs on the thread that created this player, so the SeekBar is updated there and not on the
     * Timer thread.
     */
    Handler handlerProgress = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //按当前播放位置与总时长的比例换算进度条进度
            int position = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();
            if (duration > 0) {
                // Scales milliseconds to the bar's range; with max 100, position 30000 and
                // duration 120000, the result is 100 * 30000 / 120000 = 25.
                long pos = mSeekBar.getMax() * position / duration;
                mSeekBar.setProgress((int) pos);
            }
        }
    };

    TimerTask mTimerTask = new TimerTask() {
        public void run() {
            if (mMediaPlayer == null) {
                return;
            }
            // Skipped while the user holds the SeekBar, so the timer does not move it under their
            // finger.
            if (mMediaPlayer.isPlaying() && !mSeekBar.isPressed()) {
                handlerProgress.sendEmptyMessage(0);
            }
        }
    };
}
