/*
 * Carries either a StudentDetailBean or an int classCount, depending on which constructor is used;
 * the no-argument constructor sets neither.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.StudentDetailBean;

import java.io.Serializable;

public class UpdateStudentDetailEvent implements Serializable {

    public StudentDetailBean studentDetailBean;
    /**
     * Stays 0 when the bean or no-argument constructor is used, and studentDetailBean likewise
     * stays null unless its own constructor is used.
     */
    public int classCount;

    public UpdateStudentDetailEvent() {
    }

    public UpdateStudentDetailEvent(StudentDetailBean studentDetailBean) {
        this.studentDetailBean = studentDetailBean;
    }

    public UpdateStudentDetailEvent(int classCount) {
        this.classCount = classCount;
    }
}
