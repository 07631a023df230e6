/*
 * Formats an epoch-millisecond time relative to the current clock.
 */
package com.dalvilio.trends.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
    /**
     * Time since the given epoch milliseconds: under a minute "刚刚", under an hour "N分钟前",
     * under a day "N小时前", else the month, day and time.
     */
    public static String formatTime (long time)
    {
        // Integer division truncates: 119 seconds ago gives 1 and "1分钟前". A future time gives 0 or
        // a negative count and "刚刚".
        long minutes = (System.currentTimeMillis () - time) / 60000;
        if (minutes < 1)
        {
            return "刚刚";
        }
        if (minutes < 60)
        {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60)
        {
            // For example, 150 minutes gives 150 / 60 = 2, "2小时前".
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat ("MM-dd HH:mm", Locale.CHINA).format (new Date (time));
    }
}
