// Plain stand-in for IdealRecorder (tech.oom.idealrecorder): the recorder's status listener under its obfuscated name
// (f = started, g = stopped, b = file saved, a = file not saved, c = audio data, d = error, h = volume).
package tech.oom.idealrecorder;

public interface b_2 {
    void f();

    void g();

    void b(String filePath);

    void a(String msg);

    void c(short[] data, int length);

    void d(int code, String msg);

    void h(int volume);
}
