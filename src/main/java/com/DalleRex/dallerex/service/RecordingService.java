/*
 * Records microphone audio as AAC in an MPEG-4 file under a voice folder on external storage,
 * named by the current time in milliseconds. Recording starts on the first start command and ends
 * when the service is destroyed. The recorder field both holds the recorder and shows whether a
 * recording is running. On a successful stop, the file's name and path are posted on the default
 * EventBus. If setup or stop fails, the recorder is released, the partial file is deleted and
 * nothing is posted.
 */
package com.DalleRex.dallerex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import com.DalleRex.dallerex.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Records the microphone to a file under voice/ while it runs. When stopped it posts the file as
 * an ArrayList: [file name, file path].
 */
public class RecordingService extends Service {
    private MediaRecorder recorder;
    private File file;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start creates a recorder; further start commands while recording keep the
        // current file.
        if (recorder == null) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/voice");
            dir.mkdirs();
            file = new File(dir, System.currentTimeMillis() + ".mp4");
            recorder = new MediaRecorder();
            try {
                // MediaRecorder needs these setters in this order (source, format, encoder, file)
                // before prepare.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(file.getPath());
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                LogUtils.e(e.toString());
                recorder.release();
                recorder = null;
                file.delete();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            try {
                // stop throws if no valid audio was captured, for example when stopped right after
                // starting; that case deletes the file and posts nothing.
                recorder.stop();
            } catch (Exception e) {
                LogUtils.e(e.toString());
                recorder.release();
                recorder = null;
                file.delete();
                return;
            }
            recorder.release();
            recorder = null;
            ArrayList<String> result = new ArrayList<>();
            result.add(file.getName());
            result.add(file.getPath());
            EventBus.getDefault().post(result);
        }
    }
}
