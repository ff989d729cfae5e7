/*
 * Static helpers that turn server strings into display text and dates. Money strings lose trailing
 * zeros, date strings are parsed or cut to shorter forms, and hours are pulled from time text.
 * Calendar arithmetic gives offset dates and weekday labels. The fixed WEEK table is the only
 * shared state.
 */
package com.evritor.community.supero.sharespace;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 共享空间的金额、日期与时间格式
 */
public class ShareSpaceUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** 去掉多余的0："60.00"为"60"，"0.50"为"0.5"，空或非数字为"0" */
    public static String formartMoney(String money) {
        // A null argument fails at trim() with NullPointerException, and non-numeric text fails in
        // BigDecimal with NumberFormatException; both are RuntimeExceptions, so both end in "0".
        try {
            return new BigDecimal(money.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** "yyyy-MM-dd"转日期，格式不对时为今天 */
    public static Date StringToDate(String day) {
        try {
            // A new SimpleDateFormat is built on each call because an instance keeps parse state
            // between calls. Parsing is lenient by default, so an out-of-range month or day rolls
            // over instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
        } catch (ParseException | NullPointerException e) {
            // The fallback is the current moment, including its time of day, not midnight.
            return new Date();
        }
    }

    public static Date formartDay(String day) {
        return StringToDate(day);
    }

    /** date加上amount个field后按format格式化 */
    public static String formartTime(DateFormat format, Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields, e.g. field DAY_OF_MONTH with amount 1 on the
        // last day of a month gives the first day of the next month.
        calendar.add(field, amount);
        return format.format(calendar.getTime());
    }

    /** 时间中的小时："08:30"、"2026-12-14 09:00"都取出小时数 */
    public static int formatMDHMTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Keeps the text after the last space. With no space, lastIndexOf gives -1, so the start
        // index is 0 and the whole trimmed string is kept.
        String hm = time.trim().substring(time.trim().lastIndexOf(' ') + 1);
        // Parses the part before the first colon, e.g. "08:30" gives 8; a non-numeric hour makes
        // Integer.parseInt throw NumberFormatException, which is not caught here.
        return Integer.parseInt(hm.split(":")[0]);
    }

    /** "yyyy-MM-dd HH:mm:ss"显示为"MM-dd HH:mm" */
    public static String formatMDHMTime2(String time) {
        // Characters 5 to 15 drop the four-digit year with its dash and also the trailing seconds;
        // input that is null or shorter than 16 characters is returned as it is.
        return time == null || time.length() < 16 ? time : time.substring(5, 16);
    }

    /** "yyyy-MM-dd"显示为"MM-dd" */
    public static String formatMDHMTime3(String day) {
        // Characters 5 to 9 drop the year and its dash; input that is null or shorter than 10
        // characters is returned unchanged.
        return day == null || day.length() < 10 ? day : day.substring(5, 10);
    }

    /** 今天起第days天 */
    public static Date getMyTime(int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative days value moves into the past, and the current time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
