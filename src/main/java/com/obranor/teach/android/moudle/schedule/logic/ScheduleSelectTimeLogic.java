/*
 * Turns a date into the millisecond bounds of its week, taking the first and last day from
 * StringUtil and widening them to whole days in the default time zone.
 */
package com.obranor.teach.android.moudle.schedule.logic;

import com.obranor.teach.android.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleSelectTimeLogic {


    public static long[] getFirstAndEndDayOfWeeksMill(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String firstDayOfWeek = new SimpleDateFormat("yyyy年MM月dd日").format(StringUtil
                .getFirstDayOfWeek(date));
        String endOfWeek = new SimpleDateFormat("yyyy年MM月dd日").format(StringUtil
                .getLastDayOfWeek(date));
        long firstDay, endDay;
        long[] timeList;
        try {
            // Formatting to a day string drops the time of day, so appending 00:00:00 and 23:59:59
            // rebuilds the day's first and last second; the end has zero milliseconds, so it sits
            // 1000 ms before the next day starts.
            firstDay = simpleDateFormat.parse(firstDayOfWeek + " 00:00:00").getTime();
            endDay = simpleDateFormat.parse(endOfWeek + " 23:59:59").getTime();
            timeList = new long[]{firstDay, endDay};
            return timeList;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so callers get null instead of an array.
        return null;
    }
}
