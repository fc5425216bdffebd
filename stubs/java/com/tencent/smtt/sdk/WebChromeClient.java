/*
 * Stand-in for Tencent X5 (com.tencent.smtt.sdk), which no registry serves: page title, progress and
 * window events of a WebView, called from the android.webkit client that the WebView stand-in installs.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onCloseWindow(WebView window) {
    }
}
