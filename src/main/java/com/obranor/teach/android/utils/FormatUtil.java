/*
 * Pads a number below 10 with a leading zero for time display: 7 gives "07", while 12 stays "12".
 */
package com.obranor.teach.android.utils;

/**
 * Function: 展示数据时进行格式化 ..
 */
public class FormatUtil {

    private static final int LESS_NUM = 10;

    public static String getTimeString(int num) {
        String startString;
        if (num < LESS_NUM)
            startString = "0" + num;
        else
            startString = "" + num;
        return startString;
    }

}
