/*
 * Serializable wrapper for one ClassDetailBean, kept in a field named classBaseBean. The
 * constructor and setter store the reference directly, so later changes to that bean show through
 * the getter.
 */
package com.obranor.teach.android.model.event;

import com.obranor.teach.android.model.bean.ClassDetailBean;

import java.io.Serializable;

public class UpdateClassDetailEvent implements Serializable {
    private ClassDetailBean classBaseBean;

    public UpdateClassDetailEvent(ClassDetailBean classBaseBean) {
        this.classBaseBean = classBaseBean;
    }

    public ClassDetailBean getClassBaseBean() {
        return classBaseBean;
    }

    public void setClassBaseBean(ClassDetailBean classBaseBean) {
        this.classBaseBean = classBaseBean;
    }
}
