/*
 * Plays the video whose path arrives in the launching intent, then lets the user accept it or go
 * back to recording. init wires the views, sets up a NiceVideoPlayer with a custom controller on
 * that path and starts playback. Accepting posts a PlayVideoEvent on the default EventBus with the
 * intent's path and time and then closes. Going back relaunches RecordVideoActivity and empties
 * the app media directory. The player is paused in onPause, restarted in onResume and released in
 * onDestroy.
 */
package com.DalleRex.dallerex.ui.recordvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.systembartint.StatusBarUtils2;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyVideoPlayerController;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.MediaUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

    private NiceVideoPlayer videoPlayer;
    private TextView confirmButton;

    /**
     * Only the back action uses recordHelper and recordPath, to empty that directory.
     */
    private MediaUtils recordHelper;
    private String recordPath;

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    public void init() {
        super.init();
        videoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        confirmButton = (TextView) findViewById(R.id.next_start_step);
        ImageView imageView = (ImageView) findViewById(R.id.video_loading);
        View back_img = findViewById(R.id.back_img);

        confirmButton.setOnClickListener(this);
        // This listener is replaced below when the screen is opened with type "blog".
        back_img.setOnClickListener(this);
        String type = getIntent().getStringExtra("type");
        // In blog mode the confirm button is hidden and back only closes, so onClick's
        // relaunch-and-clear branch is never reached.
        if (type != null && type.equals("blog")) {
            confirmButton.setVisibility(View.GONE);
            back_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFinish();
                }
            });
        }
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(getIntent().getStringExtra("path"), null);
        // The controller keeps its top and bottom bars visible and shows an empty title.
        MyVideoPlayerController myVideoPlayerController = new MyVideoPlayerController(this);
        myVideoPlayerController.setTopBottomVisible(true);
        myVideoPlayerController.setTitle("");
        videoPlayer.setController(myVideoPlayerController);

        recordHelper = new MediaUtils(this);
        // Read once here so onClick clears the same directory that MediaUtils.getAppDir() returned
        // at start.
        recordPath = MediaUtils.getAppDir();

        videoPlayer.start();
        StatusBarUtils2.setStatusBarMode(this,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // The recorder is launched before this screen finishes, and the directory is
                // emptied after that.
                ActivityUtils.launchActivity(this, RecordVideoActivity.class);
                finish();
                recordHelper.clearDirectory(recordPath, null);
                break;
            case R.id.next_start_step:
                String videoPath = getIntent().getStringExtra("path");
                // Falls back to 0 when the intent has no "time" extra.
                int time = getIntent().getIntExtra("time", 0);
                // Uses the two-argument constructor, so subscribers receive a null title.
                EventBus.getDefault().post(new PlayVideoEvent(videoPath, time));
                myFinish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes a late onPause or onResume skip the player instead
        // of touching a released instance.
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }


}
