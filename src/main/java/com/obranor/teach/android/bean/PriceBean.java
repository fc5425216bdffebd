package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * Price of a course. current is boxed: it stays null when the reply has none, which reads as free.
 */
public class PriceBean implements Serializable {

    private Double current;

    public Double getCurrent() {
        return current;
    }
}
