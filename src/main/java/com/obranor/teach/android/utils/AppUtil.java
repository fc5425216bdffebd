package com.obranor.teach.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obranor.teach.android.app.App;

import java.util.NoSuchElementException;

/**
 * 应用状态工具类
 * "Running" is read from the app's own stack of open screens (App.addActivity/removeActivity).
 */
public class AppUtil {

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The screen on top of the app's stack, or null when no screen is open.
     */
    private static ComponentName getTopActivity() {
        try {
            return App.getInstance().getCurrentActivity();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Whether the app has a screen open, in front or behind another app.
     */
    public static boolean isRunningApp() {
        return getTopActivity() != null;
    }

    /**
     * Whether the screen on top of the app is the activity named className.
     */
    public static boolean isRunningActiivty(String className) {
        ComponentName topActivity = getTopActivity();
        return topActivity != null && className.equals(topActivity.getClassName());
    }
}
