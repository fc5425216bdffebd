package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A stored picture: its url and its key in the object store.
 */
public class ImageBean implements Serializable {
    private String url;
    private String objectKey;

    public String getUrl() {
        return url;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
