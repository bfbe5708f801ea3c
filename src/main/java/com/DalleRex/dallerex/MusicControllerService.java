/*
 * Runs one MediaPlayer over a list of audio tracks. The public calls (play, pause, skip, seek,
 * replace or insert a playlist) only post work to a main-thread Handler, so every change to
 * playlist, position, loaded, prepared and startAt happens on one thread, in the order posted.
 * load() is the only place a new MediaPlayer is made. Its listeners ignore callbacks from a player
 * that has since been replaced, start the track once prepared and move to the next track when one
 * completes. A ticker saves and broadcasts the playing time each second while playing.
 */
package com.DalleRex.dallerex;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the FM playlist. The app starts it once; it hands itself to MusicPlayer, which calls it from
 * its own executor. Player work runs on the main thread. Screens follow it through the broadcasts
 * com.meltaro.intent.PLAYBAR_UPDATE (track changed), PLAY_STATUS_UPDATE (play/pause),
 * DURATION_UPDATE ("currentTime", ms) and BUFFER_UPDATE ("bufferTime", ms). The playlist, its
 * position and the time reached are kept in PlaybackStorage.
 */
public class MusicControllerService extends Service {
    public static final String PLAYBAR_UPDATE = "com.meltaro.intent.PLAYBAR_UPDATE";
    public static final String PLAY_STATUS_UPDATE = "com.meltaro.intent.PLAY_STATUS_UPDATE";
    public static final String DURATION_UPDATE = "com.meltaro.intent.DURATION_UPDATE";
    public static final String BUFFER_UPDATE = "com.meltaro.intent.BUFFER_UPDATE";

    /**
     * Every command is posted here, so the commands run one after another on the main thread
     * whichever thread calls the public methods.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Only ever replaced by a new list, never changed in place, so getCurrentMusic indexes a list
     * that does not change under it.
     */
    private List<AbstractMusic> playlist = new ArrayList<>();
    /**
     * Index of the selected track, -1 before any. It is volatile because getCurrentPosition and
     * getCurrentMusic may be called from MusicPlayer's executor.
     */
    private volatile int position = -1;
    /** Index of the track loaded in mediaPlayer, -1 when none. */
    private int loaded = -1;
    /**
     * True only after the current mediaPlayer has fired onPrepared. The seek, pause and position
     * calls on MediaPlayer are only made while it holds.
     */
    private boolean prepared;
    /**
     * The wanted state rather than the player's. It is set before preparation finishes so
     * onPrepared knows to start, and the ticker stops reposting once it turns false.
     */
    private volatile boolean playing;
    /** Time to start the next prepared track at (restored from PlaybackStorage). */
    private int startAt;

