package com.DalleRex.dallerex.music;

/**
 * One playable track as MusicPlayer and MusicControllerService see it. Subclasses are plain Gson
 * beans (see MusicHisBean.MusicHisList), so a playlist can be stored as JSON by PlaybackStorage.
 */
public abstract class AbstractMusic {

    public abstract String getTitle();

    public abstract String getArtist();

    public abstract String getArtPic();

    public abstract String getArtPicHuge();

    /**
     * Where the audio is read from (a URL).
     */
    public abstract String getDataSoure();

    public abstract String getDataId();

    /**
     * Length in milliseconds, the scale of the player's position and of seekTo.
     */
    public abstract int getDuration();

    public abstract String getDurationStr();

    /**
     * "1" is a live room recording.
     */
    public abstract String getMusicType();

    public abstract String getRoomId();

    public abstract String getShareUrl();

    public abstract String getWenGao();

    /**
     * "1" collected, "0" not.
     */
    public abstract String isCollect();
}
