/*
 * Turns millisecond timestamps, and one date string, into display text for lists, notices, orders
 * and sharing. Relative forms compare against System.currentTimeMillis using the fixed ONE_MINUTE,
 * ONE_HOUR and ONE_DAY spans; the other forms use SimpleDateFormat patterns in the device's
 * default time zone. Methods taking a Long return fixed text for null instead of formatting it.
 */
package com.dorririo.usedcar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式转换
 */
public class TimeUtil {
    private static final long ONE_DAY = 1000L * 60L * 60L * 24L;
    private static final long ONE_HOUR = 1000L * 60L * 60L;
    private static final long ONE_MINUTE = 1000L * 60L;

    @Deprecated
    public static String showPublishTimer(String time) {
        String dateText;

        // The string is parsed with this pattern and re-printed as year.month; text that does not
        // parse yields "未知".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy.MM");
            dateText = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateText = "未知";
        }

        return dateText;
    }

    /**
     * 发布时间显示
     */
    public static String showPublishTimer(long time) {
        Date date = new Date(time);
        String dateText;
        SimpleDateFormat sdf;

        long currentTime = System.currentTimeMillis();
        // Under a minute gives "刚刚", under an hour whole minutes (150 seconds gives "2分钟前"), under
        // a day whole hours (5.5 hours gives "5小时前"), and anything older only month-day; a future
        // time has a negative difference and so also gives "刚刚".
        if (currentTime - time < ONE_MINUTE) {
            dateText = "刚刚";
            return dateText;
        }

        if (currentTime - time < ONE_HOUR) {
            dateText = (currentTime - time) / ONE_MINUTE + "分钟前";
            return dateText;
        }

        if (currentTime - time < ONE_DAY) {
            dateText = (currentTime - time) / ONE_HOUR + "小时前";
            return dateText;
        }

        sdf = new SimpleDateFormat("MM-dd");
        dateText = sdf.format(date);

        return dateText;
    }

    /**
     * 注册时间显示
     */
    public static String showRegistTime(Long time) {
        String dateText;
        Date date;
        SimpleDateFormat sdf;
        // Null gives an empty string; otherwise only year and month are shown.
        if (time == null) {
            dateText = "";
        } else {
            date = new Date(time);
            sdf = new SimpleDateFormat("yyyy.MM");
            dateText = sdf.format(date);
        }

        return dateText;
    }

    /**
     * 通知时间显示
     */
    public static String showNoticeTime(long time) {
        Date date = new Date(time);
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTime(date);
        Calendar newCalendar = Calendar.getInstance();
        String dateText;
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();

        // Comparing YEAR and DAY_OF_YEAR first means any time not on today's date shows the full
        // date, so 23:50 yesterday seen at 00:05 shows the date, not "15分钟前"; the relative forms
        // below apply only to earlier today.
        if (oldCalendar.get(Calendar.YEAR) != newCalendar.get(Calendar.YEAR)
                || oldCalendar.get(Calendar.DAY_OF_YEAR) != newCalendar.get(Calendar.DAY_OF_YEAR)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateText = sdf.format(date);
            return dateText;
        }

        if (currentTime - time < ONE_MINUTE) {
            dateText = "刚刚";
            return dateText;
        }

        if (currentTime - time < ONE_HOUR) {
            dateText = (currentTime - time) / ONE_MINUTE + "分钟前";
            return dateText;
        }

        if (currentTime - time < ONE_DAY) {
            dateText = (currentTime - time) / ONE_HOUR + "小时前";
            return dateText;
        }

        return "";
    }

    /**
     * 订单生成时间显示
     */
    public static String showOrderTime(long time) {
        Date date = new Date(time);
        // HH is the 24-hour field, so an afternoon order shows hour 14 rather than 2.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        return sdf.format(date);
    }

    public static String showListRegTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        return sdf.format(date);
    }

    public static String showPubTime(Long time) {
        String dateText;
        Date date;
        SimpleDateFormat sdf;
        if (time == null) {
            dateText = "";
        } else {
            date = new Date(time);
            sdf = new SimpleDateFormat("MM.dd");
            dateText = sdf.format(date);
        }


        return dateText;
    }

    public static String showShareTime(Long time) {
        String dateText;
        Date date;
        SimpleDateFormat sdf;
        if (time == null) {
            // Null gives the fixed text "未上牌 "; both branches end with one space, so callers get
            // the same trailing spacing either way.
            dateText = "未上牌 ";
        } else {
            date = new Date(time);
            sdf = new SimpleDateFormat("yyyy年MM月 ");
            dateText = sdf.format(date);
        }


        return dateText;
    }
}
