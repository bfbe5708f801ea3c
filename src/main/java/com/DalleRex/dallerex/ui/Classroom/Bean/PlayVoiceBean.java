/*
 * Bundles one voice chat item with the views that show its playback (a play ImageView, a SeekBar
 * and an unread TextView) and the item's list position. The bean keeps strong references to those
 * views for as long as it is referenced.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayVoiceBean {

    private ImageView chatVoicePlay;
    private TextView unRead;
    private ChatBean.ChatDataList voiceUrl;
    private int position;
    private SeekBar seekBar;

    /**
     * The arguments come in a different order from the fields: chat item, play image, seek bar,
     * unread label, then position.
     */
    public PlayVoiceBean(ChatBean.ChatDataList voiceUrl, ImageView chatVoicePlay, SeekBar seekBar, TextView unRead, int position) {
        this.voiceUrl = voiceUrl;
        this.chatVoicePlay = chatVoicePlay;
        this.seekBar = seekBar;
        this.position = position;
        this.unRead = unRead;
    }

    /**
     * Leaves every reference null and position 0 until the setters run.
     */
    public PlayVoiceBean() {
    }

    public ImageView getChatVoicePlay() {
        return chatVoicePlay;
    }

    public void setChatVoicePlay(ImageView chatVoicePlay) {
        this.chatVoicePlay = chatVoicePlay;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public TextView getUnRead() {
        return unRead;
    }

    public void setUnRead(TextView unRead) {
        this.unRead = unRead;
    }

    /**
     * Returns the whole ChatDataList item, not a String.
     */
    public ChatBean.ChatDataList getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(ChatBean.ChatDataList voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
