/*
 * Turns a millisecond duration into an "HH:mm:ss" string; hours keep counting past 24, so
 * 90,000,000 ms gives "25:00:00".
 */
package com.DalleRex.dallerex.utils;

import java.util.Calendar;

public class DurationFormatter {

    static {
        Calendar.getInstance();
    }

    public static String formatHms(long milliseconds) {

        long seconds = milliseconds / 1000;

        int sec = (int) (seconds % 60);
        int min = (int) (seconds / 60 % 60);
        int hour = (int) (seconds / 3600);

        return String.format("%02d:%02d:%02d", hour, min, sec);
    }


}
