package com.landarex.education.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期/时长格式化
 */
public class DateUtils {

    /**
     * 当前日期
     * @return today as yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 时长(秒)格式化为时钟形式
     * @param seconds duration in seconds
     * @return "m:ss" under an hour, "h:mm:ss" from an hour on (split on ':' by the callers)
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%d:%02d", minutes, secs);
    }
}
