/*
 * Declares the view callbacks that receive a ResultBean for a registration request and for a
 * verification request.
 */
package com.obranor.teach.android.moudle.register.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface IRegisterView extends BaseView {
    void getRegisterResult(ResultBean result);

    void getVerifyResult(ResultBean result);

}
