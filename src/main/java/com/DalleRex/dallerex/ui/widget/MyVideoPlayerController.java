/*
 * Builds its child views in code: a stretched cover image, a hidden title strip at the top and a
 * centred play button. The play button starts the player the library has attached, and the
 * library's state callback hides the cover and button while a video prepares or plays. A tap on
 * the controller either goes to the caller's listener or shows and hides the title.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.utils.BitmapUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Controls over a video: a cover image with a play button until playback starts, a title bar on
 * top, and a tap on the playing video that toggles the bar or goes to the caller's listener.
 */
public class MyVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView coverImage;
    private final ImageView playButton;
    private final TextView titleText;
    private View.OnClickListener videoClick;
    /**
     * Tracks whether the title strip is shown, so the tap toggle knows which way to switch.
     */
    private boolean topBottomVisible;

    public MyVideoPlayerController(Context context) {
        super(context);
        // Children are added back to front, so the title and play button draw over the cover.
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setPadding(20, 20, 20, 20);
        titleText.setVisibility(GONE);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNiceVideoPlayer is the library's player field, and while it is null the button
                // does nothing.
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.start();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener given to setVideoClick replaces the title toggle entirely.
                if (videoClick != null) {
                    videoClick.onClick(v);
                } else {
                    setTopBottomVisible(!topBottomVisible);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public void setCoverBitmap(String url) {
        BitmapUtils.INSTANCE.ShowBitmap(coverImage, url);
    }

    public void setVideoClick(View.OnClickListener listener) {
        videoClick = listener;
    }

    public void setTopBottomVisible(boolean visible) {
        topBottomVisible = visible;
        titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Any other state, such as paused or completed, brings the cover and play button back.
        boolean playing = playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PREPARING
                || playState == NiceVideoPlayer.STATE_PREPARED;
        coverImage.setVisibility(playing ? GONE : VISIBLE);
        playButton.setVisibility(playing ? GONE : VISIBLE);
    }

    @Override
    protected void reset() {
        // Reset shows the cover and play button again without touching the title strip.
        coverImage.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }
}
