package com.obranor.teach.android.event;

/**
 * Tells the teacher list which row was deleted. position is an int so that List.remove takes it
 * as an index.
 */
public class UpdateDeleteTeacherEvent {

    private int position;

    public UpdateDeleteTeacherEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
