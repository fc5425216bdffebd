/*
 * View callbacks for the results of requesting a verification code and of checking one.
 */
package com.obranor.teach.android.moudle.password.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface IRetrieveView extends BaseView {
    void getVerifyResult(ResultBean resultBean);
    void getCheckVerifyCodeResult(ResultBean resultBean);
}
