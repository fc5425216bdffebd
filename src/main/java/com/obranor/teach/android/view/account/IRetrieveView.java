package com.obranor.teach.android.view.account;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

/**
 * Interface feedback
 */
public interface IRetrieveView extends BaseView {

    //return verify code result
    void getVerifyResult(ResultBean resultBean);

    //check is verify code result is right
    void getCheckVerifyCodeResult(ResultBean resultBean);

}
