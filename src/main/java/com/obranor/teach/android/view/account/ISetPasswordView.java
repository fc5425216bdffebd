/*
 * Declares one hook, on top of BaseView, that receives the ResultBean of an update.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface ISetPasswordView extends BaseView {

    void onResultUpdate(ResultBean resultBean);

}
