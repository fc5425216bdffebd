package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * An avatar picture, known by its url. It is kept with the signed-in user in the stored user info.
 */
public class AvatarBean implements Serializable {
    private String url;

    public AvatarBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
