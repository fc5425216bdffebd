/*
 * Holds a double array and an int column index, set through the constructor and readable or
 * replaceable through getters and setters.
 */
package com.obranor.teach.android.event;

import java.io.Serializable;

public class AdjustSelectTimeEvent implements Serializable {
    /**
     * The array is stored by reference, so changes to the caller's array show through
     * getSelectTimeZone.
     */
    private double[] selectTimeZone;
    private int column;

    public AdjustSelectTimeEvent(double[] selectTimeZone, int column) {
        this.selectTimeZone = selectTimeZone;
        this.column = column;
    }

    public double[] getSelectTimeZone() {
        return selectTimeZone;
    }

    public void setSelectTimeZone(double[] selectTimeZone) {
        this.selectTimeZone = selectTimeZone;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }
}
