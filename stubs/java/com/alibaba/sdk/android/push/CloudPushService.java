/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves. There is no push
 * cloud here: register and bindAccount/unbindAccount record the state on this object and report success
 * on the callback at once. Pushes reach the app through the MessageReceiver stand-in (see there).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    private boolean registered;
    private String account;
    private int notificationSmallIcon;

    public void register(Context context, CommonCallback callback) {
        registered = true;
        callback.onSuccess("registered: " + context.getPackageName());
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        callback.onSuccess("bound: " + account);
    }

    public void unbindAccount(CommonCallback callback) {
        String old = account;
        account = null;
        callback.onSuccess("unbound: " + old);
    }

    public void setNotificationSmallIcon(int iconId) {
        notificationSmallIcon = iconId;
    }
}
