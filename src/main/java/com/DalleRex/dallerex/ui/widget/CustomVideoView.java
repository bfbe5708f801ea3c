/*
 * A control overlay for the dkplayer video player. It shows start and pause icons and a SeekBar,
 * and relays taps and drags to a ControlWrapper. The player hands over the wrapper through attach,
 * then calls onPlayStateChanged to switch icons and setProgress for periodic position and
 * buffering updates. A tap on the view toggles playback, and dragging the SeekBar holds off
 * progress updates until release, when it seeks to the chosen position. Methods that call
 * controller need attach to have run first.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.DalleRex.dallerex.R;
import com.zhengtu.videoplayer.dkplayer.controller.ControlComponent;
import com.zhengtu.videoplayer.dkplayer.controller.ControlWrapper;
import com.zhengtu.videoplayer.util.log.PlayerLog;

public class CustomVideoView extends FrameLayout implements ControlComponent, SeekBar.OnSeekBarChangeListener {
    private boolean isSeeking = false;
    private ImageView startIcon;
    private ImageView pauseIcon;
    private SeekBar progressBar;


    public CustomVideoView(Context context) {
        super(context);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int touchDownX;
    private int touchDownY;
    private int touchSlop;


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_customvideoview_controller, this, true);
        startIcon = (ImageView) findViewById(R.id.iv_start);
        pauseIcon = (ImageView) findViewById(R.id.iv_pause);
        progressBar = (SeekBar) findViewById(R.id.sb_progress);

        // Only performClick in onTouchEvent fires this listener, since that override handles the
        // touch events itself without calling super.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.togglePlay();
                }
            }
        });
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        progressBar.setOnSeekBarChangeListener(this);
        //5.1及以下系统SeekBar高度设置成WRAP_CONTENT
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On Android 5.1 and below the SeekBar height is forced to WRAP_CONTENT.
            progressBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The cases follow the state names in the log lines. Idle resets both bars and shows
            // the start icon.
            case 0:
                PlayerLog.d("STATE_IDLE " + hashCode());
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                startIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                PlayerLog.d("STATE_PREPARED " + hashCode());
                break;
            case 3:
                PlayerLog.d("STATE_PLAYING " + hashCode());
                startIcon.setVisibility(View.GONE);
                pauseIcon.setVisibility(View.GONE);
                // Playing restarts the periodic setProgress calls through the controller.
                controller.startProgress();
                break;
            case 4:
                PlayerLog.d("STATE_PAUSED " + hashCode());
                startIcon.setVisibility(View.GONE);
                // Paused hides the start icon and shows the pause icon.
                pauseIcon.setVisibility(View.VISIBLE);
                break;
            case -1:
                PlayerLog.d("STATE_ERROR " + hashCode());
                break;
            case 5:
                // This state only resets both progress values, without changing the icons.
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onVisibilityChanged(boolean isPlaying, Animation anim) {

    }

    @Override
    public void onLockStateChanged(boolean isLock) {

    }

    @Override
    public void attach(ControlWrapper mediaPlayer) {
        this.controller = mediaPlayer;
    }

    private ControlWrapper controller;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // isSeeking makes setProgress ignore player updates while the thumb is held, so the drag
        // is not overwritten.
        isSeeking = true;
        controller.stopProgress();
        controller.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Multiplies before dividing so the result keeps its precision in long arithmetic. For
        // example, duration 120000, progress 250 and max 1000 give 30000.
        long stopPosition = controller.getDuration() * seekBar.getProgress() / progressBar.getMax();
        controller.seekTo((int) stopPosition);
        isSeeking = false;
        controller.startProgress();
        controller.startFadeOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                // Returning true on down claims the gesture, so the matching up event is delivered
                // here.
                return true;
            case MotionEvent.ACTION_UP:
                int offsetX = (int) event.getX();
                int offsetY = (int) event.getY();
                //松开的时候点击事件
                if (Math.abs(offsetX - touchDownX) < touchSlop
                        && Math.abs(offsetY - touchDownY) < touchSlop) {
                    performClick();
                }
                break;
        }
        return false;
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isSeeking) return;
        if (progressBar != null) {
            // A duration of 0 or less disables the bar instead of dividing by zero. For example,
            // position 50000 of duration 200000 with max 1000 gives 250.
            if (duration > 0) {
                progressBar.setEnabled(true);
                int pos = (int) (1.0 * position / duration * progressBar.getMax());
                progressBar.setProgress(pos);
            } else {
                progressBar.setEnabled(false);
            }
            int percent = controller.getBufferedPercentage();
            // At 95% buffered or more the secondary bar is filled completely. Below that, percent
            // * 10 maps the percentage onto a 0–1000 scale, so 40 becomes 400.
            if (percent >= 95) {
                progressBar.setSecondaryProgress(progressBar.getMax());
            } else {
                progressBar.setSecondaryProgress(percent * 10);
            }
        }
    }
}
