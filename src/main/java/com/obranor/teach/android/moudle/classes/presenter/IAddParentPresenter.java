/*
 * Declares one call that saves a student's parent, with a flag choosing add or update and a list
 * position.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;

public interface IAddParentPresenter {
    void onUpdateParent(Context context, Object tag, String cacheKey, StudentBean.DataBeanX.DataBean userBean, boolean isAdd, int position, ParentBean parentBean);
}
