// Plain stand-in for IdealRecorder (tech.oom.idealrecorder) under its obfuscated name: it records nothing. Start and
// stop report to the listener as a recorder does; stop saves a WAV file with no samples at the set path.
// k = getInstance, s = setRecordFilePath, r = setRecordConfig, q = setMaxRecordTime, u = setVolumeInterval,
// t = setStatusListener, v = start, w = stop.
package tech.oom.idealrecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a_2 {
    /** The recording format: audio source, sample rate, channel config and sample encoding. */
    public static class i {
        final int audioSource, sampleRate, channelConfig, audioFormat;

        public i(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    private static final a_2 INSTANCE = new a_2();
    private String path;
    private i config = new i(1, 16000, 16, 2);
    private b_2 listener;
    private boolean recording;

    public static a_2 k() {
        return INSTANCE;
    }

    public void s(String path) {
        this.path = path;
    }

    public void r(i config) {
        this.config = config;
    }

    public void q(int maxMillis) {
    }

    public void u(int volumeIntervalMillis) {
    }

    public void t(b_2 listener) {
        this.listener = listener;
    }

    public boolean v() {
        if (recording) return false;
        recording = true;
        if (listener != null) listener.f();
        return true;
    }

    public void w() {
        if (!recording) return;
        recording = false;
        if (listener != null) listener.g();
        if (path == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(emptyWav());
            if (listener != null) listener.b(path);
        } catch (IOException e) {
            if (listener != null) listener.a(e.getMessage());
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
