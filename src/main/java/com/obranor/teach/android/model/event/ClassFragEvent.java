/*
 * Mutable serializable holder of four int values, filled together by the constructor and then read
 * or replaced one at a time through the getters and setters. Nothing checks their range or sign.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class ClassFragEvent implements Serializable {
    /**
     * None of these fields is validated, so zero or negative values pass through unchanged.
     */
    private int width, timeHeight, timeWidth, rowCount;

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
