/*
 * Receives account retrieval results: one ResultBean for requesting a verification code, another
 * for checking it.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IRetrieveView extends BaseView {
    void getVerifyResult(ResultBean resultBean);

    void getCheckVerifyCodeResult(ResultBean resultBean);
}
