package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 找回密码View
 */
public interface IRetrieveView extends BaseView {

    /**
     * 验证码结果
     *
     * @param resultBean
     */
    void getVerifyResult(ResultBean resultBean);

    /**
     * 校验验证码结果
     *
     * @param resultBean
     */
    void getCheckVerifyCodeResult(ResultBean resultBean);
}
