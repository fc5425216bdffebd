/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves. Sharing and sign-in need the
 * platform's own app; isInstall asks the PackageManager whether that app (e.g. com.tencent.mm for
 * WEIXIN) is installed, so where none is, the app hides or refuses those routes itself.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
