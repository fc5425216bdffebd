/*
 * Holds a token that a WebView's JavaScript can read through getToken but cannot set.
 */
package com.obranor.teach.android.bean;

import android.webkit.JavascriptInterface;

public class ObranorTeachClientObject {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }
}
