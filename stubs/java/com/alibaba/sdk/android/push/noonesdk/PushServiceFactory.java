/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: hands out the one
 * CloudPushService of the process.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static synchronized void init(Context context) {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService();
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService();
        }
        return cloudPushService;
    }
}
