/*
 * Declares one call that updates a parent for a StudentBean.DataBeanX.DataBean, passing isEdit and
 * position along with the ParentBean.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

import com.obranor.teach.android.model.bean.ParentBean;
import com.obranor.teach.android.model.bean.StudentBean;

public interface IAddParentPresenter {
    void onUpdateParent(Context mContext, Object obj, String schoolId, StudentBean.DataBeanX.DataBean studentBean, boolean isEdit, int position, ParentBean parentBean);
}
