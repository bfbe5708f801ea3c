/*
 * Records uncaught crashes to files on external storage and uploads earlier crash files the next
 * time it is initialised. init saves the existing default uncaught-exception handler, installs
 * this singleton in its place, keeps the application context, then scans LOG_DIR. For each file
 * with non-empty content, it posts the text with a signed request and deletes the file once the
 * server reports success. When a thread later dies, uncaughtException writes a trace file with the
 * time, app and device details, and the stack trace. It then hands the exception to the saved
 * handler, or kills the process if there was none. init must run before any crash, because the
 * device-info step reads the context it sets.
 */
package com.DalleRex.dallerex.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理UncaughtException
 * 在发生异常时，该类会将异常信息的堆栈信息保存为本地.trace文件，并在初始化时上传已保存的崩溃日志
 * <ul>
 * <li>{@link #dumpCrash(Throwable)} 保存崩溃堆栈信息到本地</li>
 * <li>{@link #uploadSavedLogs()} 上传本地的日志文件</li>
 * <li>{@link #uploadLog(String, File)} 发送日志数据给服务端</li>
 * </ul>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static final String TAG = CrashHandler.class.getSimpleName();

    /**
     * Computed once when the class loads. It ends in a slash so file names can be appended
     * directly.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/yimeiquan/crash/log/";

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Application context set by init. writeDeviceInfo dereferences it, so reports written before
     * init fail inside dumpCrash's try block and are only logged.
     */
    private Context context;

    private CrashHandler() {
    }

    /**
     * 保存崩溃堆栈信息到本地
     */
    private void dumpCrash(Throwable e) throws IOException {
        // Without mounted external storage nothing is written and the crash goes straight on to
        // the previous handler.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.info(TAG, "Sdcard unmounted, skip dump exception");
            return;
        }
        File dataFile = new File(CrashHandler.LOG_DIR);
        if (!dataFile.exists()) {
            dataFile.mkdirs();
        }
        long current = System.currentTimeMillis();

        //文件名称为 crashyyyy-MM-dd_HH:mm:ss.trace
        String time = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
                .format(new Date(current));
        // The name comes from the pattern above with one-second precision. Two crashes in the same
        // second get the same name, and FileWriter replaces the earlier file.
        File file = new File(CrashHandler.LOG_DIR + "crash" + time + ".trace");
        try {
            // The report is a blank line, the time, the device lines, a "PathLog:" line and then
            // the stack trace. close() flushes the buffer; text still in the buffer when an
            // exception skips close() is not written.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                    file)));
            pw.println();
            pw.println(time);
            writeDeviceInfo(pw);
            pw.print("PathLog: ");
            pw.println();
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception e1) {
            // Any failure here, including NameNotFoundException from writeDeviceInfo, is only
            // logged, so uncaughtException still goes on to delegate.
            LogUtils.info(TAG, "Dump crash info failed", e1);
        }
    }

    private void writeDeviceInfo(PrintWriter pw)
            throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        pw.print("APP Version: ");
        pw.println(pi.versionName);

        pw.print("OS Version: ");
        // Written as release, underscore, SDK level; for example, release "13" on SDK 33 prints
        // "13_33".
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        pw.print("Model: ");
        pw.println(Build.MODEL);

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    /**
     * 单例模式，保证只有一个CrashHandler实例
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 发送日志数据给服务端，成功后删除本地文件
     */
    private void uploadLog(String message, final File file) {
        // message carries the whole file text and file the local path, so the server gets the
        // trace inline; line, intro and code are always sent empty.
        Map<String, String> param = new HashMap<>();
        param.put("source", "android");
        param.put("message", message);
        param.put("file", file.getPath());
        param.put("line", "");
        param.put("intro", "");
        param.put("code", "");
        LogUtils.error(param.toString());
        // The Error callback only logs, so the file stays in LOG_DIR and is sent again on the next
        // init.
        HttpUtils.postSigned(param, "https://www.app.example/index.php?r=api/version2/log/write", new StringResultCallback() {
            @Override
            public void Error(Throwable t) {
                LogUtils.error(t.getMessage());
            }

            @Override
            public void Success(String response) {
              try {
                  // The file is deleted only after a successful reply; if delete returns false,
                  // nothing is logged.
                  if (file.delete()){
                      LogUtils.info(TAG, "上传后删除文件:"+file.getName());
                  }
              }catch (Exception e){
                  LogUtils.info(TAG, "删除文件异常:"+e);
              }
            }
        });
    }

    /**
     * 上传本地的日志文件到服务端
     */
    private void uploadSavedLogs() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtils.info(TAG, "Sdcard unmounted, skip dump exception");
            return;
        }
        File yDir = new File(CrashHandler.LOG_DIR);
        // listFiles returns null when the directory is missing or unreadable, which the check
        // below treats like an empty directory.
        File[] files = yDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Each file is read line by line and rebuilt with "\n" endings, then sent in its own
        // request.
        for (File file : files) {
            String content = "";
            InputStream is;
            try {
                is = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);

                String line;
                while ((line = br.readLine()) != null) {
                    content += line + "\n";
                }
                is.close();
            } catch (FileNotFoundException e) {
                LogUtils.debug(TAG, "The File doesn't not exist.");
            } catch (IOException e) {
                LogUtils.debug(TAG, e.getMessage());
            }
            // Files that are empty or could not be read leave content as "", so they are neither
            // uploaded nor deleted.
            if (!TextUtils.isEmpty(content)) {
                uploadLog(content, file);
            }
        }
    }

    public void init(Context ctx) {
        // The current default handler is captured before being replaced, so uncaughtException can
        // chain to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The context is stored before uploadSavedLogs runs, and later crash reports read it.
        this.context = ctx.getApplicationContext();
        uploadSavedLogs();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            dumpCrash(e);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        e.printStackTrace();
        // Passing the exception on keeps whatever the earlier handler does with it; with no
        // earlier handler, the process is ended directly so the crashed app does not keep running.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
