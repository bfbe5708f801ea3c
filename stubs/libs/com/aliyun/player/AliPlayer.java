// Stand-in for the Aliyun player SDK's player (com.aliyun.player.AliPlayer). It decodes and shows nothing: it moves
// through the states a player goes through and calls its listeners in the order a player does, on the main thread,
// with the playing position running on the clock (SystemClock.uptimeMillis, times the speed). prepare() answers on the
// next turn of the main loop (state prepared, onPrepared, then with auto play state started and AutoPlayStart); while
// playing, the position is reported (CurrentPosition) once a second and at the end of the media the state becomes
// completion and onCompletion follows. A live stream never ends. What a source holds: MediaInfo.describe.
// A source MediaInfo.check refuses ends in state error and onError.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

/**
 * Unlike the SDK player, which plays real media into a surface or holder it is given, this stub
 * renders nothing and has no display calls; its state field, changed only through setState or
 * release, decides which playing calls take effect, and handler posts on the main thread stand in
 * for the SDK's callbacks.
 */
public class AliPlayer implements IPlayer {
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private MediaInfo mediaInfo;
    private int state = idle;
    private boolean autoPlay;
    private PlayerConfig config = new PlayerConfig();
    private float speed = 1f;
    private float volume = 1f;
    private long position;
    private long startedAt;

    private OnStateChangedListener stateListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnTrackChangedListener trackListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) return;
            long duration = getDuration();
            long now = current();
            if (duration > 0 && now >= duration) {
                position = duration;
                info(InfoCode.CurrentPosition, position);
                setState(completion);
                if (completionListener != null) completionListener.onCompletion();
                return;
            }
            info(InfoCode.CurrentPosition, now);
            handler.postDelayed(this, TICK_MS);
        }
    };

    AliPlayer() {
    }

    @Override
    public void setDataSource(UrlSource source) {
        open(source);
    }

    @Override
    public void setDataSource(VidSts source) {
        open(source);
    }

    @Override
    public void setDataSource(VidAuth source) {
        open(source);
    }

    private void open(Object s) {
        handler.removeCallbacksAndMessages(null);
        source = s;
        mediaInfo = null;
        position = 0;
        setState(initalized);
    }

    @Override
    public void prepare() {
        if (state != initalized && state != stopped) return;
        final Object preparing = source;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparing != source) return;
                ErrorInfo problem = MediaInfo.check(source);
                if (problem != null) {
                    setState(error);
                    if (errorListener != null) errorListener.onError(problem);
                    return;
                }
                mediaInfo = MediaInfo.describe(source);
                setState(prepared);
                if (preparedListener != null) preparedListener.onPrepared();
                if (autoPlay && state == prepared) {
                    start();
                    info(InfoCode.AutoPlayStart, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state != started) return;
        position = current();
        handler.removeCallbacks(tick);
        setState(paused);
        info(InfoCode.CurrentPosition, position);
    }

    @Override
    public void stop() {
        if (state < prepared || state > completion || state == stopped) return;
        position = current();
        handler.removeCallbacks(tick);
        setState(stopped);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = idle;
        source = null;
        mediaInfo = null;
        stateListener = null;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        trackListener = null;
    }

    @Override
    public void seekTo(long to) {
        long duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        startedAt = SystemClock.uptimeMillis();
        info(InfoCode.CurrentPosition, position);
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * The SDK switches playback to the chosen stream; this stub changes nothing in playback and
     * only reports the track with that index, or a failure, to the track listener on the next turn
     * of the main loop.
     */
    @Override
    public void selectTrack(final int index) {
        if (mediaInfo == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trackListener == null || mediaInfo == null) return;
                for (TrackInfo t : mediaInfo.getTrackInfos()) {
                    if (t.getIndex() == index) {
                        trackListener.onChangedSuccess(t);
                        return;
                    }
                }
                trackListener.onChangedFail(null, new ErrorInfo(null, "no track " + index));
            }
        });
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSpeed(float speed) {
        position = current();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The SDK applies these settings to playback, such as the largest live delay; this stub only
     * stores the object, so its values change nothing.
     */
    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateListener = l;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        trackListener = l;
    }

    private long current() {
        if (state != started) return position;
        long duration = getDuration();
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    private void setState(int s) {
        state = s;
        if (stateListener != null) stateListener.onStateChanged(s);
    }

    private void info(InfoCode code, long value) {
        if (infoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        infoListener.onInfo(bean);
    }
}
