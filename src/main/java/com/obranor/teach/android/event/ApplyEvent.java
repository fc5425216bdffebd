package com.obranor.teach.android.event;

/**
 * Tells the apply-use screen which page to show.
 */
public class ApplyEvent {

    private int num;

    public ApplyEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
