/*
 * View callback, extending BaseView, that receives the result bean of a password update.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface ISetPasswordView extends BaseView{
    void onResultUpdate(ResultBean resultBean);
}
