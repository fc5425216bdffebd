/*
 * Holds one public int, step, set by the constructor and reassignable at any time.
 */
package com.obranor.teach.android.model.event;

public class CloseNoSchoolEvent {
    public int step;

    public CloseNoSchoolEvent(int step) {
        this.step = step;
    }
}
