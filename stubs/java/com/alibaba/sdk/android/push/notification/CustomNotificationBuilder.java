/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: keeps the custom
 * notification styles by id. No push cloud posts notifications here, so they are only kept.
 */
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {

    private static CustomNotificationBuilder instance;

    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    public static synchronized CustomNotificationBuilder getInstance() {
        if (instance == null) {
            instance = new CustomNotificationBuilder();
        }
        return instance;
    }

    public synchronized boolean setCustomNotification(int customNotificationId, BasicCustomPushNotification notification) {
        notifications.put(customNotificationId, notification);
        return true;
    }
}
