/*
 * Records a voice clip inside a dialog and reports its length in whole seconds to a listener. The
 * start label toggles between starting and stopping, using idle; the recorder's status callbacks,
 * not the taps, flip idle, start the one-second Rx timer and reset the UI. The timer adds to
 * recordMillis and stops recording past its limit; stopping turns the count into recordSeconds and
 * enables Send. Send accepts only clips of at least 3 seconds, and cancelling deletes the voice
 * file.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.ui.base.BaseDialogFragment;
import com.DalleRex.dallerex.ui.widget.WaveView;
import com.DalleRex.dallerex.utils.DurationFormatter;
import com.DalleRex.dallerex.utils.MediaUtils;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

/**
 * @Desc: 语音录制
 */
public class RecordDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_cancel_audio)
    ImageView imgCancel;
    @BindView(R.id.tv_cancel_aduio)
    TextView tvCancel;
    @BindView(R.id.ll_cancel_aduio)
    LinearLayout llCancel;
    @BindView(R.id.tv_send_aduio)
    TextView tvSend;
    @BindView(R.id.iv_send_aduio)
    ImageView imgSend;
    @BindView(R.id.ll_send_aduio)
    LinearLayout llSend;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.tv_start_recording)
    TextView tvStartRecording;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    /**
     * Advanced by 1000 on each timer tick, converted into recordSeconds when recording stops, then
     * reset to 0.
     */
    private long recordMillis = 0L;
    private int recordSeconds = 0;
    /**
     * True until the recorder reports that it started and again once it reports that it stopped;
     * the start label and onDestroyView branch on it.
     */
    private boolean idle = true;
    private Subscription timerSubscription;
    private RecordFinishListener listener;
    private IdealRecorder recorder;
    private IdealRecorder.RecordConfig recorderConfig;
    private StatusListener recorderCallback = new StatusListener() {
        @Override
        public void onStartRecording() {
            idle = false;
            startTimer();
            tvStartRecording.setTextColor(getResources().getColor(R.color.classroom_lists_record_text));
            tvStartRecording.setText("停止录制");
            tvRecording.setVisibility(View.GONE);
            waveView.setVisibility(View.VISIBLE);
            tvRecordTime.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFileSaveSuccess(String filePath) {

        }

        @Override
        public void onFileSaveFailed(String msg) {
            Toast.makeText(getActivity(), "文件保存失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRecordError(int code, String msg) {

        }

        @Override
        public void onStopRecording() {
            // Integer division drops part-seconds, e.g. 7000 gives 7; the value is saved before
            // the view check, so Send still sees it.
            recordSeconds = (int) (recordMillis / 1000L);
            recordMillis = 0L;
            if (tvStartRecording == null) {
                return;
            }
            tvStartRecording.setTextColor(getResources().getColor(R.color.color_999));
            if (!timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
            }
            tvStartRecording.setText("＋ 开始录音");
            idle = true;
            // Send is enabled only here, once a recording has ended.
            enableSend();
        }

        @Override
        public void onVoiceVolume(int i) {

        }

        @Override
        public void onRecordData(short[] shorts, int length) {
            if (waveView == null) {
                return;
            }
            // Plots one of every 60 samples, e.g. a buffer of 600 adds indices 0, 60 … 540, ten
            // points.
            for (int i = 0; i < length; i += 60) {
                waveView.addSample(shorts[i]);
            }
        }
    };

    /**
     * Re-enables Cancel and Send at once; the rest of the UI reset happens in onStopRecording.
     */
    private void stopRecording() {
        setButtonsClickable(true);
        recorder.stop();
    }

    private void enableSend() {
        llSend.setEnabled(true);
        tvSend.setTextColor(getResources().getColor(R.color.classroom_lists_record_send_off));
    }

    private void disableSend() {
        llSend.setEnabled(false);
        tvSend.setTextColor(getResources().getColor(R.color.classroom_lists_record_text));
    }

    public static RecordDialogFragment newInstance() {
        return new RecordDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_dialog;
    }

    /**
     * Asks for microphone and storage access together, with request code 1001, and only when
     * microphone access is missing.
     */
    private void requestAudioPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    /**
     * Removes the previous clip, locks Cancel and Send while recording, then configures and starts
     * the recorder.
     */
    private void startRecording() {
        MediaUtils.deleteFile(MediaUtils.getVoicePath());
        setButtonsClickable(false);
        setupRecorder();
    }

    /**
     * Ticks first after one second and then every second, delivered on the main thread so the time
     * label can be updated.
     */
    private void startTimer() {
        timerSubscription = rx.Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                recordMillis += 1000;
                // Traced: at 30000 ms, 300 is not above 300, so the time is shown; at 31000 ms,
                // 310 is, so recording stops before that time is displayed.
                if (recordMillis / 100 > 300) {
                    stopRecording();
                    return;
                }
                String display = DurationFormatter.formatHms(recordMillis);
                tvRecordTime.setText(display);
            }
        });
    }

    private void finishRecording() {
        disableSend();
        dismiss();
    }

    private void setupRecorder() {
        // Name is the current time in milliseconds followed by the user id and ".mp3".
        String fileName = System.currentTimeMillis() + MyInfoManager.getInstance().getAppUserId() + ".mp3";
        recorder.setRecordFilePath(MediaUtils.getVoiceDir(fileName));
        recorder.setRecordConfig(recorderConfig);
        // No recorder-side limit, so the timer's check is what ends long recordings.
        recorder.setMaxRecordTime(Integer.MAX_VALUE);
        recorder.setVolumeInterval(200);
        recorder.setStatusListener(recorderCallback);
        recorder.start();
    }

    private void setButtonsClickable(boolean clickable) {
        llCancel.setClickable(clickable);
        llSend.setClickable(clickable);
    }

    public void setListener(RecordFinishListener listener) {
        this.listener = listener;
    }

    /**
     * The close icon stops, deletes the clip and dismisses; Cancel clears the clip and counters
     * but keeps the dialog open; Send reports the length and dismisses.
     */
    @OnClick({R.id.llSend, R.id.llCancel, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                stopRecording();
                MediaUtils.deleteFile(MediaUtils.getVoicePath());
                dismiss();
                break;
            case R.id.llCancel:
                if (!TextUtils.isEmpty(MediaUtils.getVoicePath())) {
                    MediaUtils.deleteFile(MediaUtils.getVoicePath());
                    recordSeconds = 0;
                    recordMillis = 0;
                    tvRecordTime.setText("00:00:00");
                    disableSend();
                } else {
                    Toast.makeText(context, "请先录制语音", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.llSend:
                // Two seconds is rejected with a message; three or more is passed to the listener,
                // when one is set, before the dialog closes.
                if (recordSeconds < 3) {
                    Toast.makeText(context, "录音时间不得少于3秒", Toast.LENGTH_LONG).show();
                } else {
                    if (listener != null) {
                        listener.onRecordFinished(recordSeconds);
                    }
                    finishRecording();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recorder = IdealRecorder.getInstance();
        // Microphone input at 22050 Hz, mono, 16-bit PCM.
        recorderConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        tvStartRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idle) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        requestAudioPermission();
    }

    /**
     * Cancels the timer and stops an active recording before the views go away, so ticks and
     * recorder callbacks do not keep running.
     */
    @Override
    public void onDestroyView() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        if (!idle && recorder != null) {
            recorder.stop();
            idle = true;
        }
        super.onDestroyView();
    }


    /**
     * Receives the finished clip length in whole seconds, always at least 3.
     */
    public interface RecordFinishListener {
        void onRecordFinished(int seconds);
    }

}
