/*
 * Wraps one SDK player, created lazily in player(), whose listeners drive the view. State changes
 * go to the host's state listener if one is set, else to onPlayStateChanged. Prepared and info
 * events update ControlView's progress and quality, and errors show the tip. Each open() resets
 * position, sets the source and prepares. resume() restarts a stopped player by preparing again
 * with startWhenPrepared set, and onPrepared then seeks back to the saved position. release()
 * drops the player and the network receiver, and a later player() call builds a new one with the
 * stored settings.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's video player: the SDK player with a cover, an error tip and ControlView over it. It plays a URL or local
 * file (setLocalSource), a video id with STS credentials (setVidSts) or with a play auth (setAuthInfo), starting by
 * itself once prepared unless auto play is off. Addresses go through MyApplication.backendUrl like the app's other
 * requests. While it plays, the playing position in whole seconds is posted on
 * EventBus as a String once a second (the screens' trial clocks count on it). A video id offers its definitions and a
 * live stream the transcoded ones (QualityUtils.LIVE_QUALITIES); the one picked goes to the QualityChangeListener.
 * Rejected credentials go to the TimeExpiredListener. A drag up or down on the left half changes the brightness.
 * The two player screens call some methods under two names (startPlay/resumePlay/resume, pausePlay/pause,
 * stopPlay/stop, showErrorTipView/showError, onPlayStateChanged/onPlayerStateChanged); one calls the other.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Blue
    }

    /**
     * Which control-bar button the PlayViewClickListener is told about.
     */
    public enum PlayViewType {
        Download, Share
    }

    /**
     * Each default forwards to its partner, so a host can implement either name of a pair. A host
     * that implements neither gets calls that do nothing.
     */
    public interface NetConnectionListener {
        default void onReconnected(boolean isMobile) {
            onNetworkChanged(isMobile);
        }

        default void onDisconnected() {
            onNetworkLost();
        }

        default void onNetworkChanged(boolean isMobile) {
        }

        default void onNetworkLost() {
        }
    }

    /**
     * Same pairing as NetConnectionListener: onClick forwards to onPlayViewClick.
     */
    public interface PlayViewClickListener {
        default void onClick(AliyunScreenMode mode, PlayViewType viewType) {
            onPlayViewClick(mode, viewType);
        }

        default void onPlayViewClick(AliyunScreenMode mode, PlayViewType viewType) {
        }
    }

    public interface VideoPlayListener {
        void play();
    }

    public interface TimeExpiredListener {
        void onTimeExpired();
    }

    public interface ScreenModeListener {
        void onScreenModeChanged(boolean isFullScreen, AliyunScreenMode mode);
    }

    public interface BrightnessChangeListener {
        void onBrightnessChanged(int brightness);
    }

    /**
     * Created on first use by player() and set to null by release(). Most calls that only read or
     * adjust the player skip it while it is null.
     */
    private AliPlayer player;
    /**
     * The source last opened. resume() does nothing until one is set, and its type picks the
     * setDataSource overload in open().
     */
    private Object source;
    private boolean autoPlay = true;
    /**
     * The last state the SDK reported. isPlaying and resume read it, and release resets it to
     * idle.
     */
    private int state = IPlayer.idle;
    /**
     * Playing position in ms, updated from CurrentPosition infos and by setVideoPosition. resume
     * after a stop seeks back to it.
     */
    private long position;
    /**
     * Set by onHostStop when it stopped a playing video; onHostResume consumes it.
     */
    private boolean resumeOnHost;
    /** resume() after a stop: start once prepared again, whatever auto play says. */
    private boolean startWhenPrepared;
    /**
     * The definition in use. onPrepared keeps it only while the new media still offers it.
     */
    private String quality;
    /**
     * -1 until a value is set; after that, getScreenBrightness returns it instead of reading the
     * Activity.
     */
    private int brightness = -1;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Config kept for a player not yet made; player() applies it when it creates one.
     */
    private PlayerConfig pendingConfig;

    private final ControlView controlView;
    private final ImageView coverView;
    private final TextView tipView;
    private final GestureDetector gestures;

    private IPlayer.OnStateChangedListener stateListener;
    private IPlayer.OnCompletionListener completionListener;
    private NetConnectionListener netListener;
    private BroadcastReceiver netReceiver;
    private PlayViewClickListener playViewClickListener;
    private ControlView.ShowMoreClickListener showMoreListener;
    private VideoPlayListener videoPlayListener;
    private TimeExpiredListener timeExpiredListener;
    private QualityChangeListener qualityListener;
    private ScreenModeListener screenModeListener;
    private BrightnessChangeListener brightnessListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.alivc_player_view, this, true);
        coverView = findViewById(R.id.controll_cover);
        tipView = findViewById(R.id.alivc_error_tip);
        controlView = findViewById(R.id.controlbar);
        controlView.setActions(new ControlView.Actions() {
            @Override
            public void onPlayPause() {
                // Toggles by the last state the SDK reported.
                if (isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }

            @Override
            public void onSeek(long to) {
                if (player != null) player.seekTo(to);
            }

            @Override
            public void onBack() {
                changeScreenMode(AliyunScreenMode.Small);
            }

            @Override
            public void onDownload() {
                if (playViewClickListener != null) playViewClickListener.onClick(screenMode, PlayViewType.Download);
            }

            @Override
            public void onShare() {
                if (playViewClickListener != null) playViewClickListener.onClick(screenMode, PlayViewType.Share);
            }

            @Override
            public void onMore() {
                if (showMoreListener != null) showMoreListener.showMore();
            }

            @Override
            public void onQuality() {
                chooseQuality();
            }

            @Override
            public void onScreenMode() {
                changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture,
                // which onScroll needs.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                // Only mostly vertical drags on the left half count. A mostly sideways drag, a
                // missing down event or a view with no height returns false and is not used.
                if (down == null || down.getX() > getWidth() / 2f || Math.abs(dy) < Math.abs(dx) || getHeight() == 0) {
                    return false;
                }
                // dy is positive when the finger moves up, so dragging up brightens. For example,
                // height 500 and dy 50 add (int)25.5 = 25, and a start of 240 is clamped from 265
                // to 255.
                int changed = Math.max(0, Math.min(255, getScreenBrightness() + (int) (dy / getHeight() * 255)));
                // The clamped value is stored, then handed to the brightness listener.
                setScreenBrightness(changed);
                if (brightnessListener != null) brightnessListener.onBrightnessChanged(changed);
                return true;
            }
        });
    }

    // ------------------------------------------------------------------ the SDK player

    private AliPlayer player() {
        // Built once and then reused. Config and auto play set before it existed are applied here.
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(getContext());
            if (pendingConfig != null) player.setConfig(pendingConfig);
            player.setAutoPlay(autoPlay);
            player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    state = newState;
                    // A host state listener replaces the built-in control update rather than
                    // adding to it, so the play button and cover follow only if that host calls
                    // onPlayStateChanged.
                    if (stateListener != null) {
                        stateListener.onStateChanged(newState);
                    } else {
                        onPlayStateChanged(newState);
                    }
                }
            });
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    MediaInfo info = player.getMediaInfo();
                    // Shows the stored position against the new duration: 0 after open, or the
                    // stop point after resume.
                    controlView.setProgress(position, info.getDuration());
                    List<String> offered = qualities();
                    if (offered.isEmpty()) {
                        quality = null;
                    } else if (!offered.contains(quality)) {
                        quality = offered.get(0);
                        if (!info.getTrackInfos().isEmpty() && qualityListener != null) {
                            qualityListener.onChangeSuccess(quality);
                        }
                    }
                    // The label shows only when a quality listener is set, since without one
                    // chooseQuality opens no dialog.
                    controlView.setQuality(quality == null || qualityListener == null ? null : QualityUtils.getQualityName(getContext(), quality));
                    if (videoPlayListener != null) videoPlayListener.play();
                    // Set only by resume() after a stop. The player seeks back to where it stopped
                    // and starts, even with auto play off.
                    if (startWhenPrepared) {
                        startWhenPrepared = false;
                        player.seekTo(position);
                        player.start();
                    }
                }
            });
            player.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean info) {
                    // Only position updates are handled; other infos are ignored.
                    if (info.getCode() != InfoCode.CurrentPosition) return;
                    position = info.getExtraValue();
                    controlView.setProgress(position, player.getDuration());
                    // Whole seconds as text: 65400 ms posts "65".
                    EventBus.getDefault().post(String.valueOf(position / 1000));
                }
            });
            player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (completionListener != null) completionListener.onCompletion();
                }
            });
            player.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
                    showErrorTipView(errorInfo.getCode().getValue(), "", errorInfo.getMsg());
                    // Besides showing the tip, this one code is passed on as rejected credentials.
                    if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_UNKNOWN && timeExpiredListener != null) {
                        timeExpiredListener.onTimeExpired();
                    }
                }
            });
            player.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
                @Override
                public void onChangedSuccess(TrackInfo trackInfo) {
                    quality = trackInfo.getVodDefinition();
                    controlView.setQuality(QualityUtils.getQualityName(getContext(), quality));
                    if (qualityListener != null) qualityListener.onChangeSuccess(quality);
                }

                @Override
                public void onChangedFail(TrackInfo trackInfo, com.aliyun.player.bean.ErrorInfo errorInfo) {
                    if (qualityListener != null) qualityListener.onChangeFail(-1, errorInfo.getMsg());
                }
            });
        }
        return player;
    }

    public void setupPlayer() {
        player();
    }

    /**
     * The common path of the three source setters. It resets the position and any pending resume,
     * hides an old error and prepares the new source; with auto play on, the SDK starts it once
     * prepared.
     */
    private void open(Object newSource, String title, String cover) {
        source = newSource;
        position = 0;
        startWhenPrepared = false;
        tipView.setVisibility(GONE);
        controlView.setTitle(title);
        if (!TextUtils.isEmpty(cover)) setCoverUri(cover);
        AliPlayer p = player();
        // A URL source is rebuilt so its address goes through MyApplication.backendUrl, while
        // source keeps the caller's object.
        if (newSource instanceof UrlSource) {
            UrlSource url = new UrlSource();
            url.setUri(MyApplication.backendUrl(((UrlSource) newSource).getUri()));
            url.setTitle(title);
            url.setCoverPath(cover);
            p.setDataSource(url);
        } else if (newSource instanceof VidSts) {
            p.setDataSource((VidSts) newSource);
        } else {
            p.setDataSource((VidAuth) newSource);
        }
        p.setAutoPlay(autoPlay);
        p.prepare();
    }

    public void setLocalSource(UrlSource urlSource) {
        open(urlSource, urlSource.getTitle(), urlSource.getCoverPath());
    }

    public void setVidSts(VidSts vidSts) {
        open(vidSts, vidSts.getTitle(), null);
    }

    public void setAuthInfo(VidAuth vidAuth) {
        open(vidAuth, null, null);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (player != null) player.setAutoPlay(autoPlay);
    }

    public PlayerConfig getPlayerConfig() {
        // Before a player exists this returns the pending config or a fresh default, which a
        // caller can change and pass back through setPlayerConfig.
        return player != null ? player.getConfig() : (pendingConfig != null ? pendingConfig : new PlayerConfig());
    }

    public void setPlayerConfig(PlayerConfig config) {
        pendingConfig = config;
        if (player != null) player.setConfig(config);
    }

    // ------------------------------------------------------------------ playing

    /** Plays on: from a pause, or (after stop) prepares the source again and goes on where it stopped. */
    public void resume() {
        // Without a player or a source there is nothing to play.
        if (player == null || source == null) return;
        // A stopped player must be prepared again; startWhenPrepared makes onPrepared seek and
        // start.
        if (state == IPlayer.stopped) {
            startWhenPrepared = true;
            player.prepare();
        } else {
            player.start();
        }
    }

    public void startPlay() {
        resume();
    }

    public void resumePlay() {
        resume();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void pausePlay() {
        pause();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    public void stopPlay() {
        stop();
    }

    /** The host screen comes back: plays on if onHostStop stopped it while playing. */
    public void onHostResume() {
        if (resumeOnHost) {
            resumeOnHost = false;
            resume();
        }
    }

    /** The host screen goes to the background: stops, remembering whether it was playing. */
    public void onHostStop() {
        // Read first, because after stop the reported state is no longer started.
        resumeOnHost = isPlaying();
        stop();
    }

    public boolean isPlaying() {
        // Uses the last state the SDK reported, not a direct query.
        return state == IPlayer.started;
    }

    public void setVideoPosition(int positionMs) {
        // Stored so that a resume after a stop returns here. open() resets it to 0, so it takes
        // effect only after the source is set.
        position = positionMs;
        if (player != null) player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return position;
    }

    /** What the player knows of the media; before it is prepared, one with no status. */
    public MediaInfo getMediaInfo() {
        MediaInfo info = player == null ? null : player.getMediaInfo();
        return info != null ? info : new MediaInfo();
    }

    public void changeSpeed(SpeedValue speed) {
        // Creates the player if needed, as the volume calls do.
        player().setSpeed(speed.getValue());
    }

    public float getCurrentSpeed() {
        return player == null ? SpeedValue.One.getValue() : player.getSpeed();
    }

    /** 0 to 1. */
    public float getCurrentVolume() {
        return player().getVolume();
    }

    public void setCurrentVolume(float volume) {
        player().setVolume(volume);
    }

    /** 0 to 255. */
    public int getScreenBrightness() {
        if (brightness >= 0) return brightness;
        // Falls back to 128 when the view is not hosted by an Activity.
        return getContext() instanceof Activity ? BrightnessUtils.getBrightness((Activity) getContext()) : 128;
    }

    public void setScreenBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void release() {
        if (player != null) {
            // A later open() or player() call builds a new player with the stored settings.
            player.release();
            player = null;
        }
        state = IPlayer.idle;
        // setNetConnectedListener registers at most one receiver; it is unregistered here, and a
        // later setNetConnectedListener registers a new one.
        if (netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    // ------------------------------------------------------------------ what shows

    public void setTheme(Theme theme) {
        controlView.setSeekColor(Color.parseColor("#007DFF"));
    }

    public void setCoverUri(String uri) {
        // The cover stays visible until the player reports started.
        coverView.setVisibility(VISIBLE);
        BitmapUtils.INSTANCE.ShowBitmap(coverView, uri);
    }

    /** Brings the controls in line with a new player state. */
    public void onPlayStateChanged(int newState) {
        state = newState;
        controlView.setPlaying(newState == IPlayer.started);
        if (newState == IPlayer.started) {
            coverView.setVisibility(GONE);
            tipView.setVisibility(GONE);
        }
    }

    public void onPlayerStateChanged(int newState) {
        onPlayStateChanged(newState);
    }

    public void showErrorTipView(int code, String event, String msg) {
        tipView.setText(msg);
        tipView.setVisibility(VISIBLE);
    }

    public void showError(int code, String event, String msg) {
        showErrorTipView(code, event, msg);
    }

    /**
     * Lists the definitions from the media's tracks, in track order. With no tracks and a zero
     * duration the media counts as live and the fixed LIVE_QUALITIES list is offered. Before any
     * media info is available the list is empty.
     */
    private List<String> qualities() {
        List<String> list = new ArrayList<>();
        MediaInfo info = player == null ? null : player.getMediaInfo();
        if (info == null) return list;
        for (TrackInfo track : info.getTrackInfos()) {
            list.add(track.getVodDefinition());
        }
        if (list.isEmpty() && info.getDuration() == 0) {
            for (String q : QualityUtils.LIVE_QUALITIES) list.add(q);
        }
        return list;
    }

    private void chooseQuality() {
        final List<String> offered = qualities();
        // No dialog when nothing is offered or no one listens for the choice.
        if (offered.isEmpty() || qualityListener == null) return;
        String[] names = new String[offered.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = QualityUtils.getQualityName(getContext(), offered.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String picked = offered.get(which);
                        MediaInfo info = player.getMediaInfo();
                        // With real tracks, the choice's index matches the track list because
                        // qualities() built the names in that order. The SDK then switches, and
                        // the result comes back through onChangedSuccess or onChangedFail.
                        if (info != null && !info.getTrackInfos().isEmpty()) {
                            player.selectTrack(info.getTrackInfos().get(which).getIndex());
                        } else {
                            // The live list has no track to switch, so the choice is applied and
                            // reported at once.
                            quality = picked;
                            controlView.setQuality(QualityUtils.getQualityName(getContext(), picked));
                            qualityListener.onChangeSuccess(picked);
                        }
                    }
                })
                .show();
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        // The same mode again makes no orientation request and no listener call.
        if (mode == screenMode) return;
        screenMode = mode;
        controlView.setScreenMode(mode);
        // The orientation only changes when the view is hosted by an Activity.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (screenModeListener != null) screenModeListener.onScreenModeChanged(mode == AliyunScreenMode.Full, mode);
    }

    /** Back in full screen goes back to the page (false: the key is used up); any other key: true. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures come first; if the detector does not use the event, RelativeLayout's own
        // handling runs.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ------------------------------------------------------------------ listeners

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        // Replaces the built-in onPlayStateChanged call (see player()).
        stateListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setmOnPlayerViewClickListener(PlayViewClickListener l) {
        playViewClickListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.ShowMoreClickListener l) {
        showMoreListener = l;
    }

    public void setVideoPlayListener(VideoPlayListener l) {
        videoPlayListener = l;
    }

    public void setOnTimeExpiredErrorListener(TimeExpiredListener l) {
        timeExpiredListener = l;
    }

    public void setOnChangeQualityListener(QualityChangeListener l) {
        qualityListener = l;
    }

    public void setOrientationChangeListener(ScreenModeListener l) {
        screenModeListener = l;
    }

    public void setOnScreenBrightness(BrightnessChangeListener l) {
        brightnessListener = l;
    }

    /** Tells the listener when the network comes back (and whether it is mobile data) or goes. */
    public void setNetConnectedListener(NetConnectionListener l) {
        netListener = l;
        // Only the first call registers a receiver; later calls only swap the listener.
        if (netReceiver != null) return;
        netReceiver = new BroadcastReceiver() {
            // Starts from the current connectivity, so the first real change is compared against
            // it.
            private boolean connected = activeNetwork(getContext()) != null;

            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo net = activeNetwork(context);
                boolean now = net != null;
                // The sticky broadcast delivered on registration, and repeats of the same
                // connected state, are recorded but not reported.
                if (isInitialStickyBroadcast() || now == connected) {
                    connected = now;
                    return;
                }
                connected = now;
                if (netListener == null) return;
                if (now) {
                    // Only TYPE_MOBILE counts as mobile; any other connected type is reported as
                    // not mobile.
                    netListener.onReconnected(net.getType() == ConnectivityManager.TYPE_MOBILE);
                } else {
                    netListener.onDisconnected();
                }
            }
        };
        getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        return net != null && net.isConnected() ? net : null;
    }
}
