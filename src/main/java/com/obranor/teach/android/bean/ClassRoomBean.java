package com.obranor.teach.android.bean;

/**
 * Reply of saving or deleting a classroom.
 */
public class ClassRoomBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
