/*
 * View-type codes 0 to 2, plus the string key constant MUSIC_SHOW_TYPE.
 */
package com.meltaro.sweetmusicplayer.data.contants;

public interface MusicViewTypeContain {

    int SHOW_MUSIC = 0;
    int SHOW_MUSIC_BY_ALBUM = 1;
    int SHOW_MUSIC_BY_ARTIST = 2;

    String MUSIC_SHOW_TYPE = "musicshowtype";
}
