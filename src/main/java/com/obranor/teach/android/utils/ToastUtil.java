package com.obranor.teach.android.utils;

import android.widget.Toast;

import com.obranor.teach.android.app.App;

/**
 * 提示工具类
 * shortShow and show share one toast, so a new message replaces the one still on screen instead
 * of queueing behind it.
 */
public class ToastUtil {

    private static Toast toast;

    private static void show(String message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void shortShow(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * Errors get a toast of their own, so a message shown right after does not replace them.
     */
    public static void shortExceptionShow(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
