package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 注册View
 */
public interface IRegisterView extends BaseView {

    /**
     * 注册结果
     *
     * @param resultBean
     */
    void getRegisterResult(ResultBean resultBean);

    /**
     * 验证码结果
     *
     * @param resultBean
     */
    void getVerifyResult(ResultBean resultBean);
}
