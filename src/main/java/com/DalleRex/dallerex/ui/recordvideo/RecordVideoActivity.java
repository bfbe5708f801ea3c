/*
 * Creates a timestamped mp4 file in the app directory, hands its uri to the camera app, and on the
 * result opens the player with the file path and duration. The file path is kept in the saved
 * state because the camera result can arrive after this activity has been destroyed and recreated.
 */
package com.DalleRex.dallerex.ui.recordvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.DalleRex.dallerex.utils.MediaUtils;

import java.io.File;

/**
 * Records a video with the camera, then opens VideoActivity on it with its "path" and its length
 * in seconds as "time". Cancelling just closes.
 */
public class RecordVideoActivity extends Activity {
    private static final int REQUEST_RECORD = 1;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already under way, so only the file is restored and no
        // second camera intent is started.
        if (savedInstanceState != null && savedInstanceState.getString("videoFile") != null) {
            videoFile = new File(savedInstanceState.getString("videoFile"));
            return;
        }
        // Naming by the current time in milliseconds gives each recording a file of its own.
        videoFile = new File(MediaUtils.getAppDir(), System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri = MediaUtils.getUriForFile(this, videoFile, intent);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) outState.putString("videoFile", videoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            Intent play = new Intent(this, VideoActivity.class);
            play.putExtra("path", videoFile.getPath());
            play.putExtra("time", videoSeconds());
            startActivity(play);
        }
        // The activity closes on every result, so it never shows a screen of its own.
        finish();
    }

    private int videoSeconds() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds, and integer division truncates: 12900 ms gives
            // 12 seconds. Missing metadata or any failure gives 0.
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }
}