    /**
     * Reposts itself every 1000 ms only while playing and prepared, so it ends by itself when
     * either turns false. load and start remove it first so only one copy is queued.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (playing && prepared) {
                int time = mediaPlayer.getCurrentPosition();
                PlaybackStorage.saveTime(time);
                sendBroadcast(new Intent(DURATION_UPDATE).putExtra("currentTime", time));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first lets MusicPlayer hand calls to this instance, including the restore
        // below.
        MusicPlayer.getInstance().setPlayer(this);
        int saveIndex = PlaybackStorage.getSavedPosition();
        // A saved index of -1 means nothing was saved, and the playlist stays empty.
        if (saveIndex > -1) {
            MusicPlayer.getInstance().updatePlaylistAsync(saveIndex, MusicHisBean.MusicHisList.getAbstractMusic(PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class)));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then restores the saved playlist again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Drops queued commands and the ticker so that nothing touches the player after it is
        // released.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public AbstractMusic getCurrentMusic() {
        List<AbstractMusic> list = playlist;
        int index = position;
        // The bounds check covers -1 (nothing selected) and an index past a shorter list. For
        // example, position 3 with a 3-track list gives null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With nothing selected, or an index outside the list, the command is ignored.
                if (position < 0 || position >= playlist.size()) {
                    return;
                }
                // The selected track is not in the player yet, for example right after a restored
                // playlist, so it is loaded from the saved time.
                if (loaded != position) {
                    load(position, PlaybackStorage.getSavedTime());
                } else if (prepared) {
                    start();
                } else {
                    // Still preparing: onPrepared starts the track because playing is now true.
                    playing = true;
                }
            }
        });
    }

    public void pause() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // MediaPlayer.pause is only valid while started, hence the check. The time is
                // saved so that a later play() after a restart resumes here.
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    PlaybackStorage.saveTime(mediaPlayer.getCurrentPosition());
                }
                // Set even when not yet prepared, so a pending onPrepared will not start playback.
                playing = false;
                sendBroadcast(new Intent(PLAY_STATUS_UPDATE));
            }
        });
    }

    public void skipToNext() {
        skipTo(1);
    }

    public void skipToPrevious() {
        skipTo(-1);
    }

    private void skipTo(final int step) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For example, position 2 with step 1 gives 3. A result before the first track or
                // past the last is ignored, so skipping does not wrap around.
                int next = position + step;
                if (next >= 0 && next < playlist.size()) {
                    select(next);
                    // A skip always starts the new track from 0, and load sets playing, so a
                    // paused service starts playing.
                    load(next, 0);
                }
            }
        });
    }

    public void seekTo(final int time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlaybackStorage.saveTime(time);
                // Before preparation the seek cannot reach the player, so it is kept in startAt
                // and applied in onPrepared.
                if (prepared) {
                    mediaPlayer.seekTo(time);
                } else {
                    startAt = time;
                }
            }
        });
    }

    /**
     * Takes the list and position without starting playback (a restored playlist).
     */
    public void replacePlaylist(final int index, final List<AbstractMusic> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The list is copied, so later changes to the caller's list do not reach the
                // playlist.
                playlist = new ArrayList<>(list);
                // Nothing is loaded here; a later play() sees loaded differ from position and
                // loads the track from the saved time.
                select(index);
                sendBroadcast(new Intent(PLAYBAR_UPDATE));
            }
        });
    }

    /**
     * Takes the list and plays the track at index from its start.
     */
    public void insertIntoPlaylist(final int index, final List<AbstractMusic> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                playlist = new ArrayList<>(list);
                select(index);
                load(index, 0);
            }
        });
    }

    /**
     * Every change of position goes through here, so PlaybackStorage keeps the list together with
     * its current index.
     */
    private void select(int index) {
        position = index;
        PlaybackStorage.savePlaylist(playlist, index);
    }

    /**
     * Releases any old player and prepares a fresh one for the track at index, to start at time
     * ms. playing is set before preparing, so the track starts in onPrepared unless pause runs
     * first.
     */
    private void load(final int index, int time) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        handler.removeCallbacks(ticker);
        prepared = false;
        playing = true;
        loaded = index;
        // Negative times are clamped to 0; for example, -500 becomes 0.
        startAt = Math.max(time, 0);
        PlaybackStorage.saveTime(startAt);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Each listener captures its own player, so comparing it with mediaPlayer lets callbacks
        // from a released or replaced player be dropped.
        final MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (player != mediaPlayer) {
                    return;
                }
                prepared = true;
                // Seeks before starting so that playback begins at the restored or requested time.
                if (startAt > 0) {
                    mp.seekTo(startAt);
                }
                if (playing) {
                    start();
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                AbstractMusic music = getCurrentMusic();
                int duration = music != null ? music.getDuration() : 0;
                // Buffered share of the track's duration. For example, a duration of 200000 with
                // percent 25 sends 50000.
                sendBroadcast(new Intent(BUFFER_UPDATE).putExtra("bufferTime", duration * percent / 100));
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != mediaPlayer) {
                    return;
                }
                playing = false;
                handler.removeCallbacks(ticker);
                PlaybackStorage.saveTime(0);
                // Moves on automatically while a next track exists. On the last track only the
                // status broadcast goes out, with playing false.
                if (position + 1 < playlist.size()) {
                    select(position + 1);
                    // select has just advanced position, so this loads the next track from its
                    // start.
                    load(position, 0);
                } else {
                    sendBroadcast(new Intent(PLAY_STATUS_UPDATE));
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                sendBroadcast(new Intent(PLAY_STATUS_UPDATE));
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        // Sent before preparing so that screens show the new track at once.
        sendBroadcast(new Intent(PLAYBAR_UPDATE));
        try {
            player.setDataSource(MyApplication.backendUrl(playlist.get(index).getDataSoure()));
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            loaded = -1;
            sendBroadcast(new Intent(PLAY_STATUS_UPDATE));
        }
    }

    private void start() {
        mediaPlayer.start();
        playing = true;
        sendBroadcast(new Intent(PLAY_STATUS_UPDATE));
        // Remove-then-post keeps a single ticker, and the first tick goes out at once.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }
}
