/*
 * Wraps one StudentBean.DataBeanX.DataBean student record, exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.StudentBean;

public class ShowStudentDetailEvent {

    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without the accessors.
     */
    StudentBean.DataBeanX.DataBean stuBean;

    public ShowStudentDetailEvent(StudentBean.DataBeanX.DataBean stuBean) {
        this.stuBean = stuBean;
    }

    public StudentBean.DataBeanX.DataBean getStuBean() {
        return stuBean;
    }

    public void setStuBean(StudentBean.DataBeanX.DataBean stuBean) {
        this.stuBean = stuBean;
    }
}
