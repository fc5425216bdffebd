/*
 * Holds a list of ParentBean objects, stored by reference and exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.ParentBean;

import java.io.Serializable;
import java.util.List;

public class ParentListEvent implements Serializable {

    /**
     * Java serialization of this object succeeds only if the list and each ParentBean in it are
     * Serializable as well.
     */
    private List<ParentBean> parentBeanList;

    public ParentListEvent(List<ParentBean> parentBeanList) {
        this.parentBeanList = parentBeanList;
    }

    public List<ParentBean> getParentBeanList() {
        return parentBeanList;
    }

    public void setParentBeanList(List<ParentBean> parentBeanList) {
        this.parentBeanList = parentBeanList;
    }
}
