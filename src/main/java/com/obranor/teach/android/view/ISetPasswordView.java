/*
 * Receives the ResultBean returned after a password is set or updated.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface ISetPasswordView extends BaseView {
    void onResultUpdate(ResultBean resultBean);
}
