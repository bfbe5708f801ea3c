/*
 * Singleton front end over the music controller service that the player field points to. Query
 * methods call the service directly and turn any exception into a fallback value. Command methods
 * queue their call on the shared single-thread executor, so commands run off the caller's thread
 * in the order they were issued. The playlist field records the list object most recently handed
 * to the service. setPlayer must be called first; until then every call fails inside its try block
 * and only logs.
 */
package com.DalleRex.dallerex.music;

import com.DalleRex.dallerex.MusicControllerService;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class MusicPlayer {
    private MusicControllerService player;

    /**
     * Taken from the shared holder, so commands queued here also wait behind any other task
     * submitted to that same executor.
     */
    private ExecutorService executor = ExecutorHolder.getInstance().getExecutor();

    private List<AbstractMusic> playlist;

    private static MusicPlayer INSTANCE = new MusicPlayer();

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    public void setPlayer(MusicControllerService player) {
        this.player = player;
    }

    /**
     * 返回正在播放的音频
     */
    public AbstractMusic getCurrentMusic() {
        try {
            // With no player set, the NullPointerException is caught and null is returned.
            return player.getCurrentMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<AbstractMusic> getPlaylist() {
        return playlist;
    }

    /**
     * Returns -1 when the service call fails or no player is set.
     */
    public int getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上一首
     */
    public void resume() {
        // Queues a skip to the previous track on the service.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.skipToPrevious();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 暂停
     */
    public void pause() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 播放
     */
    public void play() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 下一首
     **/
    public void stop() {
        // Queues a skip to the next track on the service.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.skipToNext();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void seekTo(final int position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    player.seekTo(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs playPlaylist on the executor thread, so the insert stays ordered with play, pause and
     * seek calls queued before it.
     */
    public void playPlaylistAsync(final int index, final List<AbstractMusic> playlist) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                playPlaylist(index, playlist);
            }
        });
    }

    public void updatePlaylistAsync(final int index, final List<AbstractMusic> playlist) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                updatePlaylist(index, playlist);
            }
        });
    }

    /**
     * 替换列表 更新列表
     */
    public void updatePlaylist(int index, List<AbstractMusic> playlist) {
        try {
            player.replacePlaylist(index, playlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Identity comparison: the hook fires only for a different list object, not for the same
        // list mutated or an equal copy. It runs before the field changes, so getPlaylist() inside
        // the hook still returns the old list. The field is updated even if replacePlaylist threw.
        if (this.playlist != playlist) {
            onPlaylistChanged();
            this.playlist = playlist;
        }
    }

    /**
     * 加入列表 并播放
     */
    public void playPlaylist(int index, List<AbstractMusic> playlist) {
        try {
            player.insertIntoPlaylist(index, playlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same rule as updatePlaylist: the hook fires on a new list identity, before the field is
        // reassigned.
        if (this.playlist != playlist) {
            this.onPlaylistChanged();
            this.playlist = playlist;
        }
    }

    /**
     * Empty hook; no subclass can override it because the constructor is private, so these calls
     * do nothing.
     */
    public void onPlaylistChanged() {
    }
}
