/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: the Huawei vendor
 * channel. No vendor push service exists on this machine, so registering only logs.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static boolean register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push channel here");
        return false;
    }
}
