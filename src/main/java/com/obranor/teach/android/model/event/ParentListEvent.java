/*
 * Serializable wrapper around one List of ParentBean. The constructor and setter store the given
 * reference as is, with no copy or null check, so the getter returns that same list object.
 */
package com.obranor.teach.android.model.event;

import com.obranor.teach.android.model.bean.ParentBean;

import java.io.Serializable;
import java.util.List;

public class ParentListEvent implements Serializable {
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
