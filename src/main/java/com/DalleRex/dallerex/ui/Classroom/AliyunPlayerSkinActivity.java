/*
 * Plays a single video in a player view. onCreate reads the launch Intent's extras into a
 * UrlSource and hands it to the player, while onPause, onDestroy and onKeyDown pass the matching
 * lifecycle and key events to that same view. The playerView field is set in onCreate and used by
 * each later callback, so those callbacks rely on onCreate having run first.
 */
package com.DalleRex.dallerex.ui.Classroom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;

/**
 * Plays one video from its address or a downloaded file. Extras: videoUrl, title, cover, and type: "big" opens in
 * landscape, "small" in portrait.
 */
public class AliyunPlayerSkinActivity extends AppCompatActivity {
    private AliyunVodPlayerView playerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        playerView = findViewById(R.id.video_player);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Comparing from the constant side means a missing type extra (null) does not throw; any
        // value other than "big" leaves the orientation untouched.
        if ("big".equals(getIntent().getStringExtra("type"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        playerView.setKeepScreenOn(true);
        playerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        UrlSource source = new UrlSource();
        source.setUri(getIntent().getStringExtra("videoUrl"));
        source.setTitle(getIntent().getStringExtra("title"));
        source.setCoverPath(getIntent().getStringExtra("cover"));
        playerView.setLocalSource(source);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    protected void onDestroy() {
        playerView.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A false from the player view is returned at once, which skips the Activity's default key
        // handling; only a true lets super handle the key.
        if (!playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
