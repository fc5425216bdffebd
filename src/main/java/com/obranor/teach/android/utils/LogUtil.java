/*
 * Wraps the Logger library. Most methods print only when isDebug is true, and it starts as false.
 * e(String) prints always, while w(String) forwards under the fixed tag to the w overload, which
 * is gated by isDebug.
 */
package com.obranor.teach.android.utils;

import com.orhanobut.logger.Logger;

/**
 * Function: Log信息打印工具类 ..
 */
public class LogUtil {
    private static final String TAG = "yip";
    public static boolean isDebug = false;

    public static void e(String TAG, String msg) {
        if (isDebug)
            Logger.e(TAG, msg);
    }

    public static void e(String msg) {
        Logger.e(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (isDebug)
            Logger.w(TAG, msg);
    }


    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void d(String s) {
        if (isDebug)
            Logger.d(s);
    }

    public static void i(String s) {
        if (isDebug)
            Logger.i(s);
    }
}
