/*
 * Tests whether the app can record audio by really starting a microphone AudioRecord at 44100 Hz,
 * stereo, 16-bit PCM. If the recorder does not reach the recording state, it is released, a dialog
 * offers to open the system application management settings, and false is returned. Otherwise
 * recording stops at once, the recorder is released and true is returned. The format fields are
 * public and static, so changing one changes every later check.
 */
package com.DalleRex.dallerex.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;

public class CheckPermissionUtils {
    public static int bufferSizeInBytes = 0;

    //音频获取源
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //采样率
    public static int sampleRateInHz = 44100;
    // 双声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频格式PCM
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;


    /**
     * 判断当前app是否有录音权限
     */
    public static boolean isHasPermission(final Context context) {
        boolean isHasPermission = true;
        //获取最小buffer大小
        bufferSizeInBytes = 0;
        // The minimum buffer size is stored in the static field, so the value from the most recent
        // check stays readable by other code.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);

        AudioRecord record = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try {
            // startRecording throws IllegalStateException when the recorder could not be set up;
            // the exception is only printed, and the state check below decides the result.
            record.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            new AlertDialog.Builder(context).setTitle("提示").setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Opens the system screen that manages installed applications, where the user
                    // can grant the recording permission.
                    context.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                }
            }).show();
            isHasPermission = false;
        } else {
            //如果能录音，则停止录制音频
            record.stop();
            // The recorder is released on both paths, so the microphone is not held after the
            // check.
            record.release();
            record = null;
            isHasPermission = true;
        }
        return isHasPermission;
    }
}
