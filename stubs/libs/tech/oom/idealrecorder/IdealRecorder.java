// Plain stand-in for IdealRecorder (tech.oom.idealrecorder): it records nothing. Start and stop report to the
// listener as a recorder does; stop saves a WAV file with no samples at the set path.
package tech.oom.idealrecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IdealRecorder {
    /** The recording format: audio source, sample rate, channel config and sample encoding. */
    public static class RecordConfig {
        final int audioSource, sampleRate, channelConfig, audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private String path;
    private RecordConfig config = new RecordConfig(1, 16000, 16, 2);
    private StatusListener listener;
    private boolean recording;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void setRecordFilePath(String path) {
        this.path = path;
    }

    public void setRecordConfig(RecordConfig config) {
        this.config = config;
    }

    /**
     * The limit is ignored here, so recording lasts until stop(), while IdealRecorder stops by
     * itself once the maximum time has passed.
     */
    public void setMaxRecordTime(int maxMillis) {
    }

    /**
     * No onVoiceVolume or onRecordData call ever comes from this stub, so the interval has no
     * effect; the library reports the volume at this interval while it records.
     */
    public void setVolumeInterval(int volumeIntervalMillis) {
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        if (recording) return false;
        recording = true;
        if (listener != null) listener.onStartRecording();
        return true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        if (listener != null) listener.onStopRecording();
        if (path == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(emptyWav());
            if (listener != null) listener.onFileSaveSuccess(path);
        } catch (IOException e) {
            if (listener != null) listener.onFileSaveFailed(e.getMessage());
        }
    }

    private byte[] emptyWav() {
        int channels = config.channelConfig == 12 ? 2 : 1; // CHANNEL_IN_STEREO = 12
        int bits = config.audioFormat == 3 ? 8 : 16; // ENCODING_PCM_8BIT = 3
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(config.sampleRate)
                .putInt(config.sampleRate * channels * bits / 8).putShort((short) (channels * bits / 8))
                .putShort((short) bits).put("data".getBytes()).putInt(0);
        return b.array();
    }
}
