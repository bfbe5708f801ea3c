// Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player): the player states, the listener types and the
// playing calls. AliPlayer is the stand-in player behind it.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

/**
 * Only the calls and listeners the app uses are declared here, with the SDK's state numbers; the
 * SDK's IPlayer has more, such as the display calls setDisplay and setSurface.
 */
public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    void setDataSource(UrlSource source);

    void setDataSource(VidSts source);

    void setDataSource(VidAuth source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    long getDuration();

    MediaInfo getMediaInfo();

    void selectTrack(int index);

    void setAutoPlay(boolean autoPlay);

    void setSpeed(float speed);

    float getSpeed();

    void setVolume(float volume);

    float getVolume();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnTrackChangedListener(OnTrackChangedListener l);
}
