/*
 * Serializable event with two public fields, each filled by its own constructor; any field a
 * constructor skips keeps its Java default.
 */
package com.obranor.teach.android.model.event;

import com.obranor.teach.android.model.bean.StudentDetailBean;

import java.io.Serializable;

public class UpdateStudentDetailEvent implements Serializable {
    public StudentDetailBean studentDetailBean;
    public int classCount;

    public UpdateStudentDetailEvent() {
    }

    /**
     * Leaves classCount at 0.
     */
    public UpdateStudentDetailEvent(StudentDetailBean studentDetailBean) {
        this.studentDetailBean = studentDetailBean;
    }

    /**
     * Leaves studentDetailBean null.
     */
    public UpdateStudentDetailEvent(int classCount) {
        this.classCount = classCount;
    }
}
