/*
 * Holds a list of path strings named md5Paths, stored by reference, so later changes to the
 * caller's list show through the getter.
 */
package com.obranor.teach.android.event;

import java.util.List;

public class MulImgUploadEvent {
    private List<String> md5Paths;

    public MulImgUploadEvent(List<String> md5Paths) {
        this.md5Paths = md5Paths;
    }

    public List<String> getMd5Paths() {
        return md5Paths;
    }

    public void setMd5Paths(List<String> md5Paths) {
        this.md5Paths = md5Paths;
    }
}
