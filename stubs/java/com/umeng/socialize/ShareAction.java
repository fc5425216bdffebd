/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves. Sharing is the platform
 * app's part: share() hands the link as plain text to that app (ACTION_SEND to its package), and
 * does nothing where that app is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, web.toText());
        intent.setPackage(platform.getPackageName());
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            activity.startActivity(intent);
        }
    }
}
