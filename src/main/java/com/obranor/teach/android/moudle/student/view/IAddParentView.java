/*
 * Callback a screen implements to receive the result bean after a parent is added.
 */
package com.obranor.teach.android.moudle.student.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.AddParentSuccessBean;

public interface IAddParentView extends BaseView {

    void onUpdateResult(AddParentSuccessBean resultBean);
}
