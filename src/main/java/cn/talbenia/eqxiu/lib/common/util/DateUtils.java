/*
 * Turns epoch-millisecond timestamps and yyyy-MM-dd strings into display text, Date values and day
 * counts. Each method builds its own SimpleDateFormat or Calendar on every call, so no formatter
 * state is shared between calls or threads. The calendar-based results use the device's default
 * time zone. Parse failures are printed and turn into 0 or null instead of being thrown.
 */
package cn.talbenia.eqxiu.lib.common.util;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * 格式化时间，返回几月几日
     */
    public static String formatMonthDay(Long time) {
        // The Long parameter is unboxed by new Date(long), so a null time throws
        // NullPointerException here.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(new Date(time));
    }

    /**
     * 格式化时间，返回yyyy年MM月dd日 HH:mm
     */
    public static String formatDateTime(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 格式化时间，返回yyyy.mm.dd
     */
    public static String formatDate(final Long time) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(time));
    }

    /**
     * 格式化时间，返回yyyy.MM.dd HH
     */
    public static String formatDateHour(final Long time) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH");
        return format.format(new Date(time));
    }

    /**
     * 获取相对显示时间
     */
    public static String formatRelativeTime(long timeMillis) {
        long currentTime = System.currentTimeMillis();
        // Whole seconds elapsed since timeMillis; this is negative when timeMillis lies in the
        // future.
        long time = (currentTime - timeMillis) / 1000;
        String str;
        // A negative elapsed value matches no branch below and falls through to the full
        // yyyy-MM-dd date.
        if (time < 60 && time >= 0) {
            str = "刚刚";
        } else if (time >= 60 && time < 3600) {
            // Integer division truncates, e.g. 150 s gives 2 and "2分钟前".
            str = time / 60 + "分钟前";
        } else if (time >= 3600 && time < 24 * 3600) {
            str = time / 3600 + "小时前";
        } else if (time >= 24 * 3600 && time < 30 * 24 * 3600 && time / 3600 / 24 < 2) {
            str = "昨天";
        } else {
            str = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
        }

        return str;
    }

    /**
     * 返回两个日期时间的相隔的天数
     *
     * @param startDate yyyy-MM-dd
     * @param endDate   yyyy-MM-dd
     */
    public static int daysBetween(String startDate, String endDate) {
        // A null on either side returns 0, the same result as two equal dates.
        if (startDate == null || endDate == null) {
            return 0;
        }
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        Date date2;
        double subDays = 0;

        try {
            // The millisecond difference is divided down to days and rounded up with ceil, e.g.
            // 2020-01-01 to 2020-01-03 is 172800000 ms, which gives 2.0 and then 2. A reversed
            // pair gives a negative count. A ParseException leaves subDays at 0.
            date1 = sdf.parse(startDate);
            date2 = sdf.parse(endDate);
            // date2 - date1
            subDays = Math.ceil((date2.getTime() - date1.getTime()) / 1000.0F / 60.0F / 60.0F / 24.0F);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (int) subDays;
    }

    /**
     * 获取UTC时间
     */
    public static Date getUtcDate() {
        Calendar cal = Calendar.getInstance();
        // ZONE_OFFSET is the raw zone offset without daylight saving, e.g. 28800000 ms for UTC+8.
        int offset = cal.get(Calendar.ZONE_OFFSET);
        // Shifts the instant back by that offset, so formatting the result in the default zone
        // shows the UTC wall-clock time when no daylight saving applies.
        cal.add(Calendar.MILLISECOND, -offset);
        return cal.getTime();
    }

    public static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // add() rolls across month and year boundaries, so the result keeps the current time of
        // day one calendar day earlier.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * Hours are dropped and minutes wrap at 60: 3725000 ms is 3725 s, giving seconds 5 and 62 % 60
     * = 2 minutes, so "02:05". Negative input or input below one second gives "00:00".
     */
    public static String formatMinutesSeconds(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes;
        int seconds;
        if (totalSeconds > 0) {
            seconds = totalSeconds % 60;
            int totalMinutes = totalSeconds / 60;
            minutes = totalMinutes > 0 ? totalMinutes % 60 : 0;
        } else {
            minutes = 0;
            seconds = 0;
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 3725000 ms gives "01:02:05". Hours do not wrap, so 100 hours prints as three digits.
     */
    public static String formatHoursMinutesSeconds(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int hours;
        int minutes;
        int seconds;
        if (totalSeconds > 0) {
            seconds = totalSeconds % 60;
            int totalMinutes = totalSeconds / 60;
            if (totalMinutes > 0) {
                minutes = totalMinutes % 60;
                hours = totalMinutes / 60;
            } else {
                hours = 0;
                minutes = 0;
            }
        } else {
            hours = 0;
            seconds = 0;
            minutes = 0;
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * string to date
     */
    public static Date parseDate(String strDate) {
        Date startDate = null;
        // Returns null when strDate does not parse. The default SimpleDateFormat is lenient, so
        // out-of-range fields such as month 13 roll over into the next year.
        DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            startDate = sDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate;
    }

    public static String formatDateMinute(long time) {
        Format formatter;
        String dateStr = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long
            // formats directly. Any exception leaves dateStr null.
            dateStr = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatDateTimeSeconds(long time) {
        Format formatter;
        String dateStr = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            dateStr = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatTimeHourMinute(long time) {
        Format formatter;
        String dateStr = null;
        formatter = new SimpleDateFormat("HH:mm");
        try {
            dateStr = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

}
