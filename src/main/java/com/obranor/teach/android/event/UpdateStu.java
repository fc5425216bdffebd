package com.obranor.teach.android.event;

/**
 * Tells that student data changed. Subscribers reload on type 1.
 */
public class UpdateStu {

    private int type;

    public UpdateStu(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
