/*
 * Plays one remote audio track at a time through a single MediaPlayer and shows its state on a
 * cover ImageView and ProgressBar supplied by the caller. togglePlay and play decide whether to
 * switch track, pause, resume or restart. startPlaying resets the player, prepares it
 * asynchronously and installs a StartOnPreparedListener that seeks, applies the speed and starts
 * playback. A Timer posts a message each second while playing, and progressHandler scales the
 * playback position onto the bar. Listening time runs from recordPlayTime(true) to
 * recordPlayTime(false) and is reported once per span.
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Rate applied only in StartOnPreparedListener on API 23 and later, so a change takes effect
     * when the next track is prepared.
     */
    public float speed = 1.0f;

    private MediaPlayer mediaPlayer; // 媒体播放器


    private ProgressBar progressBar; // 音乐播放进度条

    private ImageView coverImage; //封面imageView

    private Timer timer = new Timer();

    private String url; //音频资源地址

    private PlaybackListener listener;

    private boolean paused; //开始播放还是暂停播放

    /**
     * Value handed back to onPlayCompleted, taken from the caller's argument; it is separate from
     * the seek offset that startPlaying receives.
     */
    private int position = 0;

    private Activity activity;

    private long startTime;

    private String title;


    /**
     * Runs on the Timer thread, so it only checks state and posts to progressHandler, which
     * updates the bar on the thread that created it; nothing is posted while the bar is pressed.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying() && !progressBar.isPressed()) {
                progressHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * 进度更新handler
     */
    Handler progressHandler = new Handler() {
        // Maps milliseconds onto the bar's scale: max 100, position 45000 and duration 180000 give
        // 100*45000/180000 = 25. A duration of 0 or less is skipped so nothing divides by zero.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();

            if (total > 0) {
                long pos = progressBar.getMax() * position / total;
                progressBar.setProgress((int) pos);
            }
        }
    };


    /**
     * Creates the player and starts the one-second progress timer at once; the timer keeps running
     * until release. A failure while configuring the player is only logged.
     */
    public AudioPlayer(PlaybackListener listener, Activity activity, String title) {

        try {
            this.activity = activity;
            this.title = title;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置多媒体流类型
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        /**
         * 设置定时器，每1000毫秒更新一次进度
         */
        timer.schedule(progressTask, 0, 1000);
        this.listener = listener;
    }

    // 播放音频
    private void startPlaying(final int position) {
        paused = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(MyApplication.backendUrl(this.url));
            mediaPlayer.prepareAsync();
            // Replaces the constructor's listener, so from now on preparation seeks and starts
            // through StartOnPreparedListener.
            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(position));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the url is cleared, so the next togglePlay takes the play branch as if
            // nothing were loaded.
            paused = true;
            this.url = null;
        }
    }

    /**
     * true opens a span; false reports the start time, title and elapsed seconds, then closes the
     * span.
     */
    private void recordPlayTime(boolean doStart) {
        if (doStart) {
            startTime = System.currentTimeMillis();
        } else {
            if (startTime == 0) {
                return;
            }
            MyInfoManager.getInstance().recordVisit(activity, TimeUtils.formatCompactDate(startTime), "2", title, TimeUtils.elapsedSeconds(startTime));
            startTime = 0;
        }
    }

    /**
     * 未播放则播放，已播放暂停后继续，已播放完再播放 播放另一个要停止播放已播放的
     */
    public boolean togglePlay(ImageView coverImage, ProgressBar progressBar, String url, int position) {
        // Branches in order: a different url while one is loaded switches track; nothing loaded
        // plays the url; playing pauses; paused resumes; the same url stopped or finished reloads
        // from the start. Returns paused, so true means playback was left paused.
        if (!TextUtils.isEmpty(this.url) && !url.equals(this.url)) {               //重新播放不同音频
            if (this.progressBar != null) {
                this.progressBar.setProgress(0);
                this.coverImage.setImageResource(R.mipmap.icon_shengbo);
                mediaPlayer.stop();
                recordPlayTime(false);
            }
            this.coverImage = coverImage;
            this.progressBar = progressBar;
            this.url = url;
            paused = false;
            startPlaying(0);
            this.position = position;    // 设置播放完成标志
        } else if (TextUtils.isEmpty(this.url)) {
            play(coverImage, progressBar, url, position);
        } else if (mediaPlayer.isPlaying()) {                             //正在播放暂停
            mediaPlayer.pause();
            recordPlayTime(false);
            paused = true;
        } else if (paused) {                                                    //暂停播放继续
            this.coverImage.setImageResource(R.mipmap.icon_shengbo);
            mediaPlayer.start();
            recordPlayTime(true);
            paused = false;
        } else if (!TextUtils.isEmpty(url)) {
            mediaPlayer.stop();                                               //停止播放当前，播放另一个
            recordPlayTime(false);
            this.coverImage = coverImage;
            this.progressBar = progressBar;
            this.url = url;
            paused = false;
            startPlaying(0);
            this.position = position;    // 设置播放完成标志
        }
        return paused;
    }

    /**
     * 播放
     */
    public void play(ImageView coverImage, ProgressBar progressBar, String url, int position) {
        // Always reloads from the start, closing any open listening span first; the previous views
        // are reset only when a different url was loaded.
        this.position = position;    // 设置播放完成标志
        recordPlayTime(false);
        if (!TextUtils.isEmpty(this.url) && !url.equals(this.url)) {               //重新播放不同音频
            this.progressBar.setProgress(0);
            this.coverImage.setImageResource(R.mipmap.icon_shengbo);
        }
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.url = url;
        startPlaying(0);
    }


    /**
     * Stops the progress timer, drops its pending update and frees the player; call it when the
     * owner is destroyed.
     */
    public void release() {
        timer.cancel();
        progressHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs 0 to 100 and is written in the bar's own units, matching the buffered share
        // only when max is 100.
        progressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (progressBar != null) {
            progressBar.setProgress(0);
            coverImage.setImageResource(R.mipmap.icon_shengbo);
        }
        listener.onPlayCompleted(position);
        recordPlayTime(false);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }


    public interface PlaybackListener {
        // 播放完成后提醒Activity
        void onPlayCompleted(int position);
    }

    private final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

        private int position;

        public StartOnPreparedListener(final int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {
            if (this.position > 0) {
                AudioPlayer.this.mediaPlayer.seekTo(this.position);
            }
            coverImage.setImageResource(R.mipmap.icon_shengbo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams playbackParams = AudioPlayer.this.mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    AudioPlayer.this.mediaPlayer.setPlaybackParams(playbackParams);
                } catch (Exception e) {

                }
            }
            AudioPlayer.this.mediaPlayer.start();
            recordPlayTime(true);
        }
    }
}
