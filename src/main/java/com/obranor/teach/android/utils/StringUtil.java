package com.obranor.teach.android.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 字符串与日期判断工具类
 */
public class StringUtil {

    private static final String[] DAY_OF_WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Only null and "" are empty; whitespace counts as text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also empty when only whitespace or the text "null", as a missing JSON value may arrive.
     */
    public static boolean stringIsEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 手机号：11位数字，以1开头
     */
    public static boolean isPhone(String phone) {
        return !isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return !isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && email.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    public static boolean isRightEmail(String email) {
        return isEmail(email);
    }

    /**
     * A web link: http:// or https:// and no whitespace.
     */
    public static boolean isUrl(String url) {
        return !isEmpty(url) && url.matches("(?i)https?://\\S+");
    }

    /**
     * A web address written without its scheme, such as "www.example.com/a", comes back with
     * "http://" in front; anything else gives "".
     */
    public static String isUrl2(String url) {
        if (!isEmpty(url) && url.matches("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+(:\\d+)?(/\\S*)?")) {
            return "http://" + url;
        }
        return "";
    }

    public static String removeNewLineSymbol(String str) {
        return str.replaceAll("[\\r\\n]", "");
    }

    /**
     * 银行卡号：15到19位数字，末位为Luhn校验位
     */
    public static boolean checkBankCard(String cardNo) {
        if (isEmpty(cardNo) || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2;
                if (digit > 9) {
                    digit = digit - 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Seconds from date2 to date1, negative when date1 is earlier.
     */
    public static long calDateDifferent(Date date1, Date date2) {
        return (date1.getTime() - date2.getTime()) / 1000;
    }

    /**
     * The week of its own year that holds date, from 1; week 1 is the Monday-to-Sunday week that
     * holds 1 January. A week across New Year is the last week of the old year for its December
     * days and week 1 of the new year for its January days.
     */
    public static int getWeekOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar firstDay = Calendar.getInstance();
        firstDay.clear();
        firstDay.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
        return (calendar.get(Calendar.DAY_OF_YEAR) - 1 + TimeZoneUtil.dayOfWeekIndex(firstDay)) / 7 + 1;
    }

    /**
     * 1 for Monday up to 7 for Sunday.
     */
    public static int getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return TimeZoneUtil.dayOfWeekIndex(calendar) + 1;
    }

    /**
     * "周一" for 1 up to "周日" for 7, the numbering of getWeekOfDate.
     */
    public static String getDayOfWeekName(int dayOfWeek) {
        return DAY_OF_WEEK_NAMES[dayOfWeek - 1];
    }

    public static Date getFirstDayOfWeek(Date date) {
        return TimeZoneUtil.getFirstDayOfWeek(date);
    }

    public static Date getLastDayOfWeek(Date date) {
        return TimeZoneUtil.getLastDayOfWeek(date);
    }
}
