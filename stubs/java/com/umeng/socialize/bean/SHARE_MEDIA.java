/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the share/sign-in platforms,
 * each with the package of the app that serves it.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the app this platform needs on the phone. */
    public String getPackageName() {
        return packageName;
    }
}
