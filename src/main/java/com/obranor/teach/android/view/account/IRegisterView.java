package com.obranor.teach.android.view.account;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

/**
 * Interface callback
 */
public interface IRegisterView extends BaseView {

    //return verify code result
    void getVerifyResult(ResultBean resultBean);

    //return register result
    void getRegisterResult(ResultBean resultBean);

}
