/*
 * Reports class edits: adding returns a generic ResultBean, whereas updating returns a full
 * ClassResultDetailBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassResultDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IAddClassView extends BaseView{
    void onAddResult(ResultBean resultBean);

    void onUpdateResult(ClassResultDetailBean detail);
}
