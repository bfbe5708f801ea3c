// Plain stand-in for IdealRecorder (tech.oom.idealrecorder): the recorder's status listener (started, stopped, file
// saved, file not saved, audio data, error, volume).
package tech.oom.idealrecorder;

public interface StatusListener {
    void onStartRecording();

    void onStopRecording();

    void onFileSaveSuccess(String filePath);

    void onFileSaveFailed(String msg);

    void onRecordData(short[] data, int length);

    void onRecordError(int code, String msg);

    void onVoiceVolume(int volume);
}
