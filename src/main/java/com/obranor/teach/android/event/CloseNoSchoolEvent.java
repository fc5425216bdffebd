/*
 * Holds a single public int step, set by the constructor and writable directly.
 */
package com.obranor.teach.android.event;

public class CloseNoSchoolEvent {

    public int step;

    public CloseNoSchoolEvent(int step) {
        this.step = step;
    }
}
