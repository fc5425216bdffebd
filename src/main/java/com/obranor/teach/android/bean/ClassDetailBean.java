/*
 * Wraps a ClassBaseBean with two counters, enrollingCount and completeLessonCount, which stay at 0
 * until their setters are called.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;

public class ClassDetailBean implements Serializable {
    private ClassBaseBean clazz;
    private int enrollingCount;
    private int completeLessonCount;

    /**
     * Stores the given reference as is; a null argument is kept, and getClazz then returns null.
     */
    public ClassDetailBean(ClassBaseBean clazz) {
        this.clazz = clazz;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }

    public void setEnrollingCount(int enrollingCount) {
        this.enrollingCount = enrollingCount;
    }

    public int getCompleteLessonCount() {
        return completeLessonCount;
    }

    public void setCompleteLessonCount(int completeLessonCount) {
        this.completeLessonCount = completeLessonCount;
    }

    public ClassBaseBean getClazz() {
        return clazz;
    }

    public void setClazz(ClassBaseBean clazz) {
        this.clazz = clazz;
    }
}
