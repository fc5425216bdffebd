/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: the look of a push
 * notification (how it reminds, its status-bar icon), registered under an id with CustomNotificationBuilder.
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

    private int remindType;
    private int statusBarDrawable;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }
}
