/*
 * Exposes a stored token to page JavaScript through the annotated getter, while setToken stays
 * callable only from Java.
 */
package com.obranor.teach.android.model.bean;

import android.webkit.JavascriptInterface;

public class ObranorTeachClientObject{
    private  String token;
    public void setToken(String token){
        this.token=token;
    }
    @JavascriptInterface
    public String getToken() {
        return token;
    }
}
