/*
 * Holds a TreeMap from integer keys to path strings named md5PathMap, exposed through a getter and
 * setter.
 */
package com.obranor.teach.android.event;

import java.util.TreeMap;

public class UpdateMulImgEvent {
    /**
     * Package-private and sorted by key, so iteration returns entries in ascending integer order.
     */
    TreeMap<Integer, String> md5PathMap;

    public UpdateMulImgEvent(TreeMap<Integer, String> md5PathMap) {
        this.md5PathMap = md5PathMap;
    }

    public TreeMap<Integer, String> getMd5PathMap() {
        return md5PathMap;
    }

    public void setMd5PathMap(TreeMap<Integer, String> md5PathMap) {
        this.md5PathMap = md5PathMap;
    }
}
