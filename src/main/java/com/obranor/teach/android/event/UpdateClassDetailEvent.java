/*
 * Wraps one ClassDetailBean in a field named classBaseBean, stored by reference and exposed
 * through a getter and setter; serialization also needs the bean to be Serializable.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.ClassDetailBean;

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
