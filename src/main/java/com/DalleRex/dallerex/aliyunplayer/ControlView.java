/*
 * Inflates alivc_control_view into itself and binds each tap to one Actions method, and taps do
 * nothing until setActions gives a receiver. State flows the other way through the package-private
 * setters. The seek bar is the one part that works both ways: while the user drags, tracking stops
 * setProgress from moving the thumb, and the position text follows the finger. On release the
 * thumb's value is sent as the seek target in ms. Construction starts with the definition button
 * and the back button hidden.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

/**
 * The player's controls: a top bar (back in full screen, title, download, share, more) and a bottom bar (play/pause,
 * position, seek bar, length, definition, full screen). It only shows state and reports taps; AliyunVodPlayerView
 * acts on them.
 */
public class ControlView extends RelativeLayout {

    /**
     * Told when "more" is tapped. The player view calls showMore; a listener may implement it or onShowMoreClick.
     */
    public interface ShowMoreClickListener {
        default void showMore() {
            onShowMoreClick();
        }

        /**
         * Because the default is empty, a listener that overrides neither method ignores the tap.
         */
        default void onShowMoreClick() {
        }
    }

    /**
     * onSeek receives the seek bar's progress, which setProgress keeps in milliseconds.
     */
    interface Actions {
        void onPlayPause();

        void onSeek(long position);

        void onBack();

        void onDownload();

        void onShare();

        void onMore();

        void onQuality();

        void onScreenMode();
    }

    private final TextView titleView;
    private final ImageView backView;
    private final ImageView stateView;
    private final TextView positionView;
    private final TextView durationView;
    private final SeekBar seekBar;
    private final TextView qualityView;
    private final ImageView screenModeView;
    private Actions actions;
    /**
     * True only between the start and the end of a touch on the seek bar.
     */
    private boolean tracking;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the attached parent, so the layout's views become children
        // and the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.alivc_control_view, this, true);
        titleView = findViewById(R.id.alivc_title_title);
        backView = findViewById(R.id.alivc_title_back);
        stateView = findViewById(R.id.alivc_player_state);
        positionView = findViewById(R.id.alivc_info_small_position);
        durationView = findViewById(R.id.alivc_info_small_duration);
        seekBar = findViewById(R.id.alivc_info_small_seekbar);
        qualityView = findViewById(R.id.alivc_info_large_rate_btn);
        screenModeView = findViewById(R.id.alivc_screen_mode);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setActions is called are dropped.
                if (actions != null) actions.onBack();
            }
        });
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onPlayPause();
            }
        });
        findViewById(R.id.alivc_title_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onDownload();
            }
        });
        findViewById(R.id.alivc_title_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onShare();
            }
        });
        findViewById(R.id.alivc_title_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onMore();
            }
        });
        qualityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onQuality();
            }
        });
        screenModeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) actions.onScreenMode();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only the user's drags update the text here; during playback setProgress writes
                // the text itself.
                if (fromUser) positionView.setText(DurationFormatter.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek is reported once, on release, rather than on every move, so the player
                // seeks once per drag.
                if (actions != null) actions.onSeek(bar.getProgress());
            }
        });
        // Starts with no definition button, and with the back button hidden as in small-screen
        // mode.
        setQuality(null);
        setScreenMode(AliyunScreenMode.Small);
    }

    void setActions(Actions actions) {
        this.actions = actions;
    }

    void setTitle(String title) {
        // A null title shows as empty text.
        titleView.setText(title == null ? "" : title);
    }

    void setPlaying(boolean playing) {
        stateView.setImageResource(playing ? R.drawable.alivc_playstate_pause : R.drawable.alivc_playstate_play);
    }

    /** Position and length in ms; a live stream (length 0) shows no seek bar. */
    void setProgress(long position, long duration) {
        // Visibility and the length text update even during a drag; only the thumb and the
        // position text wait until tracking ends.
        seekBar.setVisibility(duration > 0 ? VISIBLE : INVISIBLE);
        durationView.setText(duration > 0 ? DurationFormatter.formatDuration(duration) : "");
        if (tracking) return;
        // Max and progress are both in milliseconds, cast to int. For example, position 65000 and
        // duration 180000 put the thumb at 65000 of 180000, while duration 0 hides the bar and
        // blanks the length.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        positionView.setText(DurationFormatter.formatDuration(position));
    }

    /** The definition shown, or null to hide the button. */
    void setQuality(String name) {
        // GONE also frees the button's space in the bottom bar.
        qualityView.setVisibility(name == null ? GONE : VISIBLE);
        qualityView.setText(name == null ? "" : name);
    }

    void setScreenMode(AliyunScreenMode mode) {
        // Full screen shows the back button and the icon for going small; small screen hides the
        // back button and shows the icon for going large.
        backView.setVisibility(mode == AliyunScreenMode.Full ? VISIBLE : GONE);
        screenModeView.setImageResource(mode == AliyunScreenMode.Full ? R.drawable.alivc_screen_mode_small : R.drawable.alivc_screen_mode_large);
    }

    void setSeekColor(int color) {
        // SRC_IN paints the colour over the drawable's opaque pixels, so the progress track keeps
        // its shape.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
