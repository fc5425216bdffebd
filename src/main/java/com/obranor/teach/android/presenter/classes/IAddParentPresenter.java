/*
 * Contract for saving a parent of a student; isAdd chooses between creating a new parent and
 * updating the one described by parentBean.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;

public interface IAddParentPresenter {
    void onUpdateParent(Context context, Object tag, String cacheKey, StudentBean.DataBeanX.DataBean userBean, boolean isAdd, int index, ParentBean parentBean);
}
