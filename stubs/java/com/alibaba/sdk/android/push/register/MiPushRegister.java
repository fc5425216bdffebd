/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: the Xiaomi vendor
 * channel. No vendor push service exists on this machine, so registering only logs.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        Log.i("MiPushRegister", "no Xiaomi push channel here, app id " + xiaomiId);
    }
}
