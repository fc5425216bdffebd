/*
 * Callbacks that tell a screen the outcome of adding a class (a generic ResultBean) or updating
 * one (a class detail bean).
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IAddClassView extends BaseView {
    public void onAddResult(ResultBean resultBean);
    public void onUpdateResult(ClassResultDetailBean resultBean);
}
