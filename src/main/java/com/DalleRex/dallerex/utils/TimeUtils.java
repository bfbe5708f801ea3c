/*
 * Turns timestamps and durations into display strings. Each call builds its own SimpleDateFormat,
 * using the default time zone and locale.
 */
package com.DalleRex.dallerex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /*
     *  格式化小时分钟
    * */

    public static String formatHourMinute(String seconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // The input is epoch seconds, and 1000L keeps the multiplication in long, since current
        // epoch seconds times 1000 overflow int.
        int millis = Integer.valueOf(seconds);
        return format.format(new java.util.Date(millis * 1000L));
    }

    public static String currentHourMinute() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new java.util.Date(System.currentTimeMillis()));
    }

    public static String formatMinuteSecond(long seconds) {

        // The argument is divided by 1000, so it is read as milliseconds: 125,000 gives "02:05".
        // Minutes are not capped, so 3,600,000 gives "60:00".
        int seconds_res = (int) seconds / 1000 % 60;
        int minutes = (int) seconds / 1000 / 60;

        String result = "";

        result = (minutes < 10) ? ("" + "0" + minutes) : ("" + minutes);

        return (seconds_res < 10) ? (result + ":" + "0" + seconds_res) : (result + ":" + seconds_res);
    }

    public static long elapsedSeconds(long start) {
        // start must come from currentTimeMillis; the result is truncated to whole seconds.
        return (System.currentTimeMillis() - start) / 1000;
    }

    public static String formatDateTime(String date_cn) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is parsed as epoch milliseconds; a non-numeric string throws
        // NumberFormatException.
        Long timeStamp = new Long(date_cn);
        return format.format(new java.util.Date(timeStamp));
    }

    /*
     *  格式化日期yyyy-MM-dd
     * */
    public static String formatDate(String date_cn) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long timeStamp = new Long(date_cn);
        return format.format(new java.util.Date(timeStamp));
    }

    public static String formatCompactDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new java.util.Date(date));
    }

    /*
     *  格式化日期yyyy年MM月
     * */

    public static String formatYearMonth(String date_cn) {
        // A 10-character string is taken as epoch seconds and padded with "000" into milliseconds
        // ("1600000000" becomes "1600000000000"); any other length is used as milliseconds.
        String date_cn_replaced = (date_cn.length() == 10) ? (date_cn + "000") : date_cn;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Long time = new Long(date_cn_replaced);
        return format.format(new java.util.Date(time));

    }

    /*
     * 格式化日期yyyy年MM月dd日
     * */
    public static String formatYearMonthDay(String date_cn) {
        String date_cn_replaced = (date_cn.length() == 10) ? (date_cn + "000") : date_cn;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Long time = new Long(date_cn_replaced);
        return format.format(new java.util.Date(time));
    }

}
