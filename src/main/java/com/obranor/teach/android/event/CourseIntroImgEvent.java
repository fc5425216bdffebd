/*
 * Holds a clicked position index and a boolean add flag, each with a getter and setter.
 */
package com.obranor.teach.android.event;

public class CourseIntroImgEvent {

    private int clickPosition;
    /**
     * Read through isAdd and written through setAdd, not getIsAdd or setIsAdd.
     */
    private boolean isAdd;

    public CourseIntroImgEvent(int clickPosition, boolean isAdd) {
        this.clickPosition = clickPosition;
        this.isAdd = isAdd;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
