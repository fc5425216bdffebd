package com.obranor.teach.android.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类（友盟分享）
 * Shares a web link as a card with title and description to the chosen platform.
 */
public class ShareUtil {

    private static void shareUrl(Activity activity, SHARE_MEDIA platform, String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    //微信好友
    public static void shareUrlToWX(Activity activity, String url, String title, String description) {
        shareUrl(activity, SHARE_MEDIA.WEIXIN, url, title, description);
    }

    //微信朋友圈
    public static void shareUrlToWXCircle(Activity activity, String url, String title, String description) {
        shareUrl(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, description);
    }

    //QQ好友
    public static void shareUrlToQQ(Activity activity, String url, String title, String description) {
        shareUrl(activity, SHARE_MEDIA.QQ, url, title, description);
    }

    //新浪微博
    public static void shareUrlToSina(Activity activity, String url, String title, String description) {
        shareUrl(activity, SHARE_MEDIA.SINA, url, title, description);
    }
}
