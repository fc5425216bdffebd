/*
 * Receives the generic ResultBean produced when a parent record is updated.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IAddParentView extends BaseView{
    void onUpdateResult(ResultBean result);
}
