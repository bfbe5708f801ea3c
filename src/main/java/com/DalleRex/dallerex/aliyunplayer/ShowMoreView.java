/*
 * Inflates the panel's layout, checks the speed button that matches the given params and links the
 * download and share buttons to their listeners. Speed, brightness and volume changes go straight
 * from the radio group and seek bars to the listeners the screen sets; the panel keeps no values
 * of its own. The screen sets the starting brightness and volume through the setters after
 * building the panel.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.DalleRex.dallerex.R;

/**
 * The player's "more" panel: download, share, playing speed, brightness (0-255) and volume (0-100).
 * The screens name the listener types in two ways; each short name (DownloadClickListener, SpeedChangeListener,
 * LightSeekListener, VoiceSeekListener) is a kind of the long one.
 */
public class ShowMoreView extends LinearLayout {
    /**
     * Their ranges come from the inflated layout; the setters write progress values into them as
     * they are.
     */
    private final SeekBar lightSeek;
    private final SeekBar voiceSeek;
    private final RadioGroup speedGroup;
    private OnDownloadButtonClickListener downloadListener;
    private OnShareButtonClickListener shareListener;

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface DownloadClickListener extends OnDownloadButtonClickListener {
    }

    public interface OnShareButtonClickListener {
        void onShareClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface SpeedChangeListener extends OnSpeedCheckedChangedListener {
    }

    public interface OnLightSeekChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    public interface LightSeekListener extends OnLightSeekChangeListener {
    }

    public interface OnVoiceSeekChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    public interface VoiceSeekListener extends OnVoiceSeekChangeListener {
    }

    public ShowMoreView(Activity activity, MoreViewParams params) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.alivc_show_more_view, this, true);
        lightSeek = findViewById(R.id.seek_light);
        voiceSeek = findViewById(R.id.seek_voice);
        speedGroup = findViewById(R.id.alivc_rg_speed);
        // Exact float comparison with three SpeedValue values; any other speed leaves the normal
        // button checked.
        float speed = params.getSpeed();
        int checked = R.id.rb_speed_normal;
        if (speed == SpeedValue.OneQuartern.getValue()) {
            checked = R.id.rb_speed_onequartern;
        } else if (speed == SpeedValue.OneHalf.getValue()) {
            checked = R.id.rb_speed_onehalf;
        } else if (speed == SpeedValue.Twice.getValue()) {
            checked = R.id.rb_speed_twice;
        }
        // Runs in the constructor, before a speed listener can be set, so the starting selection
        // is not reported as a change.
        speedGroup.check(checked);
        findViewById(R.id.tv_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a listener is set are ignored.
                if (downloadListener != null) downloadListener.onDownloadClick();
            }
        });
        findViewById(R.id.alivc_more_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) shareListener.onShareClick();
            }
        });
    }

    public void setBrightness(int brightness) {
        lightSeek.setProgress(brightness);
    }

    /** volume 0 to 1. */
    public void setVoiceVolume(float volume) {
        // Scales to 0 to 100 and cuts off the fraction, e.g. 0.5 becomes 50 and 0.999 becomes 99.
        voiceSeek.setProgress((int) (volume * 100));
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener l) {
        downloadListener = l;
    }

    public void setOnShareButtonClickListener(OnShareButtonClickListener l) {
        shareListener = l;
    }

    public void setOnSpeedCheckedChangedListener(final OnSpeedCheckedChangedListener l) {
        // The RadioGroup listener is wrapped to call onSpeedChanged; each call replaces the one
        // set before.
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                l.onSpeedChanged(group, checkedId);
            }
        });
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        // Set directly on the seek bar, so the listener gets every SeekBar callback, including
        // whether the user moved it.
        lightSeek.setOnSeekBarChangeListener(l);
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        voiceSeek.setOnSeekBarChangeListener(l);
    }
}
