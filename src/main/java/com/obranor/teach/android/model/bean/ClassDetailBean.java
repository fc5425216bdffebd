/*
 * Wraps a ClassBaseBean together with two counts, finished lessons and enrolled people, as one
 * Serializable object.
 */
package com.obranor.teach.android.model.bean;

import java.io.Serializable;

public class ClassDetailBean implements Serializable {

    /**
     * completeLessonCount : integer	可选	 完成课时
     * enrollingCount : integer	可选	 已报名人数
     */

    private int completeLessonCount;
    private int enrollingCount;

    private ClassBaseBean clazz;

    /**
     * Only the class is set here; both counts start at 0 until their setters run, so a 0 can mean
     * either unset or a true zero.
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
