/*
 * Declares one BaseView hook that receives the ResultBean of a parent update.
 */
package com.obranor.teach.android.view.student;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface IAddParentView extends BaseView{
    void onUpdateResult(ResultBean resultBean);
}
