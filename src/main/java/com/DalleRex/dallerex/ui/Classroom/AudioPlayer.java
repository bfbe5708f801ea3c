/*
 * Plays one audio URL at a time for a list of items through a single MediaPlayer, moving the play
 * icon and SeekBar binding to whichever item togglePlay or play last named. prepare resets the
 * player and prepares it asynchronously. SeekOnPreparedListener then seeks, applies the speed,
 * swaps the icon and starts playback. A one-second timer posts to progressHandler, which maps the
 * position onto the bound SeekBar. trackPlayTime brackets each playing span and reports it through
 * MyInfoManager, and release must be called when the owner goes away.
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

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {
    /**
     * Instance field initializers run before the constructor body, so progressTask and
     * progressHandler already exist when this timer is scheduled there.
     */
    private Timer timer = new Timer();
    /**
     * Read only in SeekOnPreparedListener, so a change takes effect at the next prepare, and only
     * on API 23 and above.
     */
    public float speed = 1f;

    private ImageView playIcon;
    private String audioUrl; // 记录当前播放的url
    private SeekBar progressBar;

    private MediaPlayer player;
    private boolean paused;

    private PlaybackCallback callback;
    private Activity activity;
    private String sourceId;
    /**
     * A value of 0 means no playing span is open, so closing the span without opening it first
     * records nothing.
     */
    private long playStartTime;
    private int savedPosition; // suspend()时保存的播放位置（ms），0 表示没有待恢复的位置

    public AudioPlayer(PlaybackCallback callback, Activity activity, String sourceId) {
        try {
            this.activity = activity;
            this.sourceId = sourceId;
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        timer.schedule(progressTask, 0, 1000);
        this.callback = callback;
    }

    /**
     * 播放准备
     *
     * @param position 如果 > 0 则准备完成后跳转到该位置继续播放
     */
    private void prepare(int position) {
        try {
            // reset puts the player back in the idle state, which setDataSource needs whether the
            // player was playing, stopped or already prepared.
            player.reset();
            player.setDataSource(audioUrl);
            player.prepareAsync();
            // This replaces the listener set in the constructor, so after the first prepare the
            // class's own onPrepared no longer starts playback; any exception is only printed.
            player.setOnPreparedListener(new SeekOnPreparedListener(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With true it opens a span. With false it reports the span's start date, sourceId and elapsed
     * seconds, then clears playStartTime so that a repeated stop is not counted twice.
     */
    private void trackPlayTime(boolean start) {
        if(start){
            playStartTime = System.currentTimeMillis();
        }else{
            if(playStartTime==0) return;
            MyInfoManager.getInstance().recordVisit(activity,TimeUtils.formatCompactDate(playStartTime), "2", sourceId, TimeUtils.elapsedSeconds(playStartTime));
            playStartTime = 0;
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void suspend() {
        if (player.isPlaying()) {
            savedPosition = player.getCurrentPosition();
            player.stop();
            trackPlayTime(false);
        }
    }

    public void resume() {
        if (savedPosition > 0) {
            // A stopped MediaPlayer must be prepared again, so resume re-prepares the same URL and
            // seeks to the saved position once it is ready.
            prepare(savedPosition);
            savedPosition = 0;
        }
    }

    /**
     * 播放/暂停切换 单例播放
     *
     * @param playIcon
     * @param progressBar
     * @param audioUrl
     * @return true：暂停，false：播放
     */
    public boolean togglePlay(ImageView playIcon, SeekBar progressBar, String audioUrl, int index) {
        // Five cases are checked in order. A different URL while one is loaded resets the old
        // item's views and starts the new URL from 0. No URL yet hands over to play. The same URL
        // while playing pauses, and while paused restarts. Otherwise, for example after
        // completion, the same URL is prepared again from 0. The argument must be non-null once a
        // URL is loaded, because equals is called on it.
        if (!TextUtils.isEmpty(this.audioUrl) && !audioUrl.equals(this.audioUrl)) {
            if(this.progressBar!=null){
                this.progressBar.setProgress(0);
                this.playIcon.setImageResource(R.drawable.play_icon);
                player.stop();
                trackPlayTime(false);
            }
            this.playIcon = playIcon;
            this.progressBar = progressBar;
            this.audioUrl = audioUrl;
            prepare(0);
            paused = false;
            itemIndex = index;
        } else if (TextUtils.isEmpty(this.audioUrl)) {
            play(playIcon, progressBar, audioUrl, index);
        } else if (this.player.isPlaying()) {
            this.player.pause();
            trackPlayTime(false);
            paused = true;
        } else if (paused) {
            this.playIcon.setImageResource(R.drawable.suspend_icon);
            this.player.start();
            trackPlayTime(true);
            paused = false;
        } else if (!TextUtils.isEmpty(audioUrl)) {
            player.stop();
            trackPlayTime(false);
            this.playIcon = playIcon;
            this.progressBar = progressBar;
            this.audioUrl = audioUrl;
            prepare(0);
            paused = false;
            itemIndex = index;
        }
        // Only the pause branch sets paused to true.
        return paused;
    }

    int itemIndex = 0;
    /**
     * Always prepares from 0 and leaves paused alone. If a URL is already loaded, the old
     * progressBar and playIcon must be set.
     */
    public void play(ImageView playIcon, SeekBar progressBar, String audioUrl, int index) {
        itemIndex = index;
        if (!TextUtils.isEmpty(this.audioUrl) && !audioUrl.equals(this.audioUrl)) {
            this.progressBar.setProgress(0);
            this.playIcon.setImageResource(R.drawable.play_icon);
        }
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.audioUrl = audioUrl;
        prepare(0);
    }

    public void stop() {
        if(player!=null) {
            this.player.stop();
            trackPlayTime(false);
        }
    }

    /**
     * For the owner's onDestroy: ends the timer thread, drops a progress update still queued and
     * releases the MediaPlayer. The player is left null, which the progress task checks for.
     */
    public void release() {
        timer.cancel();
        progressHandler.removeCallbacksAndMessages(null);
        if(player!=null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.progressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(0);
            this.playIcon.setImageResource(R.drawable.play_icon);
        }
        callback.onPlayCompleted(itemIndex);
        trackPlayTime(false);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            // Runs on the timer thread, so it only signals. It is skipped while the player is not
            // playing and while the user holds the SeekBar, so a drag is not overwritten.
            if (player.isPlaying() && !progressBar.isPressed()) {
                progressHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Built without a Looper argument, so messages are handled on the thread that created this
     * AudioPlayer.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (duration > 0) {
                // Example with max 100, position 30000 ms and duration 120000 ms: 100*30000/120000
                // gives 25. A non-positive duration is skipped, which avoids dividing by zero.
                long pos = progressBar.getMax() * position / duration;
                progressBar.setProgress((int) pos);
            }
        }
    };

    /**
     * 实现一个OnPrepareListener接口,
     * 当音乐准备好的时候开始播放
     */
    private final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
        private int position;

        public SeekOnPreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (position > 0) {
                player.seekTo(position);
            }
            playIcon.setImageResource(R.drawable.suspend_icon);
            // PlaybackParams exists only from API 23 on, and any failure while setting the speed
            // is swallowed so that playback still starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PlaybackParams params = player.getPlaybackParams();
                    params.setSpeed(speed);
                    player.setPlaybackParams(params);
                } catch (Exception e) {
                }
            }
            player.start();
            trackPlayTime(true);
        }
    }

    public interface PlaybackCallback {
        void onPlayCompleted(int itemIndex);
    }
}
