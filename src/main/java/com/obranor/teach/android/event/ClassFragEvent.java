/*
 * Holds four integer measurements: a width, a time height, a time width and a row count, all
 * passed in one constructor call.
 */
package com.obranor.teach.android.event;

import java.io.Serializable;

public class ClassFragEvent implements Serializable {

    private int width;
    private int timeHeight;
    private int timeWidth;
    private int rowCount;

    /**
     * All arguments are positional ints, so swapping timeHeight and timeWidth still compiles; keep
     * the order width, timeHeight, timeWidth, rowCount.
     */
    public ClassFragEvent(int width, int timeHeight, int timeWidth, int rowCount) {
        this.width = width;
        this.timeHeight = timeHeight;
        this.timeWidth = timeWidth;
        this.rowCount = rowCount;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getTimeHeight() {
        return timeHeight;
    }

    public void setTimeHeight(int timeHeight) {
        this.timeHeight = timeHeight;
    }

    public int getTimeWidth() {
        return timeWidth;
    }

    public void setTimeWidth(int timeWidth) {
        this.timeWidth = timeWidth;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
