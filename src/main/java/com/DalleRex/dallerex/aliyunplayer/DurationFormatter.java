/*
 * Formats milliseconds as mm:ss, or hh:mm:ss when there is at least one hour, truncating to whole
 * seconds. Each field below ten is zero-padded to two digits, and hours of ten or more are printed
 * in full.
 */
package com.DalleRex.dallerex.aliyunplayer;

public class DurationFormatter {
    public static String formatDuration(long durationMs) {
        // For example, 3,725,000 ms becomes 3725 s, which is 1 h 2 m 5 s, formatted as "01:02:05".
        // 65,000 ms gives "01:05".
        int duration = (int) (durationMs / 1000);
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;
        StringBuilder mFormatBuilder = new StringBuilder("");
        // Hours are not capped, so 100 hours prints as "100:00:00".
        if (hours > 9) {
            mFormatBuilder.append(hours);
            mFormatBuilder.append(":");
        } else {
            if (hours > 0) {
                mFormatBuilder.append("0");
                mFormatBuilder.append(hours);
                mFormatBuilder.append(":");
            }
        }
        if (minutes > 9) {
            mFormatBuilder.append(minutes);
            mFormatBuilder.append(":");
        } else {
            if (minutes > 0) {
                mFormatBuilder.append("0");
                mFormatBuilder.append(minutes);
                mFormatBuilder.append(":");
            } else {
                // Zero minutes still prints "00:", so the result always has at least mm:ss. For
                // example, 0 ms gives "00:00".
                mFormatBuilder.append("00");
                mFormatBuilder.append(":");
            }
        }
        if (seconds > 9) {
            mFormatBuilder.append(seconds);
        } else {
            if (seconds > 0) {
                mFormatBuilder.append("0");
                mFormatBuilder.append(seconds);
            } else {
                mFormatBuilder.append("00");
            }
        }
        String formatStr = mFormatBuilder.toString();
        return formatStr;
    }
}
