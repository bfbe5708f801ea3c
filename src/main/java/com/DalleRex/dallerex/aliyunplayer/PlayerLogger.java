/*
 * Static logging helper. debug sends each message through log to a console path and a file path.
 * Each path checks the message level against the configured level and tests its flag in logMask.
 * Both settings are set only in their initializers here: level VERBOSE, and a mask holding only
 * the console flag. The file path therefore never calls writeLine, and the console branches
 * contain no statements. writeLine is public and writes through the static writer only when that
 * writer is non-null.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 日志封装类。
 *
 */

public class PlayerLogger {
    /**
     * Bit flags that are combined in logMask. hasFlag requires every bit of the tested flag to be
     * set.
     */
    private static final int FLAG_CONSLE = 0x01;
    private static final int FLAG_FILE = 0x02;
    /**
     * The output writer for writeLine. While it is null, writeLine does nothing.
     */
    private static BufferedWriter VERBOSE = null;
    private static LogLevel level = LogLevel.VERBOSE;
    private static int logMask = FLAG_CONSLE;

    static {
        new ArrayList<>();
    }

    /**
     * Synchronized on the class so that concurrent lines are not interleaved. Each message is
     * trimmed, ends with a newline and is flushed at once. Null or empty messages are ignored, and
     * an IOException is printed rather than rethrown.
     */
    public synchronized static void writeLine(String message) {
        if (VERBOSE != null && !TextUtils.isEmpty(message)) {
            try {
                message = message.trim();
                VERBOSE.write(message + "\n");
                VERBOSE.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void debug(String tag, String message) {
        log(tag, message, LogLevel.DEBUG);
    }

    /**
     * 日志到控制台
     */
    private static void logConsole(String tag, String message, LogLevel msglevel) {
        if (isLoggable(level, msglevel)) {
            return;
        }

        // 控制台输出未启用，各级别分支均为空
        if (hasFlag(logMask, FLAG_CONSLE)) {
            if (msglevel == LogLevel.VERBOSE) {
            } else if (msglevel == LogLevel.DEBUG) {
            } else if (msglevel == LogLevel.INFO) {
            } else if (msglevel == LogLevel.WARN) {
            } else if (msglevel == LogLevel.ERROR) {
            }
        }
    }

    /**
     * 日志到文件
     */
    private static void logToFile(String tag, String message, LogLevel msglevel) {
        // Lines go to the file only when the level check passes and the file flag is set in the
        // mask.
        if (!isLoggable(level, msglevel)) {
            return;
        }

        if (hasFlag(logMask, FLAG_FILE)) {
            writeLine(formatMessage(msglevel.getTag(), tag, message));
        }
    }

    /**
     * 格式化一行日志
     */
    private static String formatMessage(String levelTag, String tag, String message) {
        // Builds "MM-dd HH:mm:ss:SSS pid-tid L tag: message", where L is the level letter such as
        // D.
        StringBuilder msgBuilder = new StringBuilder();
        // A new formatter is created on each call because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        String data = sdf.format(new Date());
        msgBuilder.append(data);
        msgBuilder.append(" ").append(android.os.Process.myPid()).append("-")
                .append(android.os.Process.myTid()).append(" ");
        msgBuilder.append(levelTag).append(" ").append(tag).append(": ")
                .append(message);
        return msgBuilder.toString();
    }

    /**
     * 判断日志等级
     */
    private static boolean isLoggable(LogLevel logConfigLevel, LogLevel msgLevel) {
        // A message passes when the configured value is greater than or equal to the message's
        // value. With VERBOSE (0) configured, DEBUG (1) fails, since 0 >= 1 is false.
        if (logConfigLevel.getValue() >= msgLevel.getValue()) {
            return true;
        }
        return false;
    }

    private static void log(String tag, String message, LogLevel msglevel) {
        // Console first, then file. Each path applies its own level check.
        logConsole(tag, message, msglevel);
        logToFile(tag, message, msglevel);
    }

    private static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    /**
     * A fixed set of five instances with a private constructor. That makes the identity
     * comparisons with == in logConsole match by level.
     */
    public static class LogLevel {
        public static final LogLevel VERBOSE = new LogLevel(MessageLevel.VERBOSE, "V");
        public static final LogLevel DEBUG = new LogLevel(MessageLevel.DEBUG, "D");
        public static final LogLevel INFO = new LogLevel(MessageLevel.INFO, "I");
        public static final LogLevel WARN = new LogLevel(MessageLevel.WARN, "W");
        public static final LogLevel ERROR = new LogLevel(MessageLevel.ERROR, "E");
        private int value = -1;
        private String tag = "";

        private LogLevel(int level, String tag) {
            this.value = level;
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Numeric order of the levels, from VERBOSE at 0 to ERROR at 4.
     */
    private static class MessageLevel {
        public static final int VERBOSE = 0;
        public static final int DEBUG = 1;
        public static final int INFO = 2;
        public static final int WARN = 3;
        public static final int ERROR = 4;
    }
}
