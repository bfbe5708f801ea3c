/*
 * A full-screen, landscape screen with a video surface and an overlay of controls: tapping the
 * surface shows or hides the overlay, and tapping the full-screen text closes the screen with
 * RESULT_OK for its caller.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;

public class VideoFullActivity extends AppCompatActivity {
    @BindView(R.id.video_alivc_player)
    SurfaceView mVideoAliPlayer;
    @BindView(R.id.video_full_screen)
    TextView mVideoFullScreen;
    @BindView(R.id.control_player)
    RelativeLayout mControllPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar; with the navigation-hiding flags set below, the
        // content gets the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //设置全屏显示
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The layout must be set before ButterKnife.bind, because bind looks up the three fields
        // in the inflated view and throws if any is missing.
        setContentView(R.layout.activity_video_full);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Listeners are attached only after binding, once the fields are no longer null.
        initClick();
    }

    private void initClick() {
        mVideoAliPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain toggle: VISIBLE becomes GONE, and any other state, GONE or INVISIBLE,
                // becomes VISIBLE.
                if (mControllPlayer.getVisibility() == View.VISIBLE) {
                    mControllPlayer.setVisibility(View.GONE);
                } else {
                    mControllPlayer.setVisibility(View.VISIBLE);
                }
            }
        });

        mVideoFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells a caller that started this screen for a result that the user left full
                // screen; no data is attached.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
