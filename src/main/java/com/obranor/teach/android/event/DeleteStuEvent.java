/*
 * Wraps one student record of the nested StudentBean.DataBeanX.DataBean type, stored by reference
 * and exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.StudentBean;

public class DeleteStuEvent {
    private StudentBean.DataBeanX.DataBean stuBean;

    public DeleteStuEvent(StudentBean.DataBeanX.DataBean stuBean) {
        this.stuBean = stuBean;
    }

    public StudentBean.DataBeanX.DataBean getStuBean() {
        return stuBean;
    }

    public void setStuBean(StudentBean.DataBeanX.DataBean stuBean) {
        this.stuBean = stuBean;
    }
}
