/*
 * Receives registration results: the ResultBean of requesting a verification code and the
 * ResultBean of the registration itself.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IRegisterView extends BaseView {
    void getVerifyResult(ResultBean resultBean);

    void getRegisterResult(ResultBean registerBean);
}
