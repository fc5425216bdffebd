/*
 * Stand-in for Tencent X5 (com.tencent.smtt.sdk), which no registry serves: page-load events of a
 * WebView, called from the android.webkit client that the WebView stand-in installs.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** Return true when the app has handled the URL itself; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
