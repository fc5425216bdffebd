/*
 * View callback, on top of BaseView, that receives the ResultBean of a password update.
 */
package com.obranor.teach.android.moudle.password.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface ISetPasswordView extends BaseView {
    void onResultUpdate(ResultBean resultBean);
}
