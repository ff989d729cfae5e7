/*
 * Formats a millisecond time shifted by whole days; the 24L keeps the day product in long
 * arithmetic, avoiding int overflow.
 */
package com.evritor.community.datepicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /** 把时间(再加上 days 天)按 pattern 格式化 */
    public static String getDateString(long millis, int days, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis + days * 24L * 3600 * 1000);
    }
}
