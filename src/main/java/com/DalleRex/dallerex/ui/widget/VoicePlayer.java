/*
 * Plays one remote audio URL at a time through a single MediaPlayer, bound to the ImageView and
 * ProgressBar of whichever item last asked to play. play and pause take that item's views and URL,
 * and playNet resets the player, loads the URL asynchronously and starts it from a
 * MyPreparedListener, seeking first when given an offset and applying speed. A Timer ticks every
 * second and posts to a Handler that scales the playback position onto the bound progress bar.
 * Starting playback stamps a time in visitsLearning, and pausing, stopping or finishing reports
 * the elapsed listening time for mRoomId.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private MediaPlayer mMediaPlayer;
    /**
     * Told the caller's item index (currentPosition) when a track plays to the end.
     */
    private VoicePlayCompletion mICompletion;
    /**
     * Drives the once-a-second progress ticks; it is cancelled by the task itself once mActivity
     * is finishing.
     */
    private Timer mTimer = new Timer();
    /**
     * URL of the loaded track; empty until the first play, and compared with each request to tell
     * "same track" from "switch track".
     */
    private String videoUrl;
    private ImageView mImageView;
    private ProgressBar mSeekBar;
    /**
     * True only after pause() paused a playing track, so the next call on the same URL resumes in
     * place instead of reloading from the start.
     */
    private boolean pause;
    /**
     * Milliseconds saved by callIsComing and replayed by callIsDown; 0 means nothing is saved.
     */
    private int playposition;
    /**
     * Playback rate applied in MyPreparedListener on API 23 and up, so a change takes effect on
     * the next load, not on the running track.
     */
    public float speed = 1;
    /**
     * Caller's index for the bound item, handed back through onCompletion.
     */
    private int currentPosition = 0;
    /**
     * Wall-clock milliseconds when playback last started; 0 while no listening time is being
     * counted.
     */
    private long playStartTime;
    private Activity mActivity;
    private String mRoomId;

    public interface VoicePlayCompletion {
        void onCompletion(int pos);
    }

    /**
     * The OnPreparedListener set here is replaced by a MyPreparedListener on every playNet call,
     * which is what actually starts each load.
     */
    public VoicePlayer(VoicePlayCompletion mIVodeoPlay, Activity mActivity, String roomId) {
        try {
            this.mActivity = mActivity;
            mRoomId = roomId;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        // No initial delay and a 1000 ms period, so ticks run from construction until the activity
        // finishes, whether or not anything plays.
        mTimer.schedule(mTimerTask, 0, 1000);
        this.mICompletion = mIVodeoPlay;
    }

    /**
     * stop() leaves the player needing a fresh prepare, so callIsDown cannot simply resume; it
     * reloads through playNet and seeks to the saved position.
     */
    public void callIsComing() {
        if (mMediaPlayer.isPlaying()) {
            playposition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.stop();
        }
    }

    public void callIsDown() {
        // Resumes only when callIsComing saved a positive position; clearing it afterwards keeps a
        // second call from reloading again.
        if (playposition > 0) {
            playNet(playposition);
            playposition = 0;
        }
    }

    /**
     * Before rebinding, the previously bound bar and icon are reset when the URL changes, so
     * mSeekBar and mImageView must already be set whenever videoUrl is non-empty; url must not be
     * null.
     */
    public void play(final ImageView bv, final ProgressBar sb,
                     String url, int position) {
        currentPosition = position;
        if (!TextUtils.isEmpty(videoUrl))
            if (!url.equals(videoUrl)) {
                mSeekBar.setProgress(0);
                mImageView.setImageResource(R.mipmap.icon_shengbo);
            }
        mImageView = bv;
        mSeekBar = sb;
        videoUrl = url;
        // Always reloads from 0, even for the URL already playing.
        playNet(0);
    }

    /**
     * Toggle for an item's play button; returns the pause flag, true only when this call paused
     * playback. A different URL stops the old track, resets its views, records its time and loads
     * the new one; the same URL pauses when playing, resumes when paused, and otherwise reloads
     * from the start.
     */
    public boolean pause(final ImageView bv, final ProgressBar sb,
                         String url, int position) {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (!url.equals(videoUrl)) {
                if (mSeekBar != null) {
                    mSeekBar.setProgress(0);
                    mImageView.setImageResource(R.mipmap.icon_shengbo);
                    mMediaPlayer.stop();
                    // Reports the time spent on the track being abandoned before the new one is
                    // loaded.
                    visitsLearning(false);
                }
                mImageView = bv;
                mSeekBar = sb;
                videoUrl = url;
                playNet(0);
                pause = false;
                currentPosition = position;
            } else {
                if (TextUtils.isEmpty(videoUrl)) {
                    play(bv, sb, url, position);
                } else if (mMediaPlayer.isPlaying()) {
                    // pause() keeps the position, so a later start continues from here without a
                    // new prepare.
                    mMediaPlayer.pause();
                    visitsLearning(false);
                    pause = true;
                } else {
                    // The flag separates a user pause, which resumes in place, from a track that
                    // ended or was stopped, which must be reloaded.
                    if (pause) {
                        mImageView.setImageResource(R.mipmap.icon_shengbo);
                        mMediaPlayer.start();
                        visitsLearning(true);
                        pause = false;
                    } else {
                        // Reached when the player is neither playing nor paused, for example after
                        // completion or stop(); the track is loaded again from 0.
                        if (!TextUtils.isEmpty(url)) {
                            mMediaPlayer.stop();
                            visitsLearning(false);
                            mImageView = bv;
                            mSeekBar = sb;
                            videoUrl = url;
                            playNet(0);
                            pause = false;
                            currentPosition = position;
                        }
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(videoUrl)) {
                // The very first request, with nothing loaded yet, goes through play.
                play(bv, sb, url, position);
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                visitsLearning(false);
                pause = true;
            } else {
                if (pause) {
                    mImageView.setImageResource(R.mipmap.icon_shengbo);
                    mMediaPlayer.start();
                    visitsLearning(true);
                    pause = false;
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        mMediaPlayer.stop();
                        visitsLearning(false);
                        mImageView = bv;
                        mSeekBar = sb;
                        videoUrl = url;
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
     * Clearing pause means the next pause() on the same URL reloads instead of trying to resume a
     * stopped player.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            visitsLearning(false);
        }
        pause = false;

    }

    /**
     * Runs on the Timer's own thread, so it only checks state and posts; the bar is skipped while
     * the user holds it to avoid fighting a drag.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mActivity != null && mActivity.isFinishing()) {
                mTimer.cancel();
                return;
            }
            if (mMediaPlayer == null)
                return;
            if (mMediaPlayer.isPlaying() && !mSeekBar.isPressed()) {
                // Widget updates must happen on the Handler's thread, not the Timer thread.
                handlerProgress.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the VoicePlayer.
     */
    Handler handlerProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();

            // A duration of 0 or less, as for an unknown length, is skipped so the division never
            // runs with it.
            if (duration > 0) {
                // Scales milliseconds to the bar's range: with max 100, position 30000 and
                // duration 120000, the progress is 100 * 30000 / 120000 = 25.
                long pos = mSeekBar.getMax() * position / duration;
                mSeekBar.setProgress((int) pos);
            }
        }

    };

    /**
     * percent runs 0 to 100 and is set unscaled, unlike the primary progress, which is scaled to
     * getMax().
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mSeekBar.setSecondaryProgress(percent);
    }

    /**
     * reset returns the player to idle so setDataSource is allowed whatever state it was in;
     * prepareAsync returns at once and the new listener starts playback later. Any exception is
     * only printed, leaving nothing playing.
     */
    private void playNet(int playposition) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videoUrl);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MyPreparedListener(
                    playposition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the start offset of one particular load, so each playNet call gets its own seek
     * target.
     */
    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // An offset of 0 or less plays from the beginning without seeking.
            if (playPosition > 0) {
                mMediaPlayer.seekTo(playPosition);
            }
            mImageView.setImageResource(R.mipmap.icon_shengbo);
            // PlaybackParams exist from API 23; any failure setting the speed is swallowed, so the
            // track still starts at the default rate.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams playbackParams = mMediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mMediaPlayer.setPlaybackParams(playbackParams);
                } catch (Exception e) {

                }
            }
            mMediaPlayer.start();
            visitsLearning(true);
        }

    }

    public boolean IsPlaying() {
        return mMediaPlayer.isPlaying();
    }

    /**
     * Clears the bound bar and icon, tells the caller which item finished, then reports the
     * listening time; mICompletion must not be null.
     */
    @Override
    public void onCompletion(MediaPlayer mmp) {
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
            mImageView.setImageResource(R.mipmap.icon_shengbo);
        }
        mICompletion.onCompletion(currentPosition);
        visitsLearning(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 当底层在播出的时候,发生了错误执行此回调
        return false;
    }

    /**
     * Registered in the constructor only; each playNet replaces it with a MyPreparedListener.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    //记录学习时长
    private void visitsLearning(boolean isPlaying) {
        // A true argument stamps the start; a false argument reports the start formatted by
        // TimeUtils together with the elapsed seconds, then clears the stamp, so a second stop in
        // a row reports nothing.
        if (isPlaying) {
            playStartTime = System.currentTimeMillis();
        } else {
            if (playStartTime != 0) {
                MyInfoManager.getInstance().recordVisit(mActivity, TimeUtils.formatCompactDate(playStartTime), "2",
                        mRoomId, TimeUtils.elapsedSeconds(playStartTime));
                playStartTime = 0;
            }
        }
    }
}
