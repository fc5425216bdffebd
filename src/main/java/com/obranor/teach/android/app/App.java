package com.obranor.teach.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.obranor.teach.android.utils.PushUtil;
import com.obranor.teach.android.utils.UmengUtil;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The application: keeps the stack of open screens that BaseActivity adds to and removes from,
 * and whether a screen of the app is in front.
 */
public class App extends Application {

    private static App instance;

    /** Name of the current school, set when the school is chosen. */
    public static String schoolName;
    /** A removal from a school shows a dialog (true) or jumps at once (false). */
    public static boolean isShowDialogSign;
    /** True while one of the app's screens is in front. */
    public static boolean isFront;

    private Stack<Activity> activityStack = new Stack<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
        Fresco.initialize(this);
        PushUtil.getInstance().initCloudChannel(this);
        PushUtil.getInstance().initThirdPush(this);
        UmengUtil.getInstance().initUmeng(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                isFront = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isFront = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The screen on top of the stack. */
    public ComponentName getCurrentActivity() {
        return activityStack.lastElement().getComponentName();
    }

    public void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void exitApp() {
        closeAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public int getDisplayHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
