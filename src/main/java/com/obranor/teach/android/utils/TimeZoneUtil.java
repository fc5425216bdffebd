package com.obranor.teach.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理工具类
 * Weeks run from Monday to Sunday. Week 1 of a year is the week that holds 1 January, so every date
 * falls in a week numbered within its own calendar year (see StringUtil.getWeekOfYear).
 */
public class TimeZoneUtil {

    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 0 for Monday up to 6 for Sunday.
     */
    static int dayOfWeekIndex(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The Monday of the week that holds date, at the same time of day.
     */
    public static Date getFirstDayOfWeek(Date date) {
        Calendar calendar = calendarOf(date);
        calendar.add(Calendar.DATE, -dayOfWeekIndex(calendar));
        return calendar.getTime();
    }

    /**
     * The Sunday of the week that holds date, at the same time of day.
     */
    public static Date getLastDayOfWeek(Date date) {
        Calendar calendar = calendarOf(date);
        calendar.add(Calendar.DATE, 6 - dayOfWeekIndex(calendar));
        return calendar.getTime();
    }

    /**
     * The number of the week that holds 31 December, 53 or 54.
     */
    public static int getMaxWeekNumOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 31);
        return StringUtil.getWeekOfYear(calendar.getTime());
    }

    private static Calendar getMondayOfWeekNo(int year, int weekNo) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        calendar.add(Calendar.DATE, (weekNo - 1) * 7 - dayOfWeekIndex(calendar));
        return calendar;
    }

    /**
     * The Monday of week weekNo as "yyyy年MM月dd日"; for week 1 it may lie in the year before.
     */
    public static String getStartDayOfWeekNo(int year, int weekNo) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(getMondayOfWeekNo(year, weekNo).getTime());
    }

    /**
     * The Sunday of week weekNo as "yyyy年MM月dd日"; for the last week it may lie in the year after.
     */
    public static String getEndDayOfWeekNo(int year, int weekNo) {
        Calendar calendar = getMondayOfWeekNo(year, weekNo);
        calendar.add(Calendar.DATE, 6);
        return new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime());
    }

    private static long getStartOfDay(long time) {
        Calendar calendar = calendarOf(new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar days from today to the day of time: 0 today, 1 tomorrow, -1 yesterday. Rounded, as
     * a day across a daylight-saving change is an hour longer or shorter.
     */
    private static int daysFromToday(long time) {
        long difference = getStartOfDay(time) - getStartOfDay(System.currentTimeMillis());
        return (int) Math.round(difference / (24 * 60 * 60 * 1000.0));
    }

    public static boolean isToday(long time) {
        return daysFromToday(time) == 0;
    }

    /**
     * "今天", "明天" or "昨天"; any other day as "MM月dd日", with "yyyy年" in front when it is not
     * in the current year, and with the weekday after it ("03月05日 周二") when withWeekday is set.
     */
    private static String getDayLabel(long time, boolean withWeekday) {
        switch (daysFromToday(time)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case -1:
                return "昨天";
            default:
                Calendar calendar = calendarOf(new Date(time));
                String pattern = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                        ? "MM月dd日" : "yyyy年MM月dd日";
                String label = getTime(time, pattern);
                if (withWeekday) {
                    label = label + " " + StringUtil.getDayOfWeekName(dayOfWeekIndex(calendar) + 1);
                }
                return label;
        }
    }

    /**
     * Time of a chat message: "HH:mm" today, otherwise the day in front, e.g. "昨天 09:30".
     */
    public static String getNewChatTime(long time) {
        String[] parts = getNewChatTime3(time);
        return parts[1] + parts[0];
    }

    /**
     * For the upcoming lessons: [0] the day ("今天", "明天", "03月05日"), [1] non-empty only when
     * the day is today.
     */
    public static String[] getNewChatTime2(long time) {
        String day = getDayLabel(time, false);
        return new String[]{day, isToday(time) ? day : ""};
    }

    /**
     * For message lists, shown as [1] + [0]: [0] is "HH:mm", [1] the day with a trailing space,
     * empty for today.
     */
    public static String[] getNewChatTime3(long time) {
        String day = isToday(time) ? "" : getDayLabel(time, false) + " ";
        return new String[]{getTime(time, "HH:mm"), day};
    }

    /**
     * For lessons grouped by day: [0] the day with its weekday ("今天", "03月05日 周二"), [1] "HH:mm".
     */
    public static String[] getNewChatTime4(long time) {
        return new String[]{getDayLabel(time, true), getTime(time, "HH:mm")};
    }
}
