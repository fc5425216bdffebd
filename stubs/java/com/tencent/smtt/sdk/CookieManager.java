/*
 * Stand-in for Tencent X5 (com.tencent.smtt.sdk), which no registry serves: the web view's cookies,
 * handed on to android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private final android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        cookieManager.removeSessionCookies(null);
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }
}
